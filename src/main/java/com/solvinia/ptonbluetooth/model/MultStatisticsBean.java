/*
 * Remaps the inherited values: the result is val1 as text, the average is val2 and the deviation
 * is val3.
 */
package com.solvinia.ptonbluetooth.model;

public class MultStatisticsBean extends StatisticsBean {

    @Override
    public String getResult() {
        return val1.toString();
    }

    @Override
    public Double getDeviation() {
        return val3;
    }

    @Override
    public Double getAvg() {
        return val2;
    }

}
