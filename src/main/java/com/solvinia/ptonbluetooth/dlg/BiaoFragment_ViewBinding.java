/*
 * Binds the views of a BiaoFragment layout to that fragment's fields and routes clicks on
 * seventeen views to the fragment's single onClick(View) method. The constructor looks up each id
 * under the given source view, casts it to the field's widget type and stores it on the target.
 * Views that also take clicks are kept in this object's own view* fields as well. unbind undoes
 * all of this once: it clears the target's fields and removes each kept view's listener. Because
 * every listener forwards to the same onClick, that method must tell the clicks apart by the View
 * it receives.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class BiaoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private BiaoFragment target;

  /**
   * Kept so unbind can still reach the view after the target's fields are cleared. This one is
   * btn_setzero; each view* field below plays the same role for one clickable view.
   */
  private View view2131230790;

  private View view2131231060;

  private View view2131231061;

  private View view2131231062;

  private View view2131231057;

  private View view2131230830;

  private View view2131230831;

  private View view2131230771;

  /**
   * From this field down to the last view* field, the views (btn_record through btn_writedevice)
   * have no field on the target, so these fields are the only references the binding keeps to
   * them.
   */
  private View view2131230782;

  private View view2131230783;

  private View view2131230787;

  private View view2131230776;

  private View view2131230767;

  private View view2131230786;

  private View view2131230778;

  private View view2131230781;

  private View view2131230795;

  /**
   * Runs after a layout holding every id below has been inflated under source. A missing id, or a
   * view of another widget type, makes the Utils lookup throw, and the quoted field text names the
   * culprit in that error. Lookups run in order, so a failure part-way leaves the earlier fields
   * already set on the target.
   */
  public BiaoFragment_ViewBinding(final BiaoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup result, which is then cast for
    // the field, kept in a view* field and given a listener.
    View view;
    // Display-only views go straight to their typed fields; they get no listener, so this object
    // keeps no reference to them.
    target.tvXH = Utils.findRequiredViewAsType(source, R.id.tvXH, "field 'tvXH'", TextView.class);
    target.tvBH = Utils.findRequiredViewAsType(source, R.id.tvBH, "field 'tvBH'", TextView.class);
    target.tvRealVal = Utils.findRequiredViewAsType(source, R.id.tvRealVal, "field 'tvRealVal'", TextView.class);
    target.tvLMD = Utils.findRequiredViewAsType(source, R.id.tvLMD, "field 'tvLMD'", TextView.class);
    target.et_zlxs = Utils.findRequiredViewAsType(source, R.id.et_zlxs, "field 'et_zlxs'", EditText.class);
    target.et_lc = Utils.findRequiredViewAsType(source, R.id.et_lc, "field 'et_lc'", EditText.class);
    // Clickable views are found and cast in two steps instead of findRequiredViewAsType, because
    // the uncast View is what gets stored here and detached later.
    view = Utils.findRequiredView(source, R.id.btn_setzero, "field 'btn_setzero' and method 'onClick'");
    target.btn_setzero = Utils.castView(view, R.id.btn_setzero, "field 'btn_setzero'", Button.class);
    view2131230790 = view;
    // DebouncingOnClickListener drops any click on a debounced view that arrives before the
    // re-enable it posts after the first click has run, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the constructor's final target parameter, not this.target, so clearing the field
        // in unbind does not stop this call; only removing the listener does.
        target.onClick(v);
      }
    });
    // The rl_* layouts are bound as clickable fields, while the tv_* views bound after them only
    // get fields.
    view = Utils.findRequiredView(source, R.id.rl_unit, "field 'rl_unit' and method 'onClick'");
    target.rl_unit = Utils.castView(view, R.id.rl_unit, "field 'rl_unit'", RelativeLayout.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xf, "field 'rl_xf' and method 'onClick'");
    target.rl_xf = Utils.castView(view, R.id.rl_xf, "field 'rl_xf'", RelativeLayout.class);
    view2131231061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xsw, "field 'rl_xsw' and method 'onClick'");
    target.rl_xsw = Utils.castView(view, R.id.rl_xsw, "field 'rl_xsw'", RelativeLayout.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bdds, "field 'rl_bdds' and method 'onClick'");
    target.rl_bdds = Utils.castView(view, R.id.rl_bdds, "field 'rl_bdds'", RelativeLayout.class);
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_xf = Utils.findRequiredViewAsType(source, R.id.tv_xf, "field 'tv_xf'", TextView.class);
    target.tv_xsw = Utils.findRequiredViewAsType(source, R.id.tv_xsw, "field 'tv_xsw'", TextView.class);
    target.tv_bdds = Utils.findRequiredViewAsType(source, R.id.tv_bdds, "field 'tv_bdds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dir_sel1, "field 'dir_sel1' and method 'onClick'");
    target.dir_sel1 = Utils.castView(view, R.id.dir_sel1, "field 'dir_sel1'", RadioButton.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dir_sel2, "field 'dir_sel2' and method 'onClick'");
    target.dir_sel2 = Utils.castView(view, R.id.dir_sel2, "field 'dir_sel2'", RadioButton.class);
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RadioGroup is bound as a field only; no listener is attached to it here, unlike dir_sel1
    // and dir_sel2 above.
    target.dir_sel_panel = Utils.findRequiredViewAsType(source, R.id.dir_sel_panel, "field 'dir_sel_panel'", RadioGroup.class);
    // btn_copy is the last view that is both stored on the target and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btn_copy' and method 'onClick'");
    target.btn_copy = Utils.castView(view, R.id.btn_copy, "field 'btn_copy'", Button.class);
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are bound for their click only: no target field is set, and the quoted
    // text names just the method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onClick'");
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_back, "method 'onClick'");
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exportexcel, "method 'onClick'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_backupall, "method 'onClick'");
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_restoreall, "method 'onClick'");
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_importexcel, "method 'onClick'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_readdevice, "method 'onClick'");
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_writedevice, "method 'onClick'");
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // nameViews gets fifty EditTexts in row order: ten rows of five, each row being point, three
    // results, then avg. A cell's index is (row - 1) * 5 + column, so et_result3_2 is at (3 - 1) *
    // 5 + 2 = 12 and et_avg10_4 at 49. Reordering these lookups would change which cell each index
    // refers to.
    target.nameViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.et_point_1_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result1_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result1_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result1_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_avg1_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_2_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result2_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result2_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result2_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_avg2_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_3_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result3_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result3_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result3_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_avg3_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_4_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result4_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result4_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result4_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_avg4_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_5_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result5_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result5_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result5_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_avg5_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_6_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result6_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result6_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result6_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_avg6_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_7_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result7_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result7_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result7_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_avg7_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_8_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result8_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result8_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result8_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_avg8_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_9_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result9_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result9_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result9_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_avg9_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_10_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result10_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result10_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result10_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_avg10_4, "field 'nameViews'", EditText.class));
  }

  /**
   * Releases the bindings exactly once. It first clears the target's fields so the fragment no
   * longer holds the views. It then removes each kept view's listener so clicks stop reaching the
   * fragment.
   */
  @Override
  public void unbind() {
    BiaoFragment target = this.target;
    // A second call finds target null and throws, so each binding must be paired with exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so this object drops its reference to the fragment and the
    // guard above trips on any later call.
    this.target = null;

    // Only views that had a target field are nulled here; the click-only buttons never had one.
    target.tvXH = null;
    target.tvBH = null;
    target.tvRealVal = null;
    target.tvLMD = null;
    target.et_zlxs = null;
    target.et_lc = null;
    target.btn_setzero = null;
    target.rl_unit = null;
    target.rl_xf = null;
    target.rl_xsw = null;
    target.rl_bdds = null;
    target.tv_unit = null;
    target.tv_xf = null;
    target.tv_xsw = null;
    target.tv_bdds = null;
    target.dir_sel1 = null;
    target.dir_sel2 = null;
    target.dir_sel_panel = null;
    target.btn_copy = null;
    target.nameViews = null;

    // Listener removal goes through the view* fields because the target's fields were just nulled.
    // Setting a null listener also drops the anonymous listener's captured reference to the
    // fragment.
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231061.setOnClickListener(null);
    view2131231061 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    // Last of the seventeen listeners removed; after this the binding holds neither views nor the
    // fragment.
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
  }
}
