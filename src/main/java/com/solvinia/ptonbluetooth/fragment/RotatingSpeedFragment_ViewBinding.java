/*
 * Connects a RotatingSpeedFragment to its layout through ButterKnife: the constructor finds each
 * required view in source, stores it in the matching fragment field, and wires eleven views to the
 * fragment's onClick(View) through debounced listeners. unbind clears what the constructor set,
 * first the fragment's fields and then each listener. The binding holds its own references to the
 * clickable views, because unbind needs them and four of them exist nowhere else. Bindings are
 * single use, since unbind throws if repeated.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class RotatingSpeedFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is the only record that the binding has already been
   * cleared.
   */
  private RotatingSpeedFragment target;

  /**
   * Each View field here keeps a clicked view so its listener can be detached later, even where
   * the fragment stores the same view under a typed field.
   */
  private View tvLcView;

  private View llDingView;

  private View llCishuView;

  private View rlXswView;

  private View tvSelectUnitView;

  private View tvSetzeroView;

  private View btnRecordexcelView;

  /**
   * This view and the three that follow are bound for clicks only, with no fragment field, so this
   * object is the only place they are held.
   */
  private View btnStatisticsView;

  private View btnRecordBackView;

  private View btnRecordView;

  private View btnRecordResetView;

  /**
   * Any id missing from source, or bound to a view of another class, makes ButterKnife throw
   * IllegalStateException with the quoted description; fields assigned before the failure stay set
   * on the fragment.
   */
  public RotatingSpeedFragment_ViewBinding(final RotatingSpeedFragment target, View source) {
    this.target = target;

    View view;
    // Fetched untyped so that the same view serves both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_lc, "field 'tv_lc' and method 'onClick'");
    target.tv_lc = Utils.castView(view, R.id.tv_lc, "field 'tv_lc'", TextView.class);
    tvLcView = view;
    // The debounced listener ignores a click that arrives before an earlier debounced click has
    // been handled on the main thread. All eleven listeners forward to one onClick, so the
    // fragment must branch on p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ding, "field 'mRelativeLayoutDing' and method 'onClick'");
    // castView checks that the view with id ll_ding is a RelativeLayout before storing it, and
    // throws if the layout uses another type.
    target.mRelativeLayoutDing = Utils.castView(view, R.id.ll_ding, "field 'mRelativeLayoutDing'", RelativeLayout.class);
    llDingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only read or written, never clicked, take the combined lookup-and-cast call
    // with no listener.
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tvCiShu = Utils.findRequiredViewAsType(source, R.id.tvCiShu, "field 'tvCiShu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cishu, "field 'll_cishu' and method 'onClick'");
    target.ll_cishu = Utils.castView(view, R.id.ll_cishu, "field 'll_cishu'", LinearLayout.class);
    llCishuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xsw, "field 'rl_xsw' and method 'onClick'");
    target.rl_xsw = Utils.castView(view, R.id.rl_xsw, "field 'rl_xsw'", RelativeLayout.class);
    rlXswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_xsw = Utils.findRequiredViewAsType(source, R.id.tv_xsw, "field 'tv_xsw'", TextView.class);
    target.tv_realVal = Utils.findRequiredViewAsType(source, R.id.tv_realVal, "field 'tv_realVal'", TextView.class);
    target.tv_realUnit = Utils.findRequiredViewAsType(source, R.id.tv_realUnit, "field 'tv_realUnit'", TextView.class);
    target.tv_maxVal = Utils.findRequiredViewAsType(source, R.id.tv_maxVal, "field 'tv_maxVal'", TextView.class);
    target.tv_maxUnit = Utils.findRequiredViewAsType(source, R.id.tv_maxUnit, "field 'tv_maxUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selectUnit, "field 'tv_selectUnit' and method 'onClick'");
    target.tv_selectUnit = Utils.castView(view, R.id.tv_selectUnit, "field 'tv_selectUnit'", TextView.class);
    tvSelectUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setzero, "field 'tv_setzero' and method 'onClick'");
    target.tv_setzero = Utils.castView(view, R.id.tv_setzero, "field 'tv_setzero'", TextView.class);
    tvSetzeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recordexcel, "field 'btn_recordexcel' and method 'onClick'");
    target.btn_recordexcel = Utils.castView(view, R.id.btn_recordexcel, "field 'btn_recordexcel'", TextView.class);
    btnRecordexcelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Declared only for the click method, so nothing is written to the fragment here.
    view = Utils.findRequiredView(source, R.id.btn_statistics, "method 'onClick'");
    btnStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_back, "method 'onClick'");
    btnRecordBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onClick'");
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_reset, "method 'onClick'");
    btnRecordResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list order fixes each EditText's index: rows 1 to 10, each holding point, result and
    // deviation in that order, so the index is 3*(row-1)+suffix. For example, et_point_7_0 is at
    // 18 and et_deviation7_2 at 20. Adding or moving an entry shifts every index after it.
    target.nameViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.et_point_1_0, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_result1_1, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_deviation1_2, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_point_2_0, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_result2_1, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_deviation2_2, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_point_3_0, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_result3_1, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_deviation3_2, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_point_4_0, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_result4_1, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_deviation4_2, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_point_5_0, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_result5_1, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_deviation5_2, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_point_6_0, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_result6_1, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_deviation6_2, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_point_7_0, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_result7_1, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_deviation7_2, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_point_8_0, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_result8_1, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_deviation8_2, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_point_9_0, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_result9_1, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_deviation9_2, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_point_10_0, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_result10_1, "field 'nameViews'", EditText.class),
        Utils.findRequiredViewAsType(source, R.id.et_deviation10_2, "field 'nameViews'", EditText.class));
  }

  /**
   * Clears the binding once; repeating the call throws because target has already been set to
   * null.
   */
  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for the cleanup below after the field is nulled.
    RotatingSpeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views so that nothing bound here outlives the layout;
    // later fragment code must handle these fields being null.
    target.tv_lc = null;
    target.mRelativeLayoutDing = null;
    target.tv_point = null;
    target.tvCiShu = null;
    target.ll_cishu = null;
    target.rl_xsw = null;
    target.tv_xsw = null;
    target.tv_realVal = null;
    target.tv_realUnit = null;
    target.tv_maxVal = null;
    target.tv_maxUnit = null;
    target.tv_selectUnit = null;
    target.tv_setzero = null;
    target.btn_recordexcel = null;
    target.nameViews = null;

    // Clearing the listener removes the anonymous class that captured the fragment, and nulling
    // the field releases the view from this binding.
    tvLcView.setOnClickListener(null);
    tvLcView = null;
    llDingView.setOnClickListener(null);
    llDingView = null;
    llCishuView.setOnClickListener(null);
    llCishuView = null;
    rlXswView.setOnClickListener(null);
    rlXswView = null;
    tvSelectUnitView.setOnClickListener(null);
    tvSelectUnitView = null;
    tvSetzeroView.setOnClickListener(null);
    tvSetzeroView = null;
    btnRecordexcelView.setOnClickListener(null);
    btnRecordexcelView = null;
    // The click-only views are detached here and nowhere else, since the fragment never held them.
    btnStatisticsView.setOnClickListener(null);
    btnStatisticsView = null;
    btnRecordBackView.setOnClickListener(null);
    btnRecordBackView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnRecordResetView.setOnClickListener(null);
    btnRecordResetView = null;
  }
}
