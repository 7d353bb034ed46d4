/*
 * Keeps a list of discovered sensors for a sensor-picking dialog and answers questions about which
 * of them are checked. Messages posted to the handler add a sensor, empty the list or report a
 * selected MAC, and each add or clear tells the adapter to redraw. The list is static, so every
 * instance of every subclass reads and writes the same beans, and its contents outlive any single
 * dialog. The selection helpers scan the checked flags on that list, while subclasses supply the
 * layout and the view setup required by the dialog base.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solvinia.ptonbluetooth.adapter.ChooseSensorAdapter;
import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.ConcentricitySensorBean;
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.SensorPara;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChooseSensorFragment extends BaseDialogFragment {
    /**
     * Result of getSelStatus, which classifies how many sensors of each kind are checked.
     */
    public enum SENSORSELECT {
        NONE, FORCE, DISTANCE, BOTH, CONCENTRICITY, MULT_FORCE, MULT_CONCENTRICITY, OTHER
    }

    /**
     * Shared by all instances, and getCurSelIndex, getSelCount, getSelStatus and clearSelect all
     * read or reset the checked flags of these beans.
     */
    public static List<BaseSensorBean> mSensorBeans = new ArrayList<>();
    protected ChooseSensorListener listener;

    public void setOnChooseSensorListener(ChooseSensorListener l) {
        this.listener = l;
    }

    protected ChooseSensorAdapter mAdapter;
    /**
     * Each case checks the payload type before casting, so a message whose obj is null or of the
     * wrong type is dropped without effect.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DeviceHelper.Fragment_Find_Sensor:
                    if (msg.obj != null && msg.obj instanceof BaseSensorBean) {
                        BaseSensorBean bean = (BaseSensorBean) msg.obj;
                        onAddSensor(bean);
                    }
                    break;
                case DeviceHelper.Fragment_Clear_Sensor:
                    //清除传感器
                    clearSensor();
                    break;
                case DeviceHelper.Fragment_Select_Sensor:
                    if (msg.obj != null && msg.obj instanceof String) {
                        String mac = (String) msg.obj;
                        onSelectSensor(mac);

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Left empty here, so subclasses only need to provide initViewData and setLayout.
     */
    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {

    }

    /**
     * 选择传感器的接口
     */
    public interface ChooseSensorListener {

        void onChooseSensorListener(BaseSensorBean bean);
    }

    /**
     * 获得当前选中的条目，没有选中时返回-1
     */
    protected int getCurSelIndex() {
        // Returns the index of the first checked bean only, and an empty list or a list with
        // nothing checked gives -1.
        int ret = -1, i = 0;
        for (BaseSensorBean bean : mSensorBeans) {
            if (bean.isChecked()) {
                ret = i;
                break;
            }
            i++;
        }
        return ret;
    }

    /**
     * 选中item个数
     */
    protected int getSelCount() {
        int ret = 0;
        for (BaseSensorBean bean : mSensorBeans) {
            if (bean.isChecked()) {
                ret++;
            }
        }
        return ret;
    }

    /**
     * 选择张力、位移传感器
     */
    protected SENSORSELECT getSelStatus() {
        SENSORSELECT ret = SENSORSELECT.OTHER;
        int nSelectForceCount = 0;
        int nSelectDistanceCount = 0;
        int nConcentricitySelectCount = 0;
        // Each checked bean is counted in at most one tally, tested as force first, then
        // concentricity, then distance, and beans of any other type are not counted.
        for (BaseSensorBean bean : mSensorBeans) {
            if (bean.isChecked()) {
                if (bean instanceof ForceSensorBean) {
                    //张力传感器
                    nSelectForceCount++;
                } else if (bean instanceof ConcentricitySensorBean) {
                    //拉压同心度传感器
                    nConcentricitySelectCount++;
                } else if (bean instanceof DistanceSensorBean) {
                    //位移传感器
                    nSelectDistanceCount++;
                }
            }
        }
        // The branch order decides overlapping cases: one force plus one concentricity gives
        // FORCE, one distance plus one concentricity gives DISTANCE, and two distance sensors with
        // nothing else fall through to OTHER because NONE needs both the force and distance counts
        // at zero.
        if (nSelectForceCount == 1 && nSelectDistanceCount == 1) {
            ret = SENSORSELECT.BOTH;   //同时开始张力、位移数据
        } else if (nSelectForceCount == 1 && nSelectDistanceCount == 0) {
            ret = SENSORSELECT.FORCE; //开始张力数据
        } else if (nSelectForceCount == 0 && nSelectDistanceCount == 1) {
            ret = SENSORSELECT.DISTANCE; //开始位移数据
        } else if (nSelectForceCount == 0 && nConcentricitySelectCount == 1) {
            ret = SENSORSELECT.CONCENTRICITY; //开始拉压同心度数据
        } else if (nSelectForceCount > 1) {
            ret = SENSORSELECT.MULT_FORCE; //多个张力传感器
        } else if (nConcentricitySelectCount > 1) {
            ret = SENSORSELECT.MULT_CONCENTRICITY; //多个拉压同心度传感器
        } else if (nSelectForceCount == 0 && nSelectDistanceCount == 0) {
            ret = SENSORSELECT.NONE;  //都没选择
        } else {
            ret = SENSORSELECT.OTHER;
        }
        return ret;
    }

    protected void clearSelect() {
        for (int i = 0; i < mSensorBeans.size(); i++) {
            mSensorBeans.get(i).setChecked(false);
        }
    }

    /**
     * Because the list is static, this empties it for every subclass instance, not just this
     * dialog.
     */
    protected void clearSensor() {
        if (mSensorBeans != null) {
            mSensorBeans.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void onAddSensor(BaseSensorBean bean) {
        if (bean == null) {
            return;
        }
        // Duplicates are detected by id, so a sensor reported again while it is already listed is
        // ignored and keeps its current checked state.
        for (int i = 0; i < mSensorBeans.size(); i++) {
            if (mSensorBeans.get(i).getId().equals(bean.getId())) {
                return;
            }
        }
        // A bean whose id matches the sensor already chosen in SensorPara appears pre-checked.
        if (SensorPara.getSelSensor() != null && SensorPara.getSelSensor().getId().equals(bean.getId())) {
            bean.setChecked(true);
        }
        mSensorBeans.add(bean);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only logs here, and subclasses override it to react to a selection that arrives through the
     * handler.
     */
    protected void onSelectSensor(String mac) {
        Log.i("onSelectSensor:", mac);
    }
}
