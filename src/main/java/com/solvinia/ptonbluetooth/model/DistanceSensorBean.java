/*
 * Describes a distance sensor. initDic fills the label maps, getCMDString builds the save command,
 * and InitChooseSensorBean parses a GET_SEN reply into a new bean.
 */
package com.solvinia.ptonbluetooth.model;

import com.solvinia.ptonbluetooth.tools.DeviceHelper;

import java.util.HashMap;

public class DistanceSensorBean extends BaseSensorBean {

    @Override
    public void initDic() {
        dic.put("测量范围","LC");
        dic.put("标准器编号","BH");
        dic.put("标准器型号","XH");
        dic.put("单位","DW");
        dic.put("小数位","XSW");

        dic_list.put("标定点","Point");
        dic_list.put("仪器示值1","Result1");
        dic_list.put("仪器示值2","Result2");
        dic_list.put("仪器示值3","Result3");
        dic_list.put("平均值","AvgValueString");
    }

    @Override
    public String getCMDString() {
        // The save command carries five '+'-joined fields, XH, BH, LC, DW and XSW, after the
        // SAV_DIS_DATA prefix and ':', and it has no Id; none of these values may contain '+'.
        String cmd = DeviceHelper.SAV_DIS_DATA+":";
        cmd += XH+"+";//xh
        cmd += BH+"+";//bh
        cmd += LC+"+";//lc
        cmd += DW+"+";//dw
        cmd += XSW;//小数位
        return cmd;
    }

    public static DistanceSensorBean InitChooseSensorBean(String value,HashMap<String,String> dic_idTOxh){
        if (!value.startsWith( DeviceHelper.GET_SEN+":"))
            return null;

        value = value.split(":")[1];
        String[] values = value.split("\\+");
        DistanceSensorBean sensor = new DistanceSensorBean();
        sensor.setId(getVal(values,0));
        // Id selects a prefix from dic_idTOxh: with id "3" mapped to "P" and part 1 "200", XH
        // becomes "P200". An unmapped id adds no prefix.
        String xh = dic_idTOxh.containsKey(sensor.getId())?dic_idTOxh.get(sensor.getId()):"";
        sensor.setXH(xh + getVal(values,1));
        sensor.setBH(getVal(values,2));
        sensor.setLC(getVal(values,3));
        sensor.setDW(getVal(values,4));
        sensor.setXSW(getVal(values,5));
        return sensor;
    }
}
