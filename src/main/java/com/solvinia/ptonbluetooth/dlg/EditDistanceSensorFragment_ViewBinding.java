/*
 * Connects the fragment's annotated fields and its onClick method to the inflated layout. The
 * constructor looks up each required view by id and assigns the four buttons and the RecyclerView
 * to the fragment. It gives the four buttons and the cancel text a debouncing click listener that
 * forwards to onClick. unbind reverses this by clearing the fields and the listeners, and it may
 * only be called once.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class EditDistanceSensorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null value is how a second unbind call is detected.
   */
  private EditDistanceSensorFragment target;

  /**
   * These references are kept only so unbind can remove the click listeners it attached.
   */
  private View mBtnEditView;
  private View mBtnBiaoView;
  private View mBtnSaveView;
  private View mBtnDelView;
  private View mTvCancelView;

  @UiThread
  public EditDistanceSensorFragment_ViewBinding(final EditDistanceSensorFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onClick'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
    mBtnEditView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_biaoding, "field 'mBtnBiao' and method 'onClick'");
    target.mBtnBiao = Utils.castView(view, R.id.btn_biaoding, "field 'mBtnBiao'", Button.class);
    mBtnBiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    mBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDel' and method 'onClick'");
    target.mBtnDel = Utils.castView(view, R.id.btn_delete, "field 'mBtnDel'", Button.class);
    mBtnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The cancel view gets only a click listener and no field, because the fragment declares no
    // field for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    mTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException if called after the bindings were already cleared. Otherwise it
   * nulls the fragment's view fields and detaches every listener so the views no longer reference
   * the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditDistanceSensorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnEdit = null;
    target.mBtnBiao = null;
    target.mBtnSave = null;
    target.mBtnDel = null;
    target.mRecyclerView = null;

    mBtnEditView.setOnClickListener(null);
    mBtnEditView = null;
    mBtnBiaoView.setOnClickListener(null);
    mBtnBiaoView = null;
    mBtnSaveView.setOnClickListener(null);
    mBtnSaveView = null;
    mBtnDelView.setOnClickListener(null);
    mBtnDelView = null;
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
  }
}
