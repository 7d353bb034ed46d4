/*
 * Wires BigValueFragment's view fields and click handling to an inflated layout: the constructor
 * looks up each view by resource ID, stores it in the fragment, and sends clicks on the unit
 * selector, the zero control, btn_lmd and btn_switch to target.onClick. ButterKnife.bind(this,
 * view) in the fragment builds this and returns it as the Unbinder that onDestroyView calls, which
 * clears the fields and listeners.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class BigValueFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind checks this to reject a second call.
   */
  private BigValueFragment target;

  /**
   * The four clicked views, kept only so unbind can remove their listeners.
   */
  private View view2131231239;
  private View view2131231238;
  private View view2131230779;
  private View view2131230792;

  public BigValueFragment_ViewBinding(final BigValueFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.bigVal1Text = Utils.findRequiredViewAsType(source, R.id.bigVal1Text, "field 'bigVal1Text'", TextView.class);
    target.bigVal2Text = Utils.findRequiredViewAsType(source, R.id.bigVal2Text, "field 'bigVal2Text'", TextView.class);
    target.bigValPanel = Utils.findRequiredViewAsType(source, R.id.bigValPanel, "field 'bigValPanel'", LinearLayout.class);
    target.bigJDPanel = Utils.findRequiredViewAsType(source, R.id.bigJDPanel, "field 'bigJDPanel'", LinearLayout.class);
    target.tv_bigVal1 = Utils.findRequiredViewAsType(source, R.id.tv_bigVal1, "field 'tv_bigVal1'", TextView.class);
    target.tv_bigVal2 = Utils.findRequiredViewAsType(source, R.id.tv_bigVal2, "field 'tv_bigVal2'", TextView.class);
    target.tv_bigVal1Unit = Utils.findRequiredViewAsType(source, R.id.tv_bigVal1Unit, "field 'tv_bigVal1Unit'", TextView.class);
    target.tv_bigVal2Unit = Utils.findRequiredViewAsType(source, R.id.tv_bigVal2Unit, "field 'tv_bigVal2Unit'", TextView.class);
    target.bigLMDPanel = Utils.findRequiredViewAsType(source, R.id.bigLMDPanel, "field 'bigLMDPanel'", LinearLayout.class);
    target.tv_bigVal3 = Utils.findRequiredViewAsType(source, R.id.tv_bigVal3, "field 'tv_bigVal3'", TextView.class);
    target.tv_bigVal3Unit = Utils.findRequiredViewAsType(source, R.id.tv_bigVal3Unit, "field 'tv_bigVal3Unit'", TextView.class);
    // Views with a click handler are found once, then cast and assigned, and the same reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_bigSelectUnit, "field 'tv_bigSelectUnit' and method 'onClick'");
    target.tv_bigSelectUnit = Utils.castView(view, R.id.tv_bigSelectUnit, "field 'tv_bigSelectUnit'", TextView.class);
    view2131231239 = view;
    // Debouncing listeners ignore a click arriving before the main looper has run again after an
    // earlier one, so a double tap does not toggle a mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bigClearZero, "field 'tv_bigClearZero' and method 'onClick'");
    target.tv_bigClearZero = Utils.castView(view, R.id.tv_bigClearZero, "field 'tv_bigClearZero'", TextView.class);
    view2131231238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lmd, "field 'btn_lmd' and method 'onClick'");
    target.btn_lmd = Utils.castView(view, R.id.btn_lmd, "field 'btn_lmd'", Button.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btn_switch' and method 'onClick'");
    target.btn_switch = Utils.castView(view, R.id.btn_switch, "field 'btn_switch'", Button.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BigValueFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, so the fragment holds no views after its view is
    // destroyed.
    target.bigVal1Text = null;
    target.bigVal2Text = null;
    target.bigValPanel = null;
    target.bigJDPanel = null;
    target.tv_bigVal1 = null;
    target.tv_bigVal2 = null;
    target.tv_bigVal1Unit = null;
    target.tv_bigVal2Unit = null;
    target.bigLMDPanel = null;
    target.tv_bigVal3 = null;
    target.tv_bigVal3Unit = null;
    target.tv_bigSelectUnit = null;
    target.tv_bigClearZero = null;
    target.btn_lmd = null;
    target.btn_switch = null;

    // Listeners are removed so the views no longer call back into the fragment.
    view2131231239.setOnClickListener(null);
    view2131231239 = null;
    view2131231238.setOnClickListener(null);
    view2131231238 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
  }
}
