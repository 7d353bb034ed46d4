/*
 * Holds one test point's nominal value and up to six readings, with NaN marking a missing one, and
 * derives report strings from them. getAvg averages whichever of val1 to val3 are set, getCFXWC
 * and getDeviation build on that average, and the Ex methods format through ObjectHelper using
 * xsw. val4 to val6 are stored and returned but no calculation here reads them.
 */
package com.solvinia.ptonbluetooth.model;

import com.solvinia.ptonbluetooth.tools.ObjectHelper;

public class StatisticsBean {
    protected String index = "";
    /**
     * NaN means not set; the calculations below skip NaN readings or return NaN themselves.
     */
    protected Double point = Double.NaN;
    protected Double val1 = Double.NaN;
    protected Double val2 = Double.NaN;
    protected Double val3 = Double.NaN;
    protected Double val4 = Double.NaN;
    protected Double val5 = Double.NaN;
    protected Double val6 = Double.NaN;

    /**
     * Decimal places handed to ObjectHelper.toXSWDoubleString by getCFXWC, getAvgEx and
     * getDeviationEx.
     */
    protected int xsw = 2;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public Double getPoint() {
        return point;
    }

    public void setPoint(Double point) {
        this.point = point;
    }

    /** 返回仪器示值的结果String */
    public String getResult(){
        // Shows only val1 to val3, each NaN as --, so 10.0, NaN, 12.5 give 10.0/--/12.5.
        String ret = "";
        ret += val1.isNaN()?"--":val1.toString();
        ret += "/";

        ret += val2.isNaN()?"--":val2.toString();
        ret += "/";

        ret += val3.isNaN()?"--":val3.toString();

        return ret;
    }
    /** 重复性误差 = （Max(x)-Min(x)/Xi）*100 */
    public String getCFXWC(){
        Double max = Double.NaN;
        Double min = Double.NaN;

        // The first reading that is set seeds both max and min; later ones are compared against
        // them.
        if(!val1.isNaN()){
            max = val1;
            min =val1;
        }
        if(!val2.isNaN()){
            if(max.isNaN()){
                max = val2;
            }else{
                max = ObjectHelper.DoubleMax(max,val2);
            }
            if(min.isNaN()){
                min = val2;
            }else{
                min = ObjectHelper.DoubleMin(min,val2);
            }
        }
        if(!val3.isNaN()){
            if(max.isNaN()){
                max = val3;
            }else{
                max = ObjectHelper.DoubleMax(max,val3);
            }
            if(min.isNaN()){
                min = val3;
            }else{
                min = ObjectHelper.DoubleMin(min,val3);
            }
        }
        Double avg = getAvg();
        // With no reading set the result is the string 0, not a formatted number.
        if(max.isNaN() || min.isNaN() || avg.isNaN() ){
            return "0";
        }
        // The range is divided by the average of the set readings: 9, 10, 11 give (11-9)*100/10 =
        // 20.
        Double d = ((max-min)*100)/(avg);
        return ObjectHelper.toXSWDoubleString(d,getXsw());
    }

    public Double getAvg(){
        Double total = 0d;
        int count = 0;
        if(!val1.isNaN()){
            total += val1;
            count ++;
        }
        if(!val2.isNaN()){
            total += val2;
            count ++;
        }
        if(!val3.isNaN()){
            total += val3;
            count ++;
        }

        // No reading set gives NaN, which getCFXWC and getDeviation check before dividing.
        if(count == 0){
            return Double.NaN;
        }

        // Averages only the set readings: 10, NaN, 12 give 22/2 = 11.
        return total/count;
    }

    public String getAvgEx(){
        return ObjectHelper.toXSWDoubleString(getAvg(),getXsw());
    }

    public Double getDeviation(){
        Double avgvalue = getAvg();
        if(avgvalue.isNaN() || getPoint().isNaN()){
            return Double.NaN;
        }
        // Percent deviation of the nominal point from the average: point 100 and average 98 give
        // 2/98*100 ≈ 2.04.
        return (getPoint() - avgvalue)/avgvalue * 100;
    }

    public String getDeviationEx(){
        // The % sign is appended to whatever the formatter returns, a NaN deviation included.
        return ObjectHelper.toXSWDoubleString(getDeviation(),getXsw())+"%";
    }

    /**
     * Getters unbox the stored Double, so an unset reading comes back as NaN.
     */
    public double getVal1() {
        return val1;
    }

    public void setVal1(double val1) {
        this.val1 = val1;
    }

    public double getVal2() {
        return val2;
    }

    public void setVal2(double val2) {
        this.val2 = val2;
    }

    public double getVal3() {
        return val3;
    }

    public void setVal3(double val3) {
        this.val3 = val3;
    }

    public double getVal4() {
        return val4;
    }

    public void setVal4(double val4) {
        this.val4 = val4;
    }

    public double getVal5() {
        return val5;
    }

    public void setVal5(double val5) {
        this.val5 = val5;
    }

    public double getVal6() {
        return val6;
    }

    public void setVal6(double val6) {
        this.val6 = val6;
    }

    public int getXsw() {
        return xsw;
    }

    public void setXsw(int xsw) {
        this.xsw = xsw;
    }
}
