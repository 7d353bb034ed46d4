/*
 * Adds the identifying fields of the sensor a report was made with to the base report maps, each
 * with a plain getter and setter.
 */
package com.solvinia.ptonbluetooth.model;

public class BaseSensorReportDataBean extends BaseReportDataBean {
    //对应传感器
    private String SensorZSH;
    /**
     * Unlike BaseSensorBean, these fields have no initializers and stay null until set, so code
     * that formats a report from them must allow for null.
     */
    private String SensorName;
    private String SensorLC;
    private String SensorBH;
    private String SensorXH;
    private String SensorZSYXRQ;
    private String SensorJSZB;
    /**
     * DW is held here separately from the sensor bean's own DW, which defaults to "N"; nothing in
     * this class copies one to the other.
     */
    private String DW;


    public String getSensorZSH() {
        return SensorZSH;
    }

    public void setSensorZSH(String sensorZSH) {
        SensorZSH = sensorZSH;
    }

    public String getSensorName() {
        return SensorName;
    }

    public void setSensorName(String sensorName) {
        SensorName = sensorName;
    }

    public String getSensorLC() {
        return SensorLC;
    }

    public void setSensorLC(String sensorLC) {
        SensorLC = sensorLC;
    }

    public String getSensorBH() {
        return SensorBH;
    }

    public void setSensorBH(String sensorBH) {
        SensorBH = sensorBH;
    }

    public String getSensorXH() {
        return SensorXH;
    }

    public void setSensorXH(String sensorXH) {
        SensorXH = sensorXH;
    }

    public String getSensorZSYXRQ() {
        return SensorZSYXRQ;
    }

    public void setSensorZSYXRQ(String sensorZSYXRQ) {
        SensorZSYXRQ = sensorZSYXRQ;
    }

    public String getSensorJSZB() {
        return SensorJSZB;
    }

    public void setSensorJSZB(String sensorJSZB) {
        SensorJSZB = sensorJSZB;
    }

    public String getDW() {
        return DW;
    }

    public void setDW(String DW) {
        this.DW = DW;
    }
}
