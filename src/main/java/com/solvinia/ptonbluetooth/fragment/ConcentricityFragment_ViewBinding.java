/*
 * Binds the views of a concentricity fragment's layout to the fragment's fields and routes the
 * clicks of fourteen views to its single onClick method. The constructor looks up every view in
 * the given root, casts it to the field's declared type, and attaches a debouncing click listener
 * where a click handler is wanted. It keeps its own reference to each clickable view, because four
 * of them have no field on the fragment. unbind reverses all of this once: it clears the
 * fragment's fields, detaches the listeners and drops the stored references, and a second call is
 * rejected.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class ConcentricityFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null at the start of unbind, and that null is what
   * marks the bindings as already released.
   */
  private ConcentricityFragment target;

  /**
   * Each of the View fields below holds one view that got a click listener, so unbind can remove
   * that listener later. Views that only fill a field on the fragment, with no click handling, are
   * not kept here.
   */
  private View tvLcView;

  private View llDingView;

  private View llCishuView;

  private View rlXswView;

  private View tvTypeView;

  private View tvSelectUnitView;

  private View tvSetzeroView;

  private View btnRecordexcelView;

  private View btnTestSpView;

  private View btnTestSwView;

  private View btnStatisticsView;

  private View btnRecordBackView;

  private View btnRecordView;

  private View btnRecordResetView;

  /**
   * Every lookup searches the subtree under source. If an id is absent, or the view has the wrong
   * class, the library throws an IllegalStateException whose message includes the quoted
   * description. The whole layout must therefore contain all listed ids before this runs.
   */
  public ConcentricityFragment_ViewBinding(final ConcentricityFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first, so the same reference can be cast into the fragment's
    // field, stored in tvLcView and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_lc, "field 'tv_lc' and method 'onClick'");
    target.tv_lc = Utils.castView(view, R.id.tv_lc, "field 'tv_lc'", TextView.class);
    tvLcView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled and only re-enables clicks later on the main thread. A rapid double tap therefore
    // reaches onClick once. The anonymous class captures target, so it holds the fragment until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share one handler, so onClick must tell them apart by the id of the
        // view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ding, "field 'mRelativeLayoutDing' and method 'onClick'");
    target.mRelativeLayoutDing = Utils.castView(view, R.id.ll_ding, "field 'mRelativeLayoutDing'", RelativeLayout.class);
    llDingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only read or updated by the fragment are found and cast in one call, and no
    // reference is kept here.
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
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", RelativeLayout.class);
    target.tv_xsw = Utils.findRequiredViewAsType(source, R.id.tv_xsw, "field 'tv_xsw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_disVal = Utils.findRequiredViewAsType(source, R.id.tv_disVal, "field 'tv_disVal'", TextView.class);
    target.tv_disUnit = Utils.findRequiredViewAsType(source, R.id.tv_disUnit, "field 'tv_disUnit'", TextView.class);
    target.tv_speedVal = Utils.findRequiredViewAsType(source, R.id.tv_speedVal, "field 'tv_speedVal'", TextView.class);
    target.tv_speedUnit = Utils.findRequiredViewAsType(source, R.id.tv_speedUnit, "field 'tv_speedUnit'", TextView.class);
    target.tv_avg_speedVal = Utils.findRequiredViewAsType(source, R.id.tv_avg_speedVal, "field 'tv_avg_speedVal'", TextView.class);
    target.tv_avg_speedUnit = Utils.findRequiredViewAsType(source, R.id.tv_avg_speedUnit, "field 'tv_avg_speedUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selectUnit, "field 'tv_selectUnit' and method 'onClick'");
    target.tv_selectUnit = Utils.castView(view, R.id.tv_selectUnit, "field 'tv_selectUnit'", Button.class);
    tvSelectUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setzero, "field 'tv_setzero' and method 'onClick'");
    target.tv_setzero = Utils.castView(view, R.id.tv_setzero, "field 'tv_setzero'", Button.class);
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
    view = Utils.findRequiredView(source, R.id.btn_testSp, "field 'btn_testSp' and method 'onClick'");
    target.btn_testSp = Utils.castView(view, R.id.btn_testSp, "field 'btn_testSp'", Button.class);
    btnTestSpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_testSw, "field 'btn_testSw' and method 'onClick'");
    target.btn_testSw = Utils.castView(view, R.id.btn_testSw, "field 'btn_testSw'", Button.class);
    btnTestSwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No class is given for this lookup, so the fragment's field accepts any View. The same
    // applies to rl_js below.
    target.tv_avgSpGroup = Utils.findRequiredView(source, R.id.tv_avgSpGroup, "field 'tv_avgSpGroup'");
    target.tv_disValName2 = Utils.findRequiredViewAsType(source, R.id.tv_disValName2, "field 'tv_disValName2'", TextView.class);
    target.rl_js = Utils.findRequiredView(source, R.id.rl_js, "field 'rl_js'");
    target.tv_timecount = Utils.findRequiredViewAsType(source, R.id.tv_timecount, "field 'tv_timecount'", TextView.class);
    // The button has no matching field on the fragment, only the click route. The local
    // btnStatisticsView is therefore the only reference that lets unbind detach its listener. The
    // same holds for the next three buttons.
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
    // The thirty edit boxes are stored in a fixed order: for rows 1 to 10, first point, then
    // result, then deviation. A box's index is therefore (row - 1) * 3 + column, with column 0, 1
    // or 2. For example, the deviation box of row 4 is at 3 * 3 + 2 = 11, and the point box of row
    // 10 is at 27. Changing this order shifts every index the fragment relies on.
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
   * Run this when the fragment's view hierarchy is torn down. Afterward the fragment must not
   * touch any bound field, since each one is null.
   */
  @Override
  public void unbind() {
    ConcentricityFragment target = this.target;
    // A second unbind, or an unbind after a failed constructor left target unset, ends here with
    // an exception instead of dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated call fails at the check above,
    // even if an exception is thrown partway through the cleanup below.
    this.target = null;

    // Nulling the fragment's fields releases the views, so the old layout can be collected while
    // the fragment itself lives on. Only fields set in the constructor are cleared. The four
    // field-less buttons need nothing here.
    target.tv_lc = null;
    target.mRelativeLayoutDing = null;
    target.tv_point = null;
    target.tvCiShu = null;
    target.ll_cishu = null;
    target.rl_xsw = null;
    target.ll_type = null;
    target.tv_xsw = null;
    target.tv_type = null;
    target.tv_disVal = null;
    target.tv_disUnit = null;
    target.tv_speedVal = null;
    target.tv_speedUnit = null;
    target.tv_avg_speedVal = null;
    target.tv_avg_speedUnit = null;
    target.tv_selectUnit = null;
    target.tv_setzero = null;
    target.btn_recordexcel = null;
    target.btn_testSp = null;
    target.btn_testSw = null;
    target.tv_avgSpGroup = null;
    target.tv_disValName2 = null;
    target.rl_js = null;
    target.tv_timecount = null;
    target.nameViews = null;

    // Each listener's anonymous class holds the fragment, so removing it breaks the link from the
    // view back to the fragment. Nulling the local reference then lets this binding object drop
    // the view too. All fourteen clickable views are handled, one pair of lines each, matching the
    // fourteen listeners set in the constructor.
    tvLcView.setOnClickListener(null);
    tvLcView = null;
    llDingView.setOnClickListener(null);
    llDingView = null;
    llCishuView.setOnClickListener(null);
    llCishuView = null;
    rlXswView.setOnClickListener(null);
    rlXswView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvSelectUnitView.setOnClickListener(null);
    tvSelectUnitView = null;
    tvSetzeroView.setOnClickListener(null);
    tvSetzeroView = null;
    btnRecordexcelView.setOnClickListener(null);
    btnRecordexcelView = null;
    btnTestSpView.setOnClickListener(null);
    btnTestSpView = null;
    btnTestSwView.setOnClickListener(null);
    btnTestSwView = null;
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
