/*
 * Wires the activity's view fields from its layout and routes clicks on three containers to one
 * handler, then undoes all of it on unbind. The one-argument constructor searches from the
 * window's decor view, so the activity's content must already be set. The three clicked views are
 * kept only so unbind can detach their listeners. The target is nulled first, so a second unbind
 * fails at once.
 */
package com.solvinia.ptonbluetooth;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's views to its fields and sends clicks on ll_device, ll_sensor and
 * ll_language to MainActivity.onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewLlDevice;

  private View viewLlSensor;

  private View viewLlLanguage;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view is
    // not of the given class, so a layout change shows up as an error naming the field.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.main_linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mainDeviceName = Utils.findRequiredViewAsType(source, R.id.main_device_name, "field 'mainDeviceName'", TextView.class);
    target.tv_dl = Utils.findRequiredViewAsType(source, R.id.tv_dl, "field 'tv_dl'", TextView.class);
    target.tv_sensorname = Utils.findRequiredViewAsType(source, R.id.tv_sensorname, "field 'tv_sensorname'", TextView.class);
    target.tv_sensorbh = Utils.findRequiredViewAsType(source, R.id.tv_sensorbh, "field 'tv_sensorbh'", TextView.class);
    target.tv_connect_str = Utils.findRequiredViewAsType(source, R.id.tv_connect_str, "field 'tv_connect_str'", TextView.class);
    target.iv_deviceconnect = Utils.findRequiredViewAsType(source, R.id.iv_deviceconnect, "field 'iv_deviceconnect'", ImageView.class);
    target.tv_mainlanguage = Utils.findRequiredViewAsType(source, R.id.tv_mainlanguage, "field 'tv_mainlanguage'", TextView.class);
    target.rb_bigVal = Utils.findRequiredViewAsType(source, R.id.rb_bigVal, "field 'rb_bigVal'", TextView.class);
    // This one is bound as a plain View, with no type check.
    target.rb_bigValbar = Utils.findRequiredView(source, R.id.rb_bigValbar, "field 'rb_bigValbar'");
    target.rb_chart = Utils.findRequiredViewAsType(source, R.id.rb_chart, "field 'rb_chart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_device, "method 'onViewClicked'");
    viewLlDevice = view;
    // The debouncing listener lets only the first of clicks arriving in quick succession through,
    // so a double tap calls onViewClicked once. The tapped view is passed on, so the handler can
    // tell the three apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sensor, "method 'onViewClicked'");
    viewLlSensor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_language, "method 'onViewClicked'");
    viewLlLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mLinearLayout = null;
    target.mainDeviceName = null;
    target.tv_dl = null;
    target.tv_sensorname = null;
    target.tv_sensorbh = null;
    target.tv_connect_str = null;
    target.iv_deviceconnect = null;
    target.tv_mainlanguage = null;
    target.rb_bigVal = null;
    target.rb_bigValbar = null;
    target.rb_chart = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous click
    // classes.
    viewLlDevice.setOnClickListener(null);
    viewLlDevice = null;
    viewLlSensor.setOnClickListener(null);
    viewLlSensor = null;
    viewLlLanguage.setOnClickListener(null);
    viewLlLanguage = null;
  }
}
