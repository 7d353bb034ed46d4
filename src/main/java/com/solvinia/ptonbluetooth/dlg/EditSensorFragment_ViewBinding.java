/*
 * Connects EditSensorFragment to its layout. The constructor looks up each required view by id,
 * stores the four buttons and the RecyclerView in the fragment's fields, and routes every click to
 * the fragment's single onClick. The clickable views are kept here so that unbind can detach their
 * listeners and clear the fragment's fields.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvinia.ptonbluetooth.R;

public class EditSensorFragment_ViewBinding implements Unbinder {
  private EditSensorFragment target;

  private View btnEditView;
  private View btnBiaoView;
  private View btnSaveView;
  private View btnDeleteView;
  private View tvCancelView;

  /**
   * Utils.findRequiredView fails if an id is absent from source, so all six ids must exist in the
   * inflated layout. DebouncingOnClickListener filters rapid repeat clicks before calling onClick.
   */
  @UiThread
  public EditSensorFragment_ViewBinding(final EditSensorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onClick'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_biaoding, "field 'mBtnBiao' and method 'onClick'");
    target.mBtnBiao = Utils.castView(view, R.id.btn_biaoding, "field 'mBtnBiao'", Button.class);
    btnBiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDel' and method 'onClick'");
    target.mBtnDel = Utils.castView(view, R.id.btn_delete, "field 'mBtnDel'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The cancel view gets only a click listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Works once per binding: target is cleared first, so a second call throws.
   */
  @Override
  public void unbind() {
    EditSensorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnEdit = null;
    target.mBtnBiao = null;
    target.mBtnSave = null;
    target.mBtnDel = null;
    target.mRecyclerView = null;

    // Listeners are removed from the stored views so that those views no longer reach the
    // fragment.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btnBiaoView.setOnClickListener(null);
    btnBiaoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
