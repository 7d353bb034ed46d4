/*
 * Binds the single-choice dialog's list and its confirm, cancel and add buttons to the fragment's
 * fields, and sends each button's click to the fragment's onClick, which switches on the view id.
 * The three clickable views are kept so that unbind can remove their listeners. unbind nulls the
 * fields and listeners and throws IllegalStateException if the binding was already cleared.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class ChooseSensorFragment_ViewBinding implements Unbinder {
  private ChooseSensorFragment target;

  private View mConfirmView;
  private View mCancelView;
  private View mAddView;

  public ChooseSensorFragment_ViewBinding(final ChooseSensorFragment target, View source) {
    this.target = target;

    // The list is looked up without a click handler, while each button lookup also wires onClick.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    mConfirmView = view;
    // The debouncing wrapper drops a second click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    mCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onClick'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    mAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseSensorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnConfirm = null;
    target.mTvCancel = null;
    target.mBtnAdd = null;

    // Clearing the listeners keeps clicks on these views from reaching a fragment that has been
    // released.
    mConfirmView.setOnClickListener(null);
    mConfirmView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
    mAddView.setOnClickListener(null);
    mAddView = null;
  }
}
