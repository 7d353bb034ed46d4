/*
 * Attaches an InfoFragment to the views found under a root view and later releases them. The
 * constructor looks up each required view by id and stores it in a field of the fragment. Four of
 * these views (et_WD, et_SD, et_JDRQ and tv_CCYJ) also get a click listener that forwards to the
 * fragment's onClick. unbind may run once, after construction; it clears every field it set and
 * detaches those four listeners.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class InfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private InfoFragment target;

  /**
   * Holds the et_WD view so unbind can remove its listener after the fragment field is cleared;
   * the next three fields do the same for et_SD, et_JDRQ and tv_CCYJ.
   */
  private View view2131165372;

  private View view2131165371;

  private View view2131165369;

  private View view2131165377;

  /**
   * Lookups run in order, so the first missing or wrongly typed view throws IllegalStateException
   * naming the field, and every later field stays unbound.
   */
  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    target.tv_SensorName = Utils.findRequiredViewAsType(source, R.id.tv_SensorName, "field 'tv_SensorName'", TextView.class);
    target.tv_SensorBH = Utils.findRequiredViewAsType(source, R.id.tv_SensorBH, "field 'tv_SensorBH'", TextView.class);
    target.tv_SensorLC = Utils.findRequiredViewAsType(source, R.id.tv_SensorLC, "field 'tv_SensorLC'", TextView.class);
    target.tv_SensorZSYXRQ = Utils.findRequiredViewAsType(source, R.id.tv_SensorZSYXRQ, "field 'tv_SensorZSYXRQ'", TextView.class);
    target.tv_SensorJSZB = Utils.findRequiredViewAsType(source, R.id.tv_SensorJSZB, "field 'tv_SensorJSZB'", TextView.class);
    target.et_KHMC = Utils.findRequiredViewAsType(source, R.id.et_KHMC, "field 'et_KHMC'", EditText.class);
    target.et_YQMC = Utils.findRequiredViewAsType(source, R.id.et_YQMC, "field 'et_YQMC'", EditText.class);
    target.et_XH = Utils.findRequiredViewAsType(source, R.id.et_XH, "field 'et_XH'", EditText.class);
    target.et_CCBH = Utils.findRequiredViewAsType(source, R.id.et_CCBH, "field 'et_CCBH'", EditText.class);
    // A clickable view is found once as a plain View and then cast, so the fragment field and the
    // listener share one object.
    view = Utils.findRequiredView(source, R.id.et_WD, "field 'et_WD' and method 'onClick'");
    target.et_WD = Utils.castView(view, R.id.et_WD, "field 'et_WD'", EditText.class);
    view2131165372 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the main thread
    // re-enables clicks, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_SD, "field 'et_SD' and method 'onClick'");
    target.et_SD = Utils.castView(view, R.id.et_SD, "field 'et_SD'", EditText.class);
    view2131165371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_JDY = Utils.findRequiredViewAsType(source, R.id.et_JDY, "field 'et_JDY'", EditText.class);
    target.et_HYY = Utils.findRequiredViewAsType(source, R.id.et_HYY, "field 'et_HYY'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_JDRQ, "field 'et_JDRQ' and method 'onClick'");
    target.et_JDRQ = Utils.castView(view, R.id.et_JDRQ, "field 'et_JDRQ'", EditText.class);
    view2131165369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_CCDD = Utils.findRequiredViewAsType(source, R.id.et_CCDD, "field 'et_CCDD'", EditText.class);
    target.et_SCCJ = Utils.findRequiredViewAsType(source, R.id.et_SCCJ, "field 'et_SCCJ'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_CCYJ, "field 'tv_CCYJ' and method 'onClick'");
    target.tv_CCYJ = Utils.castView(view, R.id.tv_CCYJ, "field 'tv_CCYJ'", TextView.class);
    view2131165377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    // Any call after the first fails here, so the views are never released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_SensorName = null;
    target.tv_SensorBH = null;
    target.tv_SensorLC = null;
    target.tv_SensorZSYXRQ = null;
    target.tv_SensorJSZB = null;
    target.et_KHMC = null;
    target.et_YQMC = null;
    target.et_XH = null;
    target.et_CCBH = null;
    target.et_WD = null;
    target.et_SD = null;
    target.et_JDY = null;
    target.et_HYY = null;
    target.et_JDRQ = null;
    target.et_CCDD = null;
    target.et_SCCJ = null;
    target.tv_CCYJ = null;

    // The stored references are used because the fragment fields are already null; the listener
    // captures the fragment, so removing it stops the views from holding the fragment.
    view2131165372.setOnClickListener(null);
    view2131165372 = null;
    view2131165371.setOnClickListener(null);
    view2131165371 = null;
    view2131165369.setOnClickListener(null);
    view2131165369 = null;
    view2131165377.setOnClickListener(null);
    view2131165377 = null;
  }
}
