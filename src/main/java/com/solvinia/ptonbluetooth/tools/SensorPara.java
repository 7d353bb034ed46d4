/*
 * Process-wide static holder for the sensor currently chosen, the last chosen sensor of each of
 * four subtypes, and the list of all chosen sensors. setSelSensor always replaces the current
 * sensor but fills only the slot whose subtype matches. Every getter returns null until its setter
 * has been called.
 */
package com.solvinia.ptonbluetooth.tools;

import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.ConcentricitySensorBean;
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.model.RotatingSensorBean;

import java.util.List;

public class SensorPara {
    // [ 保存传感器数据
    private static BaseSensorBean mCurSensor;
    private static ForceSensorBean mForceSensor;
    private static DistanceSensorBean mDistanceSensor;
    private static RotatingSensorBean mRotatingSensor;
    private static ConcentricitySensorBean mConcentricitySensor;

    private static List<BaseSensorBean> mSelectSensor;
    // ]

    // [ 设置选定的传感器
    public static void setSelSensor(BaseSensorBean mCurSensor) {
        // The typed slots are never cleared. If a force sensor is selected and then a distance
        // sensor, getSelSensor returns the distance sensor while getForceSensor still returns the
        // force one. Passing null sets the current sensor to null and leaves all four typed slots
        // unchanged.
        SensorPara.mCurSensor = mCurSensor;
        if(SensorPara.mCurSensor instanceof ForceSensorBean) {
            mForceSensor = (ForceSensorBean)SensorPara.mCurSensor;
        } else if(SensorPara.mCurSensor instanceof DistanceSensorBean) {
            mDistanceSensor = (DistanceSensorBean)SensorPara.mCurSensor;
        } else if(SensorPara.mCurSensor instanceof RotatingSensorBean) {
            mRotatingSensor = (RotatingSensorBean)SensorPara.mCurSensor;
        } else if(SensorPara.mCurSensor instanceof ConcentricitySensorBean) {
            mConcentricitySensor = (ConcentricitySensorBean)SensorPara.mCurSensor;
        }
    }
    // ]

    // [ 获取选定的传感器
    public static BaseSensorBean getSelSensor() {
        return mCurSensor;
    }

    public static ForceSensorBean getForceSensor() {
        return mForceSensor;
    }

    public static DistanceSensorBean getDistanceSensor() {
        return mDistanceSensor;
    }

    public static RotatingSensorBean getRotatingSensor() {
        return mRotatingSensor;
    }

    public static ConcentricitySensorBean getConcentricitySensor() {
        return mConcentricitySensor;
    }
    // ]

    // [ 设置所选的所有传感器
    public static void setAllSelSensors(List<BaseSensorBean> sels) {
        // Stores the given list object itself, so later changes the caller makes to that list are
        // seen through getAllSelSensor.
        mSelectSensor = sels;
    }

    public static List<BaseSensorBean> getAllSelSensor() {
        return mSelectSensor;
    }
    // ]
}
