/*
 * Shows a dialog for choosing one sensor from mSensorBeans, or for opening an editor for an
 * existing or new sensor. Tapping a row clears every check and checks only that row, while the
 * row's tick box does nothing. Confirm reports the checked row to the listener and then acts on
 * the selection status: most statuses close the dialog, BOTH also opens ValueActivity, and OTHER
 * keeps it open with a warning toast.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.ValueActivity;
import com.solvinia.ptonbluetooth.adapter.ChooseSensorAdapter;
import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.tools.DialogHelper;

/**
 * 选择数据源传感器（从列表中选择传感器或自定义传感器）
 */
public class ChooseSensorFragment extends BaseChooseSensorFragment {


  RecyclerView mRecyclerView;
  Button mBtnConfirm;
  TextView mTvCancel;
  Button mBtnAdd;

  @Override
  protected void initViewData() {
    mAdapter = new ChooseSensorAdapter(R.layout.adapter_choose_sensor_item, mSensorBeans);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row tap is a single choice: all checks are cleared, then this row is checked and the
        // list redrawn.
        clearSelect();
        mSensorBeans.get(position).setChecked(true);
        adapter.notifyDataSetChanged();
      }
    });
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only ForceSensorBean and DistanceSensorBean rows open an editor; any other type does
        // nothing on the edit tap.
        BaseSensorBean bean = mSensorBeans.get(position);
        switch (view.getId()){
          case R.id.ll_edit:
            if (bean instanceof ForceSensorBean){
              EditSensorFragment fragment = new EditSensorFragment();
              fragment.setSelectSensor((ForceSensorBean) bean);
              fragment.show(getFragmentManager(), ChooseSensorFragment.class.getSimpleName());
              DialogHelper.showToastObvious(getContext(), getString(R.string.biaoding_warning));
            }
            else if (bean instanceof DistanceSensorBean){
              EditDistanceSensorFragment fragment = new EditDistanceSensorFragment();
              fragment.setSelectSensor((DistanceSensorBean) bean);
              fragment.show(getFragmentManager(), ChooseSensorFragment.class.getSimpleName());
              DialogHelper.showToastObvious(getContext(), getString(R.string.biaoding_warning));
            }
            break;
          // Tick box taps are accepted but change nothing; rows are chosen by tapping the row
          // itself.
          case R.id.sel_check:
            break;
        }
      }
    });
  }

  @Override
  protected int setLayout() {
    return R.layout.choose_sensor_layout;
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_confirm:
        // The listener is called before the status check, except when the status is OTHER, which
        // is rejected below. A result of -1 means no row is checked and nothing is reported.
        int selIndex = getCurSelIndex();
        if (listener != null && selIndex != -1 && getSelStatus() != SENSORSELECT.OTHER)
          listener.onChooseSensorListener(mSensorBeans.get(selIndex));
        if (getSelStatus() == SENSORSELECT.FORCE) {
          dismiss();
        } else if (getSelStatus() == SENSORSELECT.DISTANCE) {
          dismiss();
        }
        else if (getSelStatus() == SENSORSELECT.BOTH) {
          dismiss();
          // BOTH is the only status that also opens ValueActivity after closing the dialog.
          startActivity(new Intent(getActivity(), ValueActivity.class));
        }

        else if (getSelStatus() == SENSORSELECT.OTHER) {
          // For OTHER the dialog stays open with its checks cleared, and the listener was not
          // called above.
          clearSelect();
          Toast toast = Toast.makeText(getActivity(), getString(R.string.select_sensor_notok), Toast.LENGTH_SHORT);
          toast.setGravity(Gravity.BOTTOM,0, 0);
          toast.show();
        } else {
          dismiss();
        }
        break;
      case R.id.tv_cancel:
        dismiss();
        break;
      // Opens an empty sensor editor and shows the calibration warning toast.
      case R.id.btn_add:
        EditSensorFragment fragment = new EditSensorFragment();
        fragment.show(getFragmentManager(), ChooseSensorFragment.class.getSimpleName());
        DialogHelper.showToastObvious(getContext(), getString(R.string.biaoding_warning));
        break;
    }
  }
}
