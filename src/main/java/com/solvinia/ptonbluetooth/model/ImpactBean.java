/*
 * Parses a GET_SEN reply into an impact sensor bean, keeping the base class's empty label and
 * command hooks.
 */
package com.solvinia.ptonbluetooth.model;

import com.solvinia.ptonbluetooth.tools.DeviceHelper;

public class ImpactBean extends BaseSensorBean {
    public static ImpactBean InitChooseSensorBean(String value,String xh){
        if (!value.startsWith( DeviceHelper.GET_SEN+":"))
            return null;

        value = value.split(":")[1];
        String[] values = value.split("\\+");
        ImpactBean sensor = new ImpactBean();
        sensor.setId(getVal(values,0));
        // XH comes from the caller, so part 1 of the reply is skipped; the other fields are read
        // from positions 0 and 2 to 5.
        sensor.setXH(xh);
        sensor.setBH(getVal(values,2));
        sensor.setLC(getVal(values,3));
        sensor.setDW(getVal(values,4));
        sensor.setXSW(getVal(values,5));
        return sensor;
    }
}
