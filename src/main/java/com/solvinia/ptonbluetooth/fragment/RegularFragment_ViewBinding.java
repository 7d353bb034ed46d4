/*
 * Binds the views of a RegularFragment from a source view using ButterKnife's Utils helpers,
 * writing them into the fragment's fields. It also attaches debounced click listeners to twelve
 * views, and every listener forwards to the fragment's single onClick(View). The constructor does
 * all binding in one pass, and unbind reverses it by nulling the fragment's fields and detaching
 * every listener attached here. The binding keeps its own reference to each clickable view,
 * including four that have no fragment field, so that unbind can reach them. unbind may run only
 * once per binding.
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

public class RegularFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, and that null is what makes a second unbind
   * call throw.
   */
  private RegularFragment target;

  /**
   * Clickable view kept only so unbind can remove its listener; each View field below follows the
   * same pattern.
   */
  private View tvLcView;

  private View llDingView;

  private View llCishuView;

  private View rlXswView;

  private View tvSelectUnitView;

  private View tvSetzeroView;

  private View btnRecordexcelView;

  private View tvLoadRateTestView;

  /**
   * This view and the next three have no matching field on the fragment, so these references are
   * the only handle unbind has on them.
   */
  private View btnStatisticsView;

  private View btnRecordBackView;

  private View btnRecordView;

  private View btnRecordResetView;

  /**
   * Every lookup is required: if source lacks an id, or a view has an unexpected class,
   * ButterKnife throws IllegalStateException naming the field or method from the description
   * string. The fragment is then left with only the fields bound before that point, so source must
   * be the layout that contains all of these ids.
   */
  public RegularFragment_ViewBinding(final RegularFragment target, View source) {
    this.target = target;

    View view;
    // The untyped view is fetched first because it is needed both for the typed cast into the
    // field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_lc, "field 'tv_lc' and method 'onClick'");
    target.tv_lc = Utils.castView(view, R.id.tv_lc, "field 'tv_lc'", TextView.class);
    tvLcView = view;
    // DebouncingOnClickListener drops a click while an earlier debounced click is still pending on
    // the main thread, so a quick double tap reaches onClick once. Since all listeners call the
    // same onClick, the fragment must tell the sources apart from p0, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ding, "field 'mRelativeLayoutDing' and method 'onClick'");
    // The id is ll_ding but the view must be a RelativeLayout; castView checks the class and
    // throws if the layout declares another type.
    target.mRelativeLayoutDing = Utils.castView(view, R.id.ll_ding, "field 'mRelativeLayoutDing'", RelativeLayout.class);
    llDingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: findRequiredViewAsType does the lookup and the cast in one step, and no
    // listener is attached.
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
    view = Utils.findRequiredView(source, R.id.tv_load_rateTest, "field 'tv_load_rateTest' and method 'onClick'");
    target.tv_load_rateTest = Utils.castView(view, R.id.tv_load_rateTest, "field 'tv_load_rateTest'", TextView.class);
    tvLoadRateTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_load_rateVal = Utils.findRequiredViewAsType(source, R.id.tv_load_rateVal, "field 'tv_load_rateVal'", TextView.class);
    target.tv_load_rateUnit = Utils.findRequiredViewAsType(source, R.id.tv_load_rateUnit, "field 'tv_load_rateUnit'", TextView.class);
    target.tv_timecount = Utils.findRequiredViewAsType(source, R.id.tv_timecount, "field 'tv_timecount'", TextView.class);
    // Only a method binding: the view receives clicks but is never stored on the fragment.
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
    // Builds the fragment's list from 30 EditTexts in ten rows of three, ordered as point, result,
    // deviation. The box for row r and suffix c therefore sits at index 3*(r-1)+c; for example,
    // et_result4_1 is at 3*3+1 = 10 and et_deviation10_2 is at 29. Reordering these arguments
    // changes which box each index in the fragment refers to.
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
   * Undoes the binding; a second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    // The fragment is copied to a local before the field is nulled so the remaining steps can
    // still reach it.
    RegularFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views once its layout is gone; fragment
    // code that runs after this point must expect these fields to be null.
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
    target.tv_load_rateTest = null;
    target.tv_load_rateVal = null;
    target.tv_load_rateUnit = null;
    target.tv_timecount = null;
    // The list is dropped as a whole; its EditTexts had no listeners attached, so nothing else
    // needs undoing for them.
    target.nameViews = null;

    // Each listener is an anonymous class that captures the fragment, so removing it breaks the
    // view-to-fragment reference; the binding's own view field is then nulled to release the view.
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
    tvLoadRateTestView.setOnClickListener(null);
    tvLoadRateTestView = null;
    // These last four views are referenced only by this binding, so this is the only place where
    // their listeners are removed.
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
