/*
 * Fills the inherited maps for the force report: dic pairs unprefixed standard-device labels with
 * Sensor* fields and has no unit entry, and dic_list pairs per-point column labels with row
 * properties, including 检测点 for Index, which the displacement and rotating beans do not map.
 */
package com.solvinia.ptonbluetooth.model;

public class ReportForceDataBean extends BaseSensorReportDataBean {

    public void initDic(){
        dic.put("标准器名称","SensorName");
        dic.put("测量范围","SensorLC");
        dic.put("标准器编号","SensorBH");
        dic.put("标准器型号","SensorXH");
        dic.put("证书有效日期","SensorZSYXRQ");
        dic.put("技术指标","SensorJSZB");
        dic.put("证书号","SensorZSH");

        dic_list.put("检测点","Index");
        dic_list.put("检定点","Point");
        dic_list.put("仪器示值1","Val1");
        dic_list.put("仪器示值2","Val2");
        dic_list.put("仪器示值3","Val3");
        dic_list.put("重复性误差","CFXWC");
        dic_list.put("相对误差","DeviationEx");
        dic_list.put("平均值","AvgEx");

    }
}
