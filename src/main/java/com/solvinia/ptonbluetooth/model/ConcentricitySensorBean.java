/*
 * Builds a concentricity sensor from a GET_SEN reply using the distance layout, so it inherits the
 * distance bean's labels and save command.
 */
package com.solvinia.ptonbluetooth.model;

import com.solvinia.ptonbluetooth.tools.DeviceHelper;

public class ConcentricitySensorBean extends DistanceSensorBean {
    /**
     * Uses the same field positions as DistanceSensorBean, but XH gets the caller's prefix
     * directly, and an id of "92" hides the check radio.
     */
    public static ConcentricitySensorBean InitChooseSensorBean(String value, String prefix){
        if (!value.startsWith( DeviceHelper.GET_SEN+":"))
            return null;

        value = value.split(":")[1];
        String[] values = value.split("\\+");
        ConcentricitySensorBean sensor = new ConcentricitySensorBean();
        sensor.setId(getVal(values,0));
        sensor.setXH(prefix+getVal(values,1));
        sensor.setBH(getVal(values,2));
        sensor.setLC(getVal(values,3));
        sensor.setDW(getVal(values,4));
        sensor.setXSW(getVal(values,5));
        if (sensor.getId().equals("92")){
            sensor.setShowCheckRaido(false);
        }
        return sensor;
    }
}
