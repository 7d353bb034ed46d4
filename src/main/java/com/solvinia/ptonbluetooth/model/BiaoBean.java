/*
 * Plain holder for one calibration row; rows sort by their point value, so sorting a list of rows
 * puts it in ascending order of point.
 */
package com.solvinia.ptonbluetooth.model;

/**
 * 标定表的一行：标定点、三次读数、平均值和系数；按标定点升序排列
 */
public class BiaoBean implements Comparable<BiaoBean> {
    /**
     * -1 marks a row whose point has not been set; the strings start empty rather than null.
     */
    private double point = -1;
    private String result1 = "";
    private String result2 = "";
    private String result3 = "";
    private String avgValueString = "";
    private double avgValue;
    private double k;
    private int selectIndex = -1;

    public double getPoint() {
        return point;
    }

    public void setPoint(double point) {
        this.point = point;
    }

    public String getResult1() {
        return result1;
    }

    public void setResult1(String result1) {
        this.result1 = result1;
    }

    public String getResult2() {
        return result2;
    }

    public void setResult2(String result2) {
        this.result2 = result2;
    }

    public String getResult3() {
        return result3;
    }

    public void setResult3(String result3) {
        this.result3 = result3;
    }

    public String getAvgValueString() {
        return avgValueString;
    }

    public void setAvgValueString(String avgValueString) {
        this.avgValueString = avgValueString;
    }

    public double getAvgValue() {
        return avgValue;
    }

    public void setAvgValue(double avgValue) {
        this.avgValue = avgValue;
    }

    public double getK() {
        return k;
    }

    public void setK(double k) {
        this.k = k;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public int compareTo(BiaoBean o) {
        // Double.compare orders by numeric value, putting NaN after every number and -0.0 before
        // 0.0. Rows with equal points compare as 0 and keep their relative order under a stable
        // sort such as Collections.sort.
        return Double.compare(point, o.point);
    }
}
