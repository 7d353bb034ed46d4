/*
 * Holds the header fields of a factory calibration report as String properties, each with a plain
 * getter and setter and no validation. initDic fills the inherited dic map so that each Chinese
 * label of the report is paired with the name of the property that carries its value. Nothing in
 * this class links a property to dic except that shared name.
 */
package com.solvinia.ptonbluetooth.model;

public class ReportFactoryDataBean extends BaseReportDataBean {

    /**
     * 单位
     */
    private String DW;
    public String getDW(){return  DW;}
    public void setDW(String value){DW = value;}
    /**
     * 客户名称
     */
    private String KHMC;
    public String getKHMC(){return  KHMC;}
    public void setKHMC(String value){KHMC = value;}
    /**
     * 仪器名称
     */
    private String YQMC;
    public String getYQMC(){return  YQMC;}
    public void setYQMC(String value){YQMC = value;}
    /**
     * 单据号
     */
    private String DJH;
    public String getDJH(){return  DJH;}
    public void setDJH(String value){DJH = value;}
    /**
     * 型号
     */
    private String XH;
    public String getXH(){return  XH;}
    public void setXH(String value){XH = value;}
    /**
     * 量程
     */
    private String LC;
    public String getLC(){return  LC;}
    public void setLC(String value){LC = value;}
    /**
     * 出厂编号
     */
    private String CCBH;
    public String getCCBH(){return  CCBH;}
    public void setCCBH(String value){CCBH = value;}
    /**
     * 生产厂家
     */
    private String SCCJ;
    public String getSCCJ(){return  SCCJ;}
    public void setSCCJ(String value){SCCJ = value;}
    /**
     * 校准依据
     */
    private String CCYJ;
    public String getCCYJ(){return  CCYJ;}
    public void setCCYJ(String value){CCYJ = value;}
    /**
     * 校准地点
     */
    private String CCDD;
    public String getCCDD(){return  CCDD;}
    public void setCCDD(String value){CCDD = value;}
    /**
     * 温度
     */
    private String WD;
    public String getWD(){return  WD;}
    public void setWD(String value){WD = value;}
    /**
     * 湿度
     */
    private String SD;
    public String getSD(){return  SD;}
    public void setSD(String value){SD = value;}
    /**
     * 校准日期
     */
    private String JDRQ;
    public String getJDRQ(){return  JDRQ;}
    public void setJDRQ(String value){JDRQ = value;}
    /**
     * 校准员
     */
    private String JDY;
    public String getJDY(){return  JDY;}
    public void setJDY(String value){JDY = value;}
    /**
     * 核验员
     */
    private String HYY;
    public String getHYY(){return  HYY;}
    public void setHYY(String value){HYY = value;}
    /**
     * 零点误差
     */
    private String JianLDXDWC;
    public String getJianLDXDWC(){return  JianLDXDWC;}
    public void setJianLDXDWC(String value){JianLDXDWC = value;}
    /**
     * 零点漂移
     */
    private String JianLDPY;
    public String getJianLDPY(){return  JianLDPY;}
    public void setJianLDPY(String value){JianLDPY = value;}


    /**
     * Adds 17 entries to dic, one for each property declared above, so every property name appears
     * once as a value; a property added or renamed needs a matching entry here, because the value
     * string is the only link from a label to its property.
     */
    public void initDic(){

        // Keys are the exact label texts, so a label that differs by one character is a separate
        // key.
        dic.put("客户名称","KHMC");
        dic.put("仪器名称","YQMC");
        dic.put("单据号","DJH");
        dic.put("型号","XH");
        dic.put("测量","LC");
        dic.put("单位","DW");
        dic.put("出厂编号","CCBH");
        dic.put("生产厂家","SCCJ");
        dic.put("校准依据","CCYJ");
        dic.put("校准地点","CCDD");
        dic.put("温度","WD");
        dic.put("湿度","SD");
        dic.put("校准日期","JDRQ");
        dic.put("校准员","JDY");
        dic.put("核验员","HYY");
        // The zero-point error and drift labels map to the Jian-prefixed property names rather
        // than shorter ones.
        dic.put("零点误差","JianLDXDWC");
        dic.put("零点漂移","JianLDPY");
    }
}
