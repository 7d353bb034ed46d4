/*
 * Fills the inherited maps for the rotating-speed report: dic pairs each 转速-prefixed
 * standard-device label, unit included, with a Sensor* field or DW, and dic_list pairs per-point
 * column labels with Point, Val1–Val3, CFXWC, DeviationEx and AvgEx.
 */
package com.solvinia.ptonbluetooth.model;

public class ReportRotatingDataBean extends BaseSensorReportDataBean {
    public void initDic(){
        dic.put("转速传感器名称","SensorName");
        dic.put("转速测量范围","SensorLC");
        dic.put("转速标准器编号","SensorBH");
        dic.put("转速标准器型号","SensorXH");
        dic.put("转速证书有效日期","SensorZSYXRQ");
        dic.put("转速技术指标","SensorJSZB");
        dic.put("转速证书号","SensorZSH");
        dic.put("转速单位","DW");

        dic_list.put("转速检定点","Point");
        dic_list.put("转速示值1","Val1");
        dic_list.put("转速示值2","Val2");
        dic_list.put("转速示值3","Val3");
        dic_list.put("转速重复性误差","CFXWC");
        dic_list.put("转速相对误差","DeviationEx");
        dic_list.put("转速平均值","AvgEx");

    }
}
