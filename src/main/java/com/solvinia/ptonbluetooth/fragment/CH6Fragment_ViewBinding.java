/*
 * Binds the views of a six-channel display layout onto a CH6Fragment and wires its clickable views
 * to the fragment's single onClick handler, then undoes all of it on unbind. The constructor looks
 * up each view by resource id in the given root view and assigns it to a field on the fragment.
 * For each clickable view it also keeps its own reference and attaches a debouncing listener that
 * forwards the clicked view. unbind must run only after the constructor succeeded, and only once:
 * it clears the fragment's fields, detaches every listener through the kept references, and a
 * second call throws.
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

/**
 * Implements ButterKnife's Unbinder, so the fragment holds this object and calls unbind when its
 * views go away; the View fields below exist only to reach the clicked views again at that point.
 */
public class CH6Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment being populated; a non-null value marks the bindings as live, and unbind sets it
   * to null so that a second unbind is detected.
   */
  private CH6Fragment target;

  /**
   * Kept here rather than read back from the fragment because unbind nulls the fragment's fields
   * before detaching listeners, and this reference is what still reaches the view.
   */
  private View rlXswView;

  private View tvCh1SetzeroView;

  private View tvCh1SelUnitView;

  private View tvCh2SetzeroView;

  private View tvCh2SelUnitView;

  private View tvCh3SetzeroView;

  private View tvCh3SelUnitView;

  private View tvCh4SetzeroView;

  private View tvCh4SelUnitView;

  private View tvCh5SetzeroView;

  private View tvCh5SelUnitView;

  private View tvCh6SetzeroView;

  private View tvCh6SelUnitView;

  /**
   * The four button references from here down have no matching field on the fragment, so these are
   * the only handles through which unbind can remove their listeners.
   */
  private View btnStatisticsView;

  private View btnRecordBackView;

  private View btnRecordView;

  private View btnRecordResetView;

  /**
   * The source must be the root view that contains every id below; each lookup is required, so a
   * layout missing any of them makes the constructor throw IllegalStateException with the quoted
   * description, leaving the fields bound before that point already set on target and their
   * listeners attached. Because target is final and captured by each listener, the listeners keep
   * the fragment reachable until unbind clears them.
   */
  public CH6Fragment_ViewBinding(final CH6Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; a view of the wrong class under this id fails
    // here with an IllegalStateException naming the field rather than with a bare
    // ClassCastException later.
    target.tv_lc = Utils.findRequiredViewAsType(source, R.id.tv_lc, "field 'tv_lc'", TextView.class);
    // Clickable views are bound in three steps: an untyped lookup, a cast for the fragment field,
    // and storing the same untyped view locally for unbind; the description names both field and
    // method so an error message says which binding failed.
    view = Utils.findRequiredView(source, R.id.rl_xsw, "field 'rl_xsw' and method 'onClick'");
    target.rl_xsw = Utils.castView(view, R.id.rl_xsw, "field 'rl_xsw'", RelativeLayout.class);
    rlXswView = view;
    // The debouncing listener ignores a further click delivered before the main thread has run the
    // re-enable it posts after a click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick with the clicked view itself, so the
        // fragment must tell them apart by view id; adding a clickable view means handling its id
        // there.
        target.onClick(p0);
      }
    });
    target.tv_xsw = Utils.findRequiredViewAsType(source, R.id.tv_xsw, "field 'tv_xsw'", TextView.class);
    // Each channel, 1 through 6, gets a pair of clickable text views, a set-zero view and a
    // select-unit view, bound the same way; the ids keep the capital U of sel_Unit, so a renamed
    // id in the layout must match exactly.
    view = Utils.findRequiredView(source, R.id.tv_ch1_setzero, "field 'tv_ch1_setzero' and method 'onClick'");
    target.tv_ch1_setzero = Utils.castView(view, R.id.tv_ch1_setzero, "field 'tv_ch1_setzero'", TextView.class);
    tvCh1SetzeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch1_sel_Unit, "field 'tv_ch1_sel_Unit' and method 'onClick'");
    target.tv_ch1_sel_Unit = Utils.castView(view, R.id.tv_ch1_sel_Unit, "field 'tv_ch1_sel_Unit'", TextView.class);
    tvCh1SelUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch2_setzero, "field 'tv_ch2_setzero' and method 'onClick'");
    target.tv_ch2_setzero = Utils.castView(view, R.id.tv_ch2_setzero, "field 'tv_ch2_setzero'", TextView.class);
    tvCh2SetzeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch2_sel_Unit, "field 'tv_ch2_sel_Unit' and method 'onClick'");
    target.tv_ch2_sel_Unit = Utils.castView(view, R.id.tv_ch2_sel_Unit, "field 'tv_ch2_sel_Unit'", TextView.class);
    tvCh2SelUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch3_setzero, "field 'tv_ch3_setzero' and method 'onClick'");
    target.tv_ch3_setzero = Utils.castView(view, R.id.tv_ch3_setzero, "field 'tv_ch3_setzero'", TextView.class);
    tvCh3SetzeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch3_sel_Unit, "field 'tv_ch3_sel_Unit' and method 'onClick'");
    target.tv_ch3_sel_Unit = Utils.castView(view, R.id.tv_ch3_sel_Unit, "field 'tv_ch3_sel_Unit'", TextView.class);
    tvCh3SelUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch4_setzero, "field 'tv_ch4_setzero' and method 'onClick'");
    target.tv_ch4_setzero = Utils.castView(view, R.id.tv_ch4_setzero, "field 'tv_ch4_setzero'", TextView.class);
    tvCh4SetzeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch4_sel_Unit, "field 'tv_ch4_sel_Unit' and method 'onClick'");
    target.tv_ch4_sel_Unit = Utils.castView(view, R.id.tv_ch4_sel_Unit, "field 'tv_ch4_sel_Unit'", TextView.class);
    tvCh4SelUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch5_setzero, "field 'tv_ch5_setzero' and method 'onClick'");
    target.tv_ch5_setzero = Utils.castView(view, R.id.tv_ch5_setzero, "field 'tv_ch5_setzero'", TextView.class);
    tvCh5SetzeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch5_sel_Unit, "field 'tv_ch5_sel_Unit' and method 'onClick'");
    target.tv_ch5_sel_Unit = Utils.castView(view, R.id.tv_ch5_sel_Unit, "field 'tv_ch5_sel_Unit'", TextView.class);
    tvCh5SelUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch6_setzero, "field 'tv_ch6_setzero' and method 'onClick'");
    target.tv_ch6_setzero = Utils.castView(view, R.id.tv_ch6_setzero, "field 'tv_ch6_setzero'", TextView.class);
    tvCh6SetzeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ch6_sel_Unit, "field 'tv_ch6_sel_Unit' and method 'onClick'");
    target.tv_ch6_sel_Unit = Utils.castView(view, R.id.tv_ch6_sel_Unit, "field 'tv_ch6_sel_Unit'", TextView.class);
    tvCh6SelUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The value and unit text views for the six channels are display-only bindings with no
    // listener; the resource ids use capital Val and Unit while the fragment fields use lower
    // case, and only the field name appears in the description.
    target.tv_ch1_val = Utils.findRequiredViewAsType(source, R.id.tv_ch1_Val, "field 'tv_ch1_val'", TextView.class);
    target.tv_ch1_unit = Utils.findRequiredViewAsType(source, R.id.tv_ch1_Unit, "field 'tv_ch1_unit'", TextView.class);
    target.tv_ch2_val = Utils.findRequiredViewAsType(source, R.id.tv_ch2_Val, "field 'tv_ch2_val'", TextView.class);
    target.tv_ch2_unit = Utils.findRequiredViewAsType(source, R.id.tv_ch2_Unit, "field 'tv_ch2_unit'", TextView.class);
    target.tv_ch3_val = Utils.findRequiredViewAsType(source, R.id.tv_ch3_Val, "field 'tv_ch3_val'", TextView.class);
    target.tv_ch3_unit = Utils.findRequiredViewAsType(source, R.id.tv_ch3_Unit, "field 'tv_ch3_unit'", TextView.class);
    target.tv_ch4_val = Utils.findRequiredViewAsType(source, R.id.tv_ch4_Val, "field 'tv_ch4_val'", TextView.class);
    target.tv_ch4_unit = Utils.findRequiredViewAsType(source, R.id.tv_ch4_Unit, "field 'tv_ch4_unit'", TextView.class);
    target.tv_ch5_val = Utils.findRequiredViewAsType(source, R.id.tv_ch5_Val, "field 'tv_ch5_val'", TextView.class);
    target.tv_ch5_unit = Utils.findRequiredViewAsType(source, R.id.tv_ch5_Unit, "field 'tv_ch5_unit'", TextView.class);
    target.tv_ch6_val = Utils.findRequiredViewAsType(source, R.id.tv_ch6_Val, "field 'tv_ch6_val'", TextView.class);
    target.tv_ch6_unit = Utils.findRequiredViewAsType(source, R.id.tv_ch6_Unit, "field 'tv_ch6_unit'", TextView.class);
    // Only channel 4 has a name field, only channels 3 and 4 have group views, and only channels 1
    // to 4 have line-name views below, so fragment code that loops over all six channels cannot
    // expect these for every channel.
    target.tv_Ch4Name = Utils.findRequiredViewAsType(source, R.id.tv_Ch4Name, "field 'tv_Ch4Name'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view class for this id without
    // breaking the binding.
    target.tv_Ch3Group = Utils.findRequiredView(source, R.id.tv_Ch3Group, "field 'tv_Ch3Group'");
    target.tv_Ch4Group = Utils.findRequiredView(source, R.id.tv_Ch4Group, "field 'tv_Ch4Group'");
    target.ch1_line_name = Utils.findRequiredViewAsType(source, R.id.ch1_line_name, "field 'ch1_line_name'", TextView.class);
    target.ch2_line_name = Utils.findRequiredViewAsType(source, R.id.ch2_line_name, "field 'ch2_line_name'", TextView.class);
    target.ch3_line_name = Utils.findRequiredViewAsType(source, R.id.ch3_line_name, "field 'ch3_line_name'", TextView.class);
    target.ch4_line_name = Utils.findRequiredViewAsType(source, R.id.ch4_line_name, "field 'ch4_line_name'", TextView.class);
    // Bound only for its click: the description names no field because the fragment has no
    // variable for this button.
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
    // Builds a list of 60 edit texts, 10 columns of 6, in column-major order, so the index of
    // table_colC_R is (C-1)*6 + (R-1); for example table_col3_2 lands at 2*6+1 = 13 and
    // table_col10_6 at 9*6+5 = 59. Reordering these arguments changes which cell every index in
    // the fragment refers to.
    target.nameViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.table_col1_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col1_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col1_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col1_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col1_5, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col1_6, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col2_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col2_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col2_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col2_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col2_5, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col2_6, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col3_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col3_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col3_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col3_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col3_5, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col3_6, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col4_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col4_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col4_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col4_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col4_5, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col4_6, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col5_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col5_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col5_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col5_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col5_5, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col5_6, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col6_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col6_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col6_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col6_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col6_5, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col6_6, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col7_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col7_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col7_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col7_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col7_5, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col7_6, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col8_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col8_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col8_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col8_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col8_5, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col8_6, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col9_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col9_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col9_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col9_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col9_5, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col9_6, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col10_1, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col10_2, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col10_3, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col10_4, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col10_5, "field 'nameViews'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.table_col10_6, "field 'nameViews'", EditText.class));
  }

  /**
   * Releases everything the constructor attached; call it once, when the fragment's views are
   * destroyed, before the view tree is discarded.
   */
  @Override
  public void unbind() {
    // Reading target into a local before clearing the field lets the rest of the method use it
    // while this.target already marks the binding as released.
    CH6Fragment target = this.target;
    // A second unbind finds null here and throws instead of failing later on the already-nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means that if a later line throws, another call still reports the
    // bindings as cleared rather than repeating the work.
    this.target = null;

    // Every field the constructor set on the fragment is nulled so that the fragment no longer
    // holds views from the destroyed layout; fragment code that reads these fields after unbind
    // sees null.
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
    target.tv_ch5_setzero = null;
    target.tv_ch5_sel_Unit = null;
    target.tv_ch6_setzero = null;
    target.tv_ch6_sel_Unit = null;
    target.tv_ch1_val = null;
    target.tv_ch1_unit = null;
    target.tv_ch2_val = null;
    target.tv_ch2_unit = null;
    target.tv_ch3_val = null;
    target.tv_ch3_unit = null;
    target.tv_ch4_val = null;
    target.tv_ch4_unit = null;
    target.tv_ch5_val = null;
    target.tv_ch5_unit = null;
    target.tv_ch6_val = null;
    target.tv_ch6_unit = null;
    target.tv_Ch4Name = null;
    target.tv_Ch3Group = null;
    target.tv_Ch4Group = null;
    target.ch1_line_name = null;
    target.ch2_line_name = null;
    target.ch3_line_name = null;
    target.ch4_line_name = null;
    // The cell list is dropped as a whole; the cell views carry no listeners, so nothing else
    // needs undoing for them.
    target.nameViews = null;

    // Removing each listener drops the anonymous class that captured target, so a view that
    // outlives this binding no longer references the fragment; the local reference is then cleared
    // too.
    rlXswView.setOnClickListener(null);
    rlXswView = null;
    tvCh1SetzeroView.setOnClickListener(null);
    tvCh1SetzeroView = null;
    tvCh1SelUnitView.setOnClickListener(null);
    tvCh1SelUnitView = null;
    tvCh2SetzeroView.setOnClickListener(null);
    tvCh2SetzeroView = null;
    tvCh2SelUnitView.setOnClickListener(null);
    tvCh2SelUnitView = null;
    tvCh3SetzeroView.setOnClickListener(null);
    tvCh3SetzeroView = null;
    tvCh3SelUnitView.setOnClickListener(null);
    tvCh3SelUnitView = null;
    tvCh4SetzeroView.setOnClickListener(null);
    tvCh4SetzeroView = null;
    tvCh4SelUnitView.setOnClickListener(null);
    tvCh4SelUnitView = null;
    tvCh5SetzeroView.setOnClickListener(null);
    tvCh5SetzeroView = null;
    tvCh5SelUnitView.setOnClickListener(null);
    tvCh5SelUnitView = null;
    tvCh6SetzeroView.setOnClickListener(null);
    tvCh6SetzeroView = null;
    tvCh6SelUnitView.setOnClickListener(null);
    tvCh6SelUnitView = null;
    // The button listeners are removed the same way; any clickable view added to the constructor
    // needs a matching pair of lines here, or its listener keeps forwarding clicks to a fragment
    // whose fields are null.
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
