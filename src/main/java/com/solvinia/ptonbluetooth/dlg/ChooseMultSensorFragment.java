/*
 * Shows a dialog for choosing several sensors from mSensorBeans, keeping the choices in pick order
 * and numbering each checked row by its slot in that order. Tapping a row makes it the only
 * choice, while the row's tick box adds or removes it under mixing and channel-count rules.
 * Concentricity sensors act as one group: the row with id "92" is redirected to the "91" row, and
 * ticking any one selects every concentricity sensor. Every change to selectSensors is followed by
 * resetIndex and a redraw, so the row numbers stay in step. Confirm reports the first chosen
 * sensor to the listener and closes the dialog unless the status is OTHER.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.adapter.ChooseSensorAdapter;
import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.ConcentricitySensorBean;
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.tools.DataHelper;
import com.solvinia.ptonbluetooth.tools.DialogHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChooseMultSensorFragment extends BaseChooseSensorFragment {


  RecyclerView mRecyclerView;
  Button mBtnConfirm;
  TextView mTvCancel;
  Button mBtnAdd;

  /**
   * Chosen sensors in the order they were picked; a sensor's 1-based slot here is the number shown
   * on its row. Entries are matched to list rows by id, not by reference.
   */
  List<BaseSensorBean> selectSensors = new ArrayList<>();

  /**
   * Scans by id and returns the list index of the first chosen bean with the same id, or -1 if
   * none; for example, a match on the second entry gives 1.
   */
  private int getSelIndex(BaseSensorBean bean) {
    for (BaseSensorBean selBean : selectSensors) {
      if (selBean.getId().equals(bean.getId()))
        return selectSensors.indexOf(selBean);
    }
    return -1;
  }

  /**
   * Relabels every row: unchosen rows get an empty label, chosen ones their 1-based slot, so a
   * sensor at index 0 of selectSensors shows "1". It must run after each change to selectSensors,
   * or the numbers go stale.
   */
  private void resetIndex() {
    for (int i = 0; i < mSensorBeans.size(); i++) {
      int index = getSelIndex(mSensorBeans.get(i));
      if (index < 0)
        mSensorBeans.get(i).setIndex("");
      else
        mSensorBeans.get(i).setIndex(String.valueOf(index+1));
    }
  }

  /**
   * Returns the position of the first row whose id is "91", or -1 when no such row is listed.
   */
  private int get91ConcentricityPos() {
    for (int i = 0; i < mSensorBeans.size(); i++) {
      if (mSensorBeans.get(i).getId().equals("91"))
        return i;
    }
    return -1;
  }

  /**
   * A tap on the row with id "92" is treated as a tap on the "91" row, so the two act as one entry
   * for checks and selection; any other position comes back unchanged.
   */
  private int convertConcentricityPos(int pos) {
    if (mSensorBeans.get(pos).getId().equals("92"))
      pos = get91ConcentricityPos();
    return pos;
  }

  /**
   * Appends every ConcentricitySensorBean in list order, for example rows 2 and 5 with row 2
   * first. It does not look for entries already in selectSensors.
   */
  private void selAllConcentricitySensor() {
    for (int i = 0; i < mSensorBeans.size(); i++) {
      if (mSensorBeans.get(i) instanceof  ConcentricitySensorBean) {
        selectSensors.add(mSensorBeans.get(i));
      }
    }
  }

  @Override
  protected void initViewData() {
    mAdapter = new ChooseSensorAdapter(R.layout.adapter_choose_sensor_item, mSensorBeans);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row tap is a single choice: all checks are cleared and the selection is rebuilt from
        // this row alone, or from the whole concentricity group if the row is one of them.
        clearSelect();
        position = convertConcentricityPos(position);
        mSensorBeans.get(position).setChecked(true);

        selectSensors.clear();
        if (mSensorBeans.get(position) instanceof  ConcentricitySensorBean)
          selAllConcentricitySensor();
        else
          selectSensors.add(mSensorBeans.get(position));

        resetIndex();
        adapter.notifyDataSetChanged();
      }
    });
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is read before any redirect, so the editor opens for the tapped row itself,
        // even when its id is "92".
        BaseSensorBean bean = mSensorBeans.get(position);
        switch (view.getId()){
          case R.id.ll_edit:
            if (bean instanceof ForceSensorBean){
              EditSensorFragment fragment = new EditSensorFragment();
              fragment.setSelectSensor((ForceSensorBean) bean);
              fragment.show(getFragmentManager(), ChooseMultSensorFragment.class.getSimpleName());
              DialogHelper.showToastObvious(getContext(), getString(R.string.biaoding_warning));
            }
            else if (bean instanceof DistanceSensorBean || bean instanceof ConcentricitySensorBean){
              EditDistanceSensorFragment fragment = new EditDistanceSensorFragment();
              fragment.setSelectSensor((DistanceSensorBean) bean);
              fragment.show(getFragmentManager(), ChooseMultSensorFragment.class.getSimpleName());
              DialogHelper.showToastObvious(getContext(), getString(R.string.biaoding_warning));
            }
            break;
          case R.id.sel_check:
            position = convertConcentricityPos(position);
            //同心度传感器与力传感器不能混选，且选中数量不能超过通道数
            if ((getSelStatus() == SENSORSELECT.CONCENTRICITY || getSelStatus() == SENSORSELECT.MULT_CONCENTRICITY) && (mSensorBeans.get(position) instanceof ForceSensorBean)
                    || ((getSelStatus() == SENSORSELECT.FORCE || getSelStatus() == SENSORSELECT.MULT_FORCE) && (mSensorBeans.get(position) instanceof  ConcentricitySensorBean))
                    || (!mSensorBeans.get(position).isChecked() && getSelCount() > DataHelper.getMultSelDeviceChannelNum()-1))
            {
              // A refused toggle leaves the checks and the selection untouched. For example, with
              // 4 channels the count check refuses a tick once getSelCount() returns 4 or more; an
              // untick is never refused for the count.
              Toast toast = Toast.makeText(getActivity(), getString(R.string.select_sensor_notok), Toast.LENGTH_SHORT);
              toast.setGravity(Gravity.BOTTOM,0, 0);
              toast.show();
              return;
            }
            // After the toggle, an untick of a concentricity sensor removes every concentricity
            // entry, while any other sensor removes only the first entry with its id and stops.
            mSensorBeans.get(position).setChecked(!mSensorBeans.get(position).isChecked());
            if (!mSensorBeans.get(position).isChecked()) {
              Iterator<BaseSensorBean> it = selectSensors.iterator();
              while (it.hasNext()) {
                BaseSensorBean selBean = it.next();

                if (mSensorBeans.get(position) instanceof  ConcentricitySensorBean){
                  if (selBean instanceof  ConcentricitySensorBean)
                    it.remove();
                }
                else {
                  if (selBean.getId().equals(mSensorBeans.get(position).getId())) {
                    it.remove();
                    break;
                  }
                }
              }
            }
            else {
              // A tick appends at the end, so the new sensor takes the next number, such as "3"
              // when two are already chosen.
              if (mSensorBeans.get(position) instanceof  ConcentricitySensorBean)
                selAllConcentricitySensor();
              else
                selectSensors.add(mSensorBeans.get(position));
            }
            // Renumbers and redraws after each accepted toggle.
            resetIndex();
            adapter.notifyDataSetChanged();
            break;
        }
      }
    });
  }

  /**
   * Returns the live list itself, so later taps change what the caller holds.
   */
  public List<BaseSensorBean> getSelSensorList(){
    return selectSensors;
  }

  @Override
  protected int setLayout() {
    return R.layout.choose_sensor_layout;
  }

  @Override
  protected void clearSensor(){
    super.clearSensor();
  }

  @Override
  protected void onAddSensor(BaseSensorBean sensor) {
    // A null sensor or one whose id is already listed is ignored, so each id appears at most once
    // in the list.
    if (sensor == null)
      return;
    //判断sensor是否在已存在列表中
    boolean isExist = false;
    for (int i=0; i < mSensorBeans.size(); i++){
      if (mSensorBeans.get(i).getId().equals(sensor.getId())){
        isExist = true;
        break;
      }
    }
    if (isExist)
      return;

    // A sensor that is still in the selection (matched by id) comes back checked and numbered,
    // and takes its slot there, so the selection holds the sensor as the box lists it now.
    if (selectSensors.size() > 0) {
      int index = getSelIndex(sensor);
      if (index >= 0) {
        selectSensors.set(index, sensor);
        sensor.setChecked(true);
        sensor.setIndex(String.valueOf(index+1));
      }
    }
    // New sensors go to the end of the list, followed by a redraw.
    mSensorBeans.add(sensor);
    mAdapter.notifyDataSetChanged();
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_confirm:
        // Only the OTHER status clears this flag; every other status closes the dialog and allows
        // the report below.
        boolean isNeedCall = true;
        if (getSelStatus() == SENSORSELECT.FORCE || getSelStatus() == SENSORSELECT.MULT_CONCENTRICITY) {
          dismiss();
        } else if (getSelStatus() == SENSORSELECT.DISTANCE) {
          dismiss();
        }
        else if (getSelStatus() == SENSORSELECT.BOTH) {
          dismiss();
        }

        else if (getSelStatus() == SENSORSELECT.OTHER) {
          isNeedCall = false;
          clearSelect();
          Toast toast = Toast.makeText(getActivity(), getString(R.string.select_sensor_notok), Toast.LENGTH_SHORT);
          toast.setGravity(Gravity.BOTTOM,0, 0);
          toast.show();
        } else {
          dismiss();
        }

        // Only the first chosen sensor is reported, for example the one numbered "1" when three
        // are ticked; the whole selection is available from getSelSensorList.
        if (listener != null && selectSensors.size() > 0 && isNeedCall) {
          listener.onChooseSensorListener(selectSensors.get(0));
        }
        break;
      case R.id.tv_cancel:
        dismiss();
        break;
      // Opens an empty sensor editor and shows the calibration warning toast.
      case R.id.btn_add:
        EditSensorFragment fragment = new EditSensorFragment();
        fragment.show(getFragmentManager(), ChooseMultSensorFragment.class.getSimpleName());
        DialogHelper.showToastObvious(getContext(), getString(R.string.biaoding_warning));
        break;
    }
  }
}
