/*
 * Attaches a MultCHFragment to the views under a root view and later releases them. The
 * constructor binds single views into fragment fields and gives thirteen views a click listener
 * that forwards to the fragment's onClick: rl_xsw, a set-zero view and a unit selector for each of
 * four channels, and four buttons. It also collects a 12-by-5 grid of EditText views and 12 row
 * views into two lists. unbind clears every fragment field it set, then detaches the thirteen
 * listeners through the references this object keeps. It must run at most once, after the
 * constructor has completed.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class MultCHFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, which is what makes a second unbind throw.
   */
  private MultCHFragment target;

  /**
   * Each of these thirteen fields holds one clickable view so unbind can detach its listener; they
   * follow the order in which the constructor installs listeners, starting with rl_xsw here.
   */
  private View view2131165413;

  private View view2131165407;

  private View view2131165425;

  private View view2131165409;

  private View view2131165428;

  private View view2131165410;

  private View view2131165429;

  private View view2131165411;

  private View view2131165430;

  /**
   * The last four hold btn_statistics, btn_record_back, btn_record and btn_record_reset, which
   * have no fragment field, so these references are the only way unbind can reach them.
   */
  private View view2131165166;

  private View view2131165167;

  private View view2131165164;

  private View view2131165163;

  /**
   * Lookups run top to bottom. The first missing id or wrong view type throws
   * IllegalStateException, and its message carries the quoted field or method text. Nothing after
   * that point is bound or gets a listener.
   */
  public MultCHFragment_ViewBinding(final MultCHFragment target, View source) {
    this.target = target;

    View view;
    // tv_lc is display-only and gets no listener.
    target.tv_lc = Utils.findRequiredViewAsType(source, R.id.tv_lc, "field 'tv_lc'", TextView.class);
    // rl_xsw is fetched as a plain View and then cast to RelativeLayout, so one lookup serves both
    // the fragment field and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_xsw, "field 'rl_xsw' and method 'onClick'");
    target.rl_xsw = Utils.castView(view, R.id.rl_xsw, "field 'rl_xsw'", RelativeLayout.class);
    view2131165413 = view;
    // Every listener here passes the clicked view to the same onClick, so the fragment can only
    // tell the sources apart by that view. The debouncing flag is shared by all these listeners,
    // so a tap on one control right after a tap on another may be dropped until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_xsw = Utils.findRequiredViewAsType(source, R.id.tv_xsw, "field 'tv_xsw'", TextView.class);
    // Each of channels 1 to 4 gets a set-zero view and a unit-selector view, bound as ch1
    // set-zero, ch1 unit, ch2 set-zero and so on. Each pair is kept in the matching consecutive
    // pair of view fields above.
    view = Utils.findRequiredView(source, R.id.tv_ch1_setzero, "field 'tv_ch1_setzero' and method 'onClick'");
    target.tv_ch1_setzero = Utils.castView(view, R.id.tv_ch1_setzero, "field 'tv_ch1_setzero'", TextView.class);
    view2131165407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unit selector must be a TextView; if the layout changes it to another widget type,
    // castView fails with this field named in the message.
    view = Utils.findRequiredView(source, R.id.tv_ch1_sel_Unit, "field 'tv_ch1_sel_Unit' and method 'onClick'");
    target.tv_ch1_sel_Unit = Utils.castView(view, R.id.tv_ch1_sel_Unit, "field 'tv_ch1_sel_Unit'", TextView.class);
    view2131165425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch2_setzero, "field 'tv_ch2_setzero' and method 'onClick'");
    target.tv_ch2_setzero = Utils.castView(view, R.id.tv_ch2_setzero, "field 'tv_ch2_setzero'", TextView.class);
    view2131165409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch2_sel_Unit, "field 'tv_ch2_sel_Unit' and method 'onClick'");
    target.tv_ch2_sel_Unit = Utils.castView(view, R.id.tv_ch2_sel_Unit, "field 'tv_ch2_sel_Unit'", TextView.class);
    view2131165428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch3_setzero, "field 'tv_ch3_setzero' and method 'onClick'");
    target.tv_ch3_setzero = Utils.castView(view, R.id.tv_ch3_setzero, "field 'tv_ch3_setzero'", TextView.class);
    view2131165410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch3_sel_Unit, "field 'tv_ch3_sel_Unit' and method 'onClick'");
    target.tv_ch3_sel_Unit = Utils.castView(view, R.id.tv_ch3_sel_Unit, "field 'tv_ch3_sel_Unit'", TextView.class);
    view2131165429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Channel 4 pair, the last of the per-channel clickable views.
    view = Utils.findRequiredView(source, R.id.tv_ch4_setzero, "field 'tv_ch4_setzero' and method 'onClick'");
    target.tv_ch4_setzero = Utils.castView(view, R.id.tv_ch4_setzero, "field 'tv_ch4_setzero'", TextView.class);
    view2131165411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch4_sel_Unit, "field 'tv_ch4_sel_Unit' and method 'onClick'");
    target.tv_ch4_sel_Unit = Utils.castView(view, R.id.tv_ch4_sel_Unit, "field 'tv_ch4_sel_Unit'", TextView.class);
    view2131165430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids spell Val and Unit with capitals while the fields use lower case, so renaming either
    // side must keep this mapping in step.
    target.tv_ch1_val = Utils.findRequiredViewAsType(source, R.id.tv_ch1_Val, "field 'tv_ch1_val'", TextView.class);
    target.tv_ch1_unit = Utils.findRequiredViewAsType(source, R.id.tv_ch1_Unit, "field 'tv_ch1_unit'", TextView.class);
    target.tv_ch2_val = Utils.findRequiredViewAsType(source, R.id.tv_ch2_Val, "field 'tv_ch2_val'", TextView.class);
    target.tv_ch2_unit = Utils.findRequiredViewAsType(source, R.id.tv_ch2_Unit, "field 'tv_ch2_unit'", TextView.class);
    target.tv_ch3_val = Utils.findRequiredViewAsType(source, R.id.tv_ch3_Val, "field 'tv_ch3_val'", TextView.class);
    target.tv_ch3_unit = Utils.findRequiredViewAsType(source, R.id.tv_ch3_Unit, "field 'tv_ch3_unit'", TextView.class);
    target.tv_ch4_val = Utils.findRequiredViewAsType(source, R.id.tv_ch4_Val, "field 'tv_ch4_val'", TextView.class);
    target.tv_ch4_unit = Utils.findRequiredViewAsType(source, R.id.tv_ch4_Unit, "field 'tv_ch4_unit'", TextView.class);
    // Only channel 4 has a name field here.
    target.tv_Ch4Name = Utils.findRequiredViewAsType(source, R.id.tv_Ch4Name, "field 'tv_Ch4Name'", TextView.class);
    // The group views are taken as plain View with no cast, so any widget type in the layout
    // satisfies them.
    target.tv_Ch3Group = Utils.findRequiredView(source, R.id.tv_Ch3Group, "field 'tv_Ch3Group'");
    target.tv_Ch4Group = Utils.findRequiredView(source, R.id.tv_Ch4Group, "field 'tv_Ch4Group'");
    // One line-name TextView per channel, bound separately from the value and unit views.
    target.ch1_line_name = Utils.findRequiredViewAsType(source, R.id.ch1_line_name, "field 'ch1_line_name'", TextView.class);
    target.ch2_line_name = Utils.findRequiredViewAsType(source, R.id.ch2_line_name, "field 'ch2_line_name'", TextView.class);
    target.ch3_line_name = Utils.findRequiredViewAsType(source, R.id.ch3_line_name, "field 'ch3_line_name'", TextView.class);
    target.ch4_line_name = Utils.findRequiredViewAsType(source, R.id.ch4_line_name, "field 'ch4_line_name'", TextView.class);
    // These four buttons are looked up only to attach a listener, which is why the message names
    // method 'onClick' and no field.
    view = Utils.findRequiredView(source, R.id.btn_statistics, "method 'onClick'");
    view2131165166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_back, "method 'onClick'");
    view2131165167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "method 'onClick'");
    view2131165164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_reset, "method 'onClick'");
    view2131165163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Sixty EditTexts form 12 rows of 5 in argument order: index_col_n, et_point_n_0,
    // et_resultn_1, et_deviationn_2, et_totaln_3. Each id suffix is one less than the column
    // position in its row. Row r, column c (both from 1 and 0) sits at index (r-1)*5 + c, so
    // et_result3_1 is at (3-1)*5 + 2 = 12. Every element must be an EditText or binding fails, and
    // all errors carry the text 'nameViews'.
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
        Utils.findRequiredViewAsType(source, R.id.et_total10_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.index_col_11, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_11_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result11_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_deviation11_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_total11_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.index_col_12, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_point_12_0, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_result12_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_deviation12_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_total12_3, "field 'nameViews'", EditText.class));
    // The row views ll_line1 to ll_line12 take indices 0 to 11, so ll_line5 is at index 4, the
    // same position as row 5 of the grid counted from zero.
    target.lineViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.ll_line1, "field 'lineViews'"), 
        Utils.findRequiredView(source, R.id.ll_line2, "field 'lineViews'"), 
        Utils.findRequiredView(source, R.id.ll_line3, "field 'lineViews'"), 
        Utils.findRequiredView(source, R.id.ll_line4, "field 'lineViews'"), 
        Utils.findRequiredView(source, R.id.ll_line5, "field 'lineViews'"), 
        Utils.findRequiredView(source, R.id.ll_line6, "field 'lineViews'"), 
        Utils.findRequiredView(source, R.id.ll_line7, "field 'lineViews'"), 
        Utils.findRequiredView(source, R.id.ll_line8, "field 'lineViews'"), 
        Utils.findRequiredView(source, R.id.ll_line9, "field 'lineViews'"), 
        Utils.findRequiredView(source, R.id.ll_line10, "field 'lineViews'"), 
        Utils.findRequiredView(source, R.id.ll_line11, "field 'lineViews'"), 
        Utils.findRequiredView(source, R.id.ll_line12, "field 'lineViews'"));
  }

  /**
   * Releases in two phases: first clear the fragment's fields, then detach listeners through the
   * views stored in this object.
   */
  @Override
  public void unbind() {
    MultCHFragment target = this.target;
    // Any call after the first lands here, since this.target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, including both lists, so fragment code that
    // runs after unbind sees null rather than old views.
    target.tv_lc = null;
    target.rl_xsw = null;
    target.tv_xsw = null;
    target.tv_ch1_setzero = null;
    target.tv_ch1_sel_Unit = null;
    target.tv_ch2_setzero = null;
    target.tv_ch2_sel_Unit = null;
    target.tv_ch3_setzero = null;
    target.tv_ch3_sel_Unit = null;
    target.tv_ch4_setzero = null;
    target.tv_ch4_sel_Unit = null;
    target.tv_ch1_val = null;
    target.tv_ch1_unit = null;
    target.tv_ch2_val = null;
    target.tv_ch2_unit = null;
    target.tv_ch3_val = null;
    target.tv_ch3_unit = null;
    target.tv_ch4_val = null;
    target.tv_ch4_unit = null;
    target.tv_Ch4Name = null;
    target.tv_Ch3Group = null;
    target.tv_Ch4Group = null;
    target.ch1_line_name = null;
    target.ch2_line_name = null;
    target.ch3_line_name = null;
    target.ch4_line_name = null;
    target.nameViews = null;
    target.lineViews = null;

    // Listeners are removed in the order they were installed. The stored views are used because
    // the first nine fragment fields were just cleared and the last four buttons never had fields.
    view2131165413.setOnClickListener(null);
    view2131165413 = null;
    view2131165407.setOnClickListener(null);
    view2131165407 = null;
    view2131165425.setOnClickListener(null);
    view2131165425 = null;
    view2131165409.setOnClickListener(null);
    view2131165409 = null;
    view2131165428.setOnClickListener(null);
    view2131165428 = null;
    view2131165410.setOnClickListener(null);
    view2131165410 = null;
    view2131165429.setOnClickListener(null);
    view2131165429 = null;
    view2131165411.setOnClickListener(null);
    view2131165411 = null;
    view2131165430.setOnClickListener(null);
    view2131165430 = null;
    // The four button listeners come off last; clearing these references means this object no
    // longer holds the buttons.
    view2131165166.setOnClickListener(null);
    view2131165166 = null;
    view2131165167.setOnClickListener(null);
    view2131165167 = null;
    view2131165164.setOnClickListener(null);
    view2131165164 = null;
    // After this step every reference this object held is null, and no view still holds a listener
    // that captures the fragment.
    view2131165163.setOnClickListener(null);
    view2131165163 = null;
  }
}
