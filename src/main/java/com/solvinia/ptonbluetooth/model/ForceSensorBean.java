/*
 * Converts a force sensor to and from the device's '+'-separated text. InitChooseSensorBean reads
 * a GET_SEN reply by position, and getCMDString writes the fields back in the same order after the
 * SAV_SEN_BASE prefix. Both check whether DataHelper.getDeviceType() contains "Torque"; when it
 * does, they also handle LX, JDMZ and JDXS, and otherwise those fields take fixed defaults. setLX
 * normalizes its input, so LX only ever holds "0" or "1".
 */
package com.solvinia.ptonbluetooth.model;

import com.solvinia.ptonbluetooth.tools.DataHelper;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;

public class ForceSensorBean extends BaseSensorBean {
    private String ZLXS = "9.8";//重力系数
    private String JDRQ = "";//校准日期
    private String SCCJ = "";//生产厂家
    private String JSZB = "";//技术指标
    private String BDXSAY = "";//标定系数AB
    private String BDXSBY = "";
    private String BDXSAL = "";//标定系数AB
    private String BDXSBL = "";
    private String ZSYXRQ = "";//证书有效日期

    /**
     * LX, JDMZ and JDXS start at the same values that InitChooseSensorBean falls back to, so a
     * bean created directly matches a parsed non-torque one.
     */
    private String LX = "0";
    private String JDMZ = "800";
    private String JDXS = "1.0";

    private String BCBDRQ = "2018年11月12号";

    @Override
    public void initDic() {
        dic.put("测量范围","LC");
        dic.put("标准器编号","BH");
        dic.put("标准器型号","XH");
        dic.put("标定日期","BCBDRQ");
        dic.put("单位","DW");
        dic.put("小数位","XSW");

        dic_list.put("标定点","Point");
        dic_list.put("仪器示值1","Result1");
        dic_list.put("仪器示值2","Result2");
        dic_list.put("仪器示值3","Result3");
        dic_list.put("平均值","AvgValueString");
    }

    public String getZLXS() {
        return ZLXS;
    }

    public void setZLXS(String ZLXS) {
        this.ZLXS = ZLXS;
    }

    public String getJDRQ() {
        return JDRQ;
    }

    public void setJDRQ(String JDRQ) {
        this.JDRQ = JDRQ;
    }

    public String getSCCJ() {
        return SCCJ;
    }

    public void setSCCJ(String SCCJ) {
        this.SCCJ = SCCJ;
    }

    public String getJSZB() {
        return JSZB;
    }

    public void setJSZB(String JSZB) {
        this.JSZB = JSZB;
    }

    public String getBDXSAY() {
        return BDXSAY;
    }

    public void setBDXSAY(String BDXSAY) {
        this.BDXSAY = BDXSAY;
    }

    public String getBDXSBY() {
        return BDXSBY;
    }

    public void setBDXSBY(String BDXSBY) {
        this.BDXSBY = BDXSBY;
    }

    public String getBDXSAL() {
        return BDXSAL;
    }

    public void setBDXSAL(String BDXSAL) {
        this.BDXSAL = BDXSAL;
    }

    public String getBDXSBL() {
        return BDXSBL;
    }

    public void setBDXSBL(String BDXSBL) {
        this.BDXSBL = BDXSBL;
    }

    public String getZSYXRQ() {
        return ZSYXRQ;
    }

    public void setZSYXRQ(String ZSYXRQ) {
        this.ZSYXRQ = ZSYXRQ;
    }

    public String getLX() {//0：标准型 1：电压型
        return LX;
    }

