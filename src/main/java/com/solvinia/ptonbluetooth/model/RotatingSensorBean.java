/*
 * Describes a rotating-speed standard sensor: initDic maps labels to fields, getCMDString writes
 * the fields into a command string, and InitChooseSensorBean reads a device reply back into a new
 * bean.
 */
package com.solvinia.ptonbluetooth.model;

import com.solvinia.ptonbluetooth.tools.DeviceHelper;

public class RotatingSensorBean extends BaseSensorBean {

    @Override
    public void initDic(){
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
    /**
     * Joins the fields in the order XH, BH, LC, DW, XSW: XH "A", BH "B", LC "3000", DW "rpm", XSW
     * "1" give 9666:A+B+3000+rpm+1; Java string concatenation writes a null field as null.
     */
    @Override
    public String getCMDString(){
        String ret = "9666" +":";
        ret +=  XH+"+"; // 标准器型号
        ret +=  BH+"+"; // 标准器编号
        ret += LC+"+";
        ret += DW+"+";
        ret += XSW;
        return  ret;
    }

    /**
     * Returns null unless the text starts with DeviceHelper.GET_SEN and a colon; the part between
     * the first and second colon is split on + and read as id, XH, BH, LC, DW, XSW, so the id
     * leads here though getCMDString writes none.
     */
    public static RotatingSensorBean InitChooseSensorBean(String data){
        if(data.startsWith(DeviceHelper.GET_SEN+":")){
            String list[] = data.split(":")[1].split("\\+");
            RotatingSensorBean model = new RotatingSensorBean();
            model.setId(getVal(list, 0));
            model.setXH(getVal(list, 1));
            model.setBH(getVal(list, 2));
            model.setLC(getVal(list, 3));
            model.setDW(getVal(list, 4));
            model.setXSW(getVal(list, 5));
            return model;
        }
        return null;
    }


}
