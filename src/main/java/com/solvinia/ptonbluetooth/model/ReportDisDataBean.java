/*
 * Fills the inherited maps for the displacement report: dic pairs each 位移-prefixed standard-device
 * label, unit included, with a Sensor* field or DW, and dic_list pairs per-point column labels
 * with Point, Val1–Val3, CFXWC, DeviationEx and AvgEx.
 */
package com.solvinia.ptonbluetooth.model;

public class ReportDisDataBean extends BaseSensorReportDataBean {
    public void initDic(){
        dic.put("位移传感器名称","SensorName");
        dic.put("位移测量范围","SensorLC");
        dic.put("位移标准器编号","SensorBH");
        dic.put("位移标准器型号","SensorXH");
        dic.put("位移证书有效日期","SensorZSYXRQ");
        dic.put("位移技术指标","SensorJSZB");
        dic.put("位移证书号","SensorZSH");
        dic.put("位移单位","DW");

        dic_list.put("位移检定点","Point");
        dic_list.put("位移示值1","Val1");
        dic_list.put("位移示值2","Val2");
        dic_list.put("位移示值3","Val3");
        dic_list.put("位移重复性误差","CFXWC");
        dic_list.put("位移相对误差","DeviationEx");
        dic_list.put("位移平均值","AvgEx");
    }
}
