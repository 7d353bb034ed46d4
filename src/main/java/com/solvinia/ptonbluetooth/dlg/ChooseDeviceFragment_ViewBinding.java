/*
 * Looks up four required views in the fragment's inflated layout and stores them in the fragment's
 * fields; unbind later sets them back to null. The constructor must run first, and unbind may run
 * only once after it, since a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class ChooseDeviceFragment_ViewBinding implements Unbinder {
  private ChooseDeviceFragment target;

  public ChooseDeviceFragment_ViewBinding(ChooseDeviceFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view is
    // not of the given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", Button.class);
  }

  @Override
  public void unbind() {
    ChooseDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnConfirm = null;
    target.mTvCancel = null;
    target.btn_scan = null;
  }
}