    public void setLX(String LX) {
        // Null, empty, "0", the Chinese standard label or "Standard" in any case become "0". "1",
        // the Chinese voltage label or "Voltage" in any case become "1". Anything else, such as
        // "2", falls back to "0".
        if (LX==null||
                LX.length()==0 ||
                "0".equals(LX) ||
                "标准型".equals(LX) ||
                "Standard".equalsIgnoreCase(LX)
                ){
            LX = "0";
        }else if ("1".equals(LX) ||
                "电压型".equals(LX) ||
                "Voltage".equalsIgnoreCase(LX)){
            LX = "1";
        }else {
            LX = "0";
        }
        this.LX = LX;
    }
    public String getLXName(){
        // Returns the same Chinese labels that setLX accepts.
        if ("1".equals(LX)){
            return "电压型";
        }else {
            return "标准型";
        }
    }

    public String getJDMZ() {
        return JDMZ;
    }

    public void setJDMZ(String JDMZ) {
        this.JDMZ = JDMZ;
    }

    public String getJDXS() {
        return JDXS;
    }

    public void setJDXS(String JDXS) {
        this.JDXS = JDXS;
    }

    public String getBCBDRQ() {
        return BCBDRQ;
    }

    public void setBCBDRQ(String BCBDRQ) {
        this.BCBDRQ = BCBDRQ;
    }

    @Override
    public String getCMDString(){
        String cmd = DeviceHelper.SAV_SEN_BASE+":";
        // Field positions match InitChooseSensorBean: Id 0, XH 1, BH 2, ZLXS 3, LC 4, DW 5, XSW 6,
        // BCBDRQ 7, SCCJ 8, JSZB 9, ZSH 10, ZSYXRQ 11. A '+' inside any value would shift every
        // later field.
        cmd += Id+"+";//id
        cmd += XH+"+";//xh
        cmd += BH+"+";//bh
        cmd += ZLXS+"+";//重力系数
        cmd += LC+"+";//lc
        cmd += DW+"+";//dw
        cmd += XSW+"+";//小数位
        cmd += BCBDRQ+"+";//标校日期
        cmd += SCCJ+"+";//生产厂家
        cmd += JSZB+"+";//技术指标
        cmd += ZSH+"+";//证书号
        cmd += ZSYXRQ;//证书有效日期

        // For torque devices three more fields follow, LX written as 1 or 0, then JDMZ and JDXS,
        // making 15 fields in all. The device type is read at call time.
        if (DataHelper.getDeviceType().contains("Torque")) {
            cmd += "+";
            cmd += "1".equals(LX) ? "1+" : "0+";
            cmd += JDMZ + "+";
            cmd += JDXS;
        }
        return cmd;

    }

    public static ForceSensorBean InitChooseSensorBean(String value){
        if (!value.startsWith( DeviceHelper.GET_SEN+":"))
            return null;

        // Only the text between the first and second ':' is kept, and split drops trailing empty
        // '+' fields, which getVal then reports as "".
        value = value.split(":")[1];
        String[] values = value.split("\\+");
        ForceSensorBean sensor = new ForceSensorBean();
        sensor.setId(getVal(values,0));
        sensor.setXH(getVal(values,1));
        sensor.setBH(getVal(values,2));
        sensor.setZLXS(getVal(values,3));
        sensor.setLC(getVal(values,4));
        sensor.setDW(getVal(values,5));
        sensor.setXSW(getVal(values,6));
        sensor.setBCBDRQ(getVal(values,7));
        sensor.setSCCJ(getVal(values,8));
        sensor.setJSZB(getVal(values,9));
        sensor.setZSH(getVal(values,10));
        sensor.setZSYXRQ(getVal(values,11));

        if (DataHelper.getDeviceType().contains("Torque")) {
            sensor.setLX(getVal(values, 12));
            String jdmz = getVal(values, 13);
            // An empty JDMZ or JDXS, such as when the reply stops at position 12, falls back to
            // "800" and "1.0". LX goes through setLX, so a missing value becomes "0".
            sensor.setJDMZ(jdmz.length() == 0 ? "800" : jdmz);
            String jdxs = getVal(values, 14);
            sensor.setJDXS(jdxs.length() == 0 ? "1.0" : jdxs);
        }else {
            sensor.setLX("0");
            sensor.setJDMZ("800");
            sensor.setJDXS("1.0");
        }

        return sensor;
    }
}
