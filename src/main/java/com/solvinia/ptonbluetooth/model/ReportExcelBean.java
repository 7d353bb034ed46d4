/*
 * Carries one row of report data as two plain strings, a time value Intime and a reading Val, with
 * no checks on either.
 */
package com.solvinia.ptonbluetooth.model;

public class ReportExcelBean {
    private String Intime;
    private String Val;



    public String getIntime() {
        return Intime;
    }

    public void setIntime(String intime) {
        Intime = intime;
    }

    public String getVal() {
        return Val;
    }

    public void setVal(String val) {
        Val = val;
    }


}
