/*
 * Binds the views of an ImpactCountFragment's layout to the fragment's fields and sends the clicks
 * of five views to the fragment's single onClick method, then undoes all of it in unbind. The
 * constructor looks up each view by resource id inside the given root view and casts it wherever
 * the field has a specific widget type. It also keeps its own references to the five clickable
 * views so their listeners can be detached later. unbind works once per binding: it clears the
 * target reference first, so a second call throws instead of clearing again.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every binding and listener through
 * one unbind call.
 */
public class ImpactCountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it as its guard against running
   * twice.
   */
  private ImpactCountFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own btn_testSw field is
   * cleared separately.
   */
  private View btnTestSwView;

  private View btnStatisticsView;

  private View btnRecordBackView;

  private View btnRecordView;

  private View btnRecordResetView;

  /**
   * Every id looked up here must exist in source, because the required-view lookups throw when a
   * view is missing or has the wrong type, and binding then stops part way.
   */
  public ImpactCountFragment_ViewBinding(final ImpactCountFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message, naming both the field and the click
    // method bound to this id.
    view = Utils.findRequiredView(source, R.id.btn_testSw, "field 'btn_testSw' and method 'onClick'");
    // The view is cast to Button here, while the clicked-view reference kept below stays a plain
    // View.
    target.btn_testSw = Utils.castView(view, R.id.btn_testSw, "field 'btn_testSw'", Button.class);
    btnTestSwView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread re-enables them, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five listeners pass the clicked view itself, so the fragment's onClick must tell the
        // buttons apart by the view's id.
        target.onClick(clicked);
      }
    });
    target.tv_Val1_name = Utils.findRequiredViewAsType(source, R.id.tv_Val1_name, "field 'tv_Val1_name'", TextView.class);
    target.tv_val1 = Utils.findRequiredViewAsType(source, R.id.tv_Val1, "field 'tv_val1'", TextView.class);
    target.tv_unit1 = Utils.findRequiredViewAsType(source, R.id.tv_Unit1, "field 'tv_unit1'", TextView.class);
    target.tv_Val2_name = Utils.findRequiredViewAsType(source, R.id.tv_Val2_name, "field 'tv_Val2_name'", TextView.class);
    target.tv_val2 = Utils.findRequiredViewAsType(source, R.id.tv_Val2, "field 'tv_val2'", TextView.class);
    target.tv_unit2 = Utils.findRequiredViewAsType(source, R.id.tv_Unit2, "field 'tv_unit2'", TextView.class);
    target.tv_Val3_name = Utils.findRequiredViewAsType(source, R.id.tv_Val3_name, "field 'tv_Val3_name'", TextView.class);
    target.tv_val3 = Utils.findRequiredViewAsType(source, R.id.tv_Val3, "field 'tv_val3'", TextView.class);
    target.tv_unit3 = Utils.findRequiredViewAsType(source, R.id.tv_Unit3, "field 'tv_unit3'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view type for this id.
    target.tv_Val2_Group = Utils.findRequiredView(source, R.id.tv_Val2_Group, "field 'tv_Val2_Group'");
    target.ch1_line_name = Utils.findRequiredViewAsType(source, R.id.ch1_line_name, "field 'ch1_line_name'", TextView.class);
    target.ch2_line_name = Utils.findRequiredViewAsType(source, R.id.ch2_line_name, "field 'ch2_line_name'", TextView.class);
    target.ch3_line_name = Utils.findRequiredViewAsType(source, R.id.ch3_line_name, "field 'ch3_line_name'", TextView.class);
    target.ch4_line_name = Utils.findRequiredViewAsType(source, R.id.ch4_line_name, "field 'ch4_line_name'", TextView.class);
    // This view and the next three are bound only for clicks; no fragment field receives them, so
    // only the fields of this class reference them.
    view = Utils.findRequiredView(source, R.id.btn_statistics, "method 'onClick'");
    btnStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_back, "method 'onClick'");
    btnRecordBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onClick'");
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_reset, "method 'onClick'");
    btnRecordResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Fills nameViews with 50 EditTexts in a fixed order of ten rows of five: index column, point,
    // result, deviation, total. Row r and column c (0 to 4) sit at position (r-1)*5+c. For
    // example, et_result3_1 is at (3-1)*5+2 = 12, after index_col_3 at 10 and et_point_3_0 at 11.
    // Any code that indexes nameViews depends on this order.
    target.nameViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.index_col_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_1_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result1_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_deviation1_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_total1_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.index_col_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_2_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result2_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_deviation2_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_total2_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.index_col_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_3_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result3_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_deviation3_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_total3_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.index_col_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_4_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result4_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_deviation4_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_total4_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.index_col_5, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_5_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result5_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_deviation5_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_total5_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.index_col_6, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_6_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result6_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_deviation6_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_total6_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.index_col_7, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_7_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result7_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_deviation7_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_total7_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.index_col_8, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_8_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result8_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_deviation8_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_total8_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.index_col_9, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_9_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result9_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_deviation9_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_total9_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.index_col_10, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_10_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result10_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_deviation10_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_total10_3, "field 'nameViews'", EditText.class));
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared before anything else, so a repeated
    // unbind fails fast with IllegalStateException.
    ImpactCountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to this layout's views, so fragment code
    // that runs after unbind sees null here.
    target.btn_testSw = null;
    target.tv_Val1_name = null;
    target.tv_val1 = null;
    target.tv_unit1 = null;
    target.tv_Val2_name = null;
    target.tv_val2 = null;
    target.tv_unit2 = null;
    target.tv_Val3_name = null;
    target.tv_val3 = null;
    target.tv_unit3 = null;
    target.tv_Val2_Group = null;
    target.ch1_line_name = null;
    target.ch2_line_name = null;
    target.ch3_line_name = null;
    target.ch4_line_name = null;
    target.nameViews = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the fragment and would otherwise still call onClick.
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
