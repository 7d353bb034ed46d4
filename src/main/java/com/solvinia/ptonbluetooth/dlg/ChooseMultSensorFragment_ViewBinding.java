/*
 * Binds the multi-choice dialog's list and three buttons to the fragment's fields and routes each
 * button click to the fragment's one onClick, which branches on the view id. The constructor keeps
 * each clickable view so unbind can detach its listener afterwards. unbind clears fields and
 * listeners and throws if it is called a second time.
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

public class ChooseMultSensorFragment_ViewBinding implements Unbinder {
  private ChooseMultSensorFragment target;

  private View mConfirmView;
  private View mCancelView;
  private View mAddView;

  public ChooseMultSensorFragment_ViewBinding(final ChooseMultSensorFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    mConfirmView = view;
    // A debouncing listener ignores a repeat click that comes before the previous one is handled,
    // so one double tap cannot confirm twice.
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
    ChooseMultSensorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnConfirm = null;
    target.mTvCancel = null;
    target.mBtnAdd = null;

    // Detaching the listeners stops these views from calling into the fragment once it is
    // released.
    mConfirmView.setOnClickListener(null);
    mConfirmView = null;
    mCancelView.setOnClickListener(null);
    mCancelView = null;
    mAddView.setOnClickListener(null);
    mAddView = null;
  }
}
