/*
 * Binds ImpactFragment's views from an inflated layout into the fragment's fields, routes five
 * buttons to the fragment's single onClick, and gathers fifty EditTexts into nameViews in a fixed
 * row order. The constructor does all the lookups at once and keeps the target plus the five
 * clickable views. unbind reverses this: it nulls the fragment's view fields and detaches the
 * button listeners. unbind must be called exactly once after construction, because a second call
 * throws.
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
 * Holds the fragment only between construction and unbind. A null target is the marker that unbind
 * has already run.
 */
public class ImpactFragment_ViewBinding implements Unbinder {
  private ImpactFragment target;

  /**
   * These views are kept only so that unbind can remove their listeners. Only btn_testSw also has
   * a field in the fragment; the other four have none.
   */
  private View btnTestSwView;
  private View btnStatisticsView;
  private View btnRecordBackView;
  private View btnRecordView;
  private View btnRecordResetView;

  /**
   * source must be the root whose subtree holds every id below. A missing id or a view of the
   * wrong type makes Utils throw at once, with the quoted description naming the field or method,
   * so a layout mismatch fails here rather than later as a null.
   */
  public ImpactFragment_ViewBinding(final ImpactFragment target, View source) {
    this.target = target;

    View view;
    // btn_testSw is both a field and a click target, so the one view that is found is cast into
    // the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.btn_testSw, "field 'btn_testSw' and method 'onClick'");
    target.btn_testSw = Utils.castView(view, R.id.btn_testSw, "field 'btn_testSw'", Button.class);
    btnTestSwView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once. Every button calls the same
    // target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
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
    // tv_Val2_Group is looked up as a plain View with no cast, so any view type in the layout
    // satisfies this binding.
    target.tv_Val2_Group = Utils.findRequiredView(source, R.id.tv_Val2_Group, "field 'tv_Val2_Group'");
    target.ch1_line_name = Utils.findRequiredViewAsType(source, R.id.ch1_line_name, "field 'ch1_line_name'", TextView.class);
    target.ch2_line_name = Utils.findRequiredViewAsType(source, R.id.ch2_line_name, "field 'ch2_line_name'", TextView.class);
    target.ch3_line_name = Utils.findRequiredViewAsType(source, R.id.ch3_line_name, "field 'ch3_line_name'", TextView.class);
    target.ch4_line_name = Utils.findRequiredViewAsType(source, R.id.ch4_line_name, "field 'ch4_line_name'", TextView.class);
    // The description names only the method, because the fragment has no field for this button.
    // The view is kept here so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_statistics, "method 'onClick'");
    btnStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_back, "method 'onClick'");
    btnRecordBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onClick'");
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_reset, "method 'onClick'");
    btnRecordResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // nameViews holds 50 EditTexts in ten rows of five, in the order index, point, result,
    // deviation, total. The entry for row r (counting from 1) and column c (index 0 to total 4)
    // sits at (r-1)*5+c. For example, et_deviation3_2 is at 2*5+3 = 13. Reordering the lines below
    // shifts every one of these positions.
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

  /**
   * Clears the fragment's bound fields first and the click listeners second, so that neither the
   * fragment nor this object keeps a path into the destroyed view tree.
   */
  @Override
  public void unbind() {
    ImpactFragment target = this.target;
    // A second call would find target already null, so it fails here instead of trying to null the
    // fields of a fragment it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field clean-up, so the bindings count as cleared even if a
    // later step fails.
    this.target = null;

    // After this the fragment's view fields are null, so any fragment code that runs after unbind
    // and touches them gets a NullPointerException.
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

    // Removing each listener drops the anonymous listener that references the fragment. Each view
    // reference is then nulled as well.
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
