/*
 * Holds the fields shared by every sensor type as strings with non-null defaults, plus two label
 * maps. initDic and getCMDString are hooks that subclasses override; here initDic does nothing and
 * getCMDString returns an empty string. Subclasses fill their fields in static
 * InitChooseSensorBean factories that read reply fields by position through getVal.
 */
package com.solvinia.ptonbluetooth.model;

import java.util.HashMap;

public class BaseSensorBean {
    public HashMap<String,String> dic =new HashMap<>();
    public HashMap<String,String> dic_list =new HashMap<>();
    /**
     * All string fields start non-null, and getVal never returns null, so a bean parsed from a
     * short reply gives "" rather than null for fields it never received.
     */
    protected String Id = "0";
    protected String XH = "";
    protected String BH = "";
    protected String LC = "";
    protected String DW = "N";
    protected String XSW = "2";
    protected boolean checked = false;
    protected boolean showCheckRaido = true;

    protected String ZSH = "";//证书号
    protected String Index = "";
    public String getIndex() {
        return Index;
    }

    public void setIndex(String index) {
        Index = index;
    }

    public String getZSH() {
        return ZSH;
    }

    public void setZSH(String ZSH) {
        this.ZSH = ZSH;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getXH() {
        return XH;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }

    public String getBH() {
        return BH;
    }

    public void setBH(String BH) {
        this.BH = BH;
    }

    public String getLC() {
        return LC;
    }

    public void setLC(String LC) {
        this.LC = LC;
    }

    public String getDW() {
        return DW;
    }

    public void setDW(String DW) {
        this.DW = DW;
    }

    public String getXSW() {
        return XSW;
    }

    public void setXSW(String XSW) {
        this.XSW = XSW;
    }

    /**
     * Returns "" for an index past the end, so a reply with fewer '+' fields leaves the later
     * fields empty instead of throwing; a negative index would still throw.
     */
    protected static String getVal(String[] values,int index){
        if (index >= values.length)
            return "";
        return values[index];
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    public void setShowCheckRaido(boolean showCheckRaido){
        this.showCheckRaido = showCheckRaido;
    }
    public boolean isShowCheckRadio(){
        return showCheckRaido;
    }

    public String getCMDString(){
        return "";
    }
    public void initDic(){}
}
