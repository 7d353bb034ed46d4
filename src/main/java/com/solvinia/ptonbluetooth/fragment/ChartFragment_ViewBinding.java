/*
 * Fills ChartFragment's annotated view fields from the inflated layout and routes its four
 * clickable views to ChartFragment.onClick. ButterKnife.bind in onCreateView builds this object
 * and returns it as the Unbinder that onDestroyView calls. The constructor looks up each required
 * view, casts it and sets a debouncing listener. unbind nulls the fields and listeners so the
 * fragment holds no stale views.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class ChartFragment_ViewBinding implements Unbinder {
  private ChartFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewSelectUnit;

  private View viewSetZero;

  private View viewSaveImage;

  private View viewOpenExcel;

  public ChartFragment_ViewBinding(final ChartFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, with the quoted field name in the message.
    target.tv_realVal = Utils.findRequiredViewAsType(source, R.id.tv_realVal, "field 'tv_realVal'", TextView.class);
    target.tv_realUnit = Utils.findRequiredViewAsType(source, R.id.tv_realUnit, "field 'tv_realUnit'", TextView.class);
    target.tv_maxVal = Utils.findRequiredViewAsType(source, R.id.tv_maxVal, "field 'tv_maxVal'", TextView.class);
    target.tv_maxUnit = Utils.findRequiredViewAsType(source, R.id.tv_maxUnit, "field 'tv_maxUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_selectUnit, "field 'tv_selectUnit' and method 'onClick'");
    target.tv_selectUnit = Utils.castView(view, R.id.tv_selectUnit, "field 'tv_selectUnit'", TextView.class);
    viewSelectUnit = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, then forwards to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setzero, "field 'tv_setzero' and method 'onClick'");
    target.tv_setzero = Utils.castView(view, R.id.tv_setzero, "field 'tv_setzero'", TextView.class);
    viewSetZero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The save and open buttons have no field in the fragment, so only the listener is set and the
    // view kept.
    view = Utils.findRequiredView(source, R.id.btn_saveImage, "method 'onClick'");
    viewSaveImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_openExcel, "method 'onClick'");
    viewOpenExcel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChartFragment target = this.target;
    // A second unbind throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_realVal = null;
    target.tv_realUnit = null;
    target.tv_maxVal = null;
    target.tv_maxUnit = null;
    target.tv_selectUnit = null;
    target.tv_setzero = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    viewSelectUnit.setOnClickListener(null);
    viewSelectUnit = null;
    viewSetZero.setOnClickListener(null);
    viewSetZero = null;
    viewSaveImage.setOnClickListener(null);
    viewSaveImage = null;
    viewOpenExcel.setOnClickListener(null);
    viewOpenExcel = null;
  }
}
