/*
 * Holds one row of a check table as strings: an index, a point, three readings each with its own
 * deviation and total, and three more values with no deviation or total. Every field starts as "",
 * so getters return "" rather than null unless a setter is given null. Nothing here parses or
 * computes, so callers must keep the numbered getters and setters paired by suffix.
 */
package com.solvinia.ptonbluetooth.model;

public class CheckBean {
    /**
     * The empty-string defaults let a partly filled row be shown or joined as text without null
     * checks.
     */
    private String index ="";
    private String point= "";
    private String value1 = "";
    private String deviation1 = "";
    private String total1 = "";
    private String value2 = "";
    private String deviation2 = "";
    private String total2 = "";
    private String value3 = "";
    private String deviation3 = "";
    private String total3 = "";

    /**
     * value4 to value6 have no matching deviation or total fields, unlike value1 to value3.
     */
    private String value4 = "";
    private String value5 = "";
    private String value6 = "";


    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    /**
     * Each total setter takes a parameter named total and writes only the field with the same
     * suffix, so setTotal2 affects only total2.
     */
    public void setTotal1(String total) {
        this.total1 = total;
    }
    public String getTotal1(){
      return total1;
    }

    public String getDeviation1() {
        return deviation1;
    }

    public void setDeviation1(String deviation1) {
        this.deviation1 = deviation1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setTotal2(String total) {
        this.total2 = total;
    }
    public String getTotal2(){
        return total2;
    }

    public String getDeviation2() {
        return deviation2;
    }

    public void setDeviation2(String deviation2) {
        this.deviation2 = deviation2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public void setTotal3(String total) {
        this.total3 = total;
    }
    public String getTotal3(){
        return total3;
    }

    public String getDeviation3() {
        return deviation3;
    }

    public void setDeviation3(String deviation3) {
        this.deviation3 = deviation3;
    }

    public String getValue4() {
        return value4;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }
    public String getValue5() {
        return value5;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }
    public String getValue6() {
        return value6;
    }

    public void setValue6(String value6) {
        this.value6 = value6;
    }
}
