/*
 * Connects ValueFragment's TextView fields to views in an inflated layout and later clears them.
 * The constructor looks up each id in source and assigns the view to the target field, and unbind
 * nulls the same fields.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class ValueFragment_ViewBinding implements Unbinder {
  private ValueFragment target;

  public ValueFragment_ViewBinding(ValueFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view is
    // not a TextView.
    target.tv_realVal = Utils.findRequiredViewAsType(source, R.id.tv_realVal, "field 'tv_realVal'", TextView.class);
    target.tv_realUnit = Utils.findRequiredViewAsType(source, R.id.tv_realUnit, "field 'tv_realUnit'", TextView.class);
    target.tv_maxVal = Utils.findRequiredViewAsType(source, R.id.tv_maxVal, "field 'tv_maxVal'", TextView.class);
    target.tv_maxUnit = Utils.findRequiredViewAsType(source, R.id.tv_maxUnit, "field 'tv_maxUnit'", TextView.class);
    // The speed and distance fields are bound to ids with a tv_dis_ prefix, so the field names and
    // id names differ here.
    target.tv_speedVal = Utils.findRequiredViewAsType(source, R.id.tv_dis_speedVal, "field 'tv_speedVal'", TextView.class);
    target.tv_speedUnit = Utils.findRequiredViewAsType(source, R.id.tv_dis_speedUnit, "field 'tv_speedUnit'", TextView.class);
    target.tv_disVal = Utils.findRequiredViewAsType(source, R.id.tv_dis_disVal, "field 'tv_disVal'", TextView.class);
    target.tv_disUnit = Utils.findRequiredViewAsType(source, R.id.tv_dis_disUnit, "field 'tv_disUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    ValueFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_realVal = null;
    target.tv_realUnit = null;
    target.tv_maxVal = null;
    target.tv_maxUnit = null;
    target.tv_speedVal = null;
    target.tv_speedUnit = null;
    target.tv_disVal = null;
    target.tv_disUnit = null;
  }
}
