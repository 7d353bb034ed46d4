/*
 * Derives per-device settings from the name of the selected device held in the shared static
 * mCurDevice. getDeviceType takes the text before the first hyphen, and the other lookups match
 * that prefix against the deviceAcc table, the fixed type sets or literal comparisons.
 * changeCmdForNewDev writes command codes into DeviceHelper's static fields by the same prefix, so
 * those codes follow mCurDevice only when it is called after the device changes. The gen methods
 * turn CheckBean rows, whose fields are strings, into StatisticsBean rows of numbers, copying XSW
 * from a BaseSensorBean onto each row. checkSum and isCheckSumOK compute a character-sum checksum
 * of a string.
 */
package com.solvinia.ptonbluetooth.tools;

import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.CheckBean;
import com.solvinia.ptonbluetooth.model.ChooseDeviceBean;
import com.solvinia.ptonbluetooth.model.MultStatisticsBean;
import com.solvinia.ptonbluetooth.model.StatisticsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataHelper{
    /**
     * Looks the type up afresh on every call, so the result follows mCurDevice; a device named
     * ForceSE-01 gives 5, and a prefix absent from deviceAcc gives the default.
     */
    public static int getDeviceDataBit(){
        String devStr = getDeviceType();
        if(deviceAcc.containsKey(devStr)){
            return deviceAcc.get(devStr).dataBit;
        }else{
            return 6;//默认
        }
    }
    /**
     * Same lookup as getDeviceDataBit; a device named ForceSE-01 gives 0.00001.
     */
    public static double getDeviceDataAcc(){
        String devStr = getDeviceType();
        if(deviceAcc.containsKey(devStr)){
            return deviceAcc.get(devStr).dataAcc;
        }else{
            return 0.000003;//默认
        }
    }
    /**
     * ForceT devices get 0.0000002956, ten times smaller than most rows; a prefix absent from the
     * table gets the default.
     */
    public static double getDeviceRatio(){
        String devStr = getDeviceType();
        if(deviceAcc.containsKey(devStr)){
            return deviceAcc.get(devStr).ratio;
        }else{
            return 0.000002956;//默认
        }
    }
    /**
     * Shared current device, null until assigned; while it is null, every lookup in this class
     * works with the type Force.
     */
    public static ChooseDeviceBean mCurDevice;
    /**
     * Returns the text before the first hyphen of the device name: ForceSE-1234 gives ForceSE, a
     * name without a hyphen is returned whole, and a null device or null name gives Force.
     */
    public static String getDeviceType(){
        if(null != mCurDevice){
            String name = mCurDevice.getName();
            if(name != null){
                // A name made only of hyphens splits into no words and reaches the Force fallback
                // below.
                String[] words  = name.split("-");
                if(words.length > 0){
                    return words[0];
                }
            }
        }
        return "Force";
    }
    /**
     * Keyed by the exact, case-sensitive type prefix and filled by the initializer of an anonymous
     * HashMap subclass; in every row dataAcc is ten to the power of minus dataBit, for example 5
     * with 0.00001.
     */
    public static HashMap<String, DataAcc> deviceAcc = new HashMap<String, DataAcc>(){{
        //dataBit dataAcc  ratio
        put("ForceSE",new DataAcc(5,0.00001,0.000002956));
        put("ForceAI",new DataAcc(5,0.00001,0.000002956));
        put("Force6",new DataAcc(5,0.00001,0.000002956));
        put("Force8",new DataAcc(5,0.00001,0.000002956));

        put("Force",new DataAcc(6,0.000001,0.000002956));
        put("ForceP",new DataAcc(6,0.000001,0.000002956));
        put("ForceM",new DataAcc(6,0.000001,0.000002956));
        // ForceAC, ForceX, ForceT and ForceV use a ratio ten times smaller than the other rows.
        put("ForceAC",new DataAcc(6,0.000001,0.0000002956));
        put("ForceX",new DataAcc(6,0.000001,0.0000002956));
        put("ForceT",new DataAcc(6,0.000001,0.0000002956));

        put("ForceA",new DataAcc(5,0.00001,0.000002956));
        put("ForceC",new DataAcc(5,0.00001,0.000002956));
        put("ForceE",new DataAcc(6,0.000001,0.000002956));
        put("ForceG",new DataAcc(6,0.000001,0.000002956));
        put("ForceK",new DataAcc(6,0.000001,0.000002956));
        put("ForceR",new DataAcc(6,0.000001,0.000002956));
        put("ForceV",new DataAcc(6,0.000001,0.0000002956));


        put("Force3CH",new DataAcc(5,0.00001,0.000002956));
        put("MasterF",new DataAcc(5,0.00001,0.000002956));
        put("MasterS",new DataAcc(6,0.000001,0.000002956));
    }};

    /**
     * One row of the deviceAcc table; its fields are public and mutable, so a change made through
     * deviceAcc.get affects later lookups for every caller.
     */
    static class DataAcc{
        public DataAcc(int _dataBit,double _dataAcc,double _ratio){
            dataBit = _dataBit;
            dataAcc =_dataAcc;
            ratio = _ratio;
        }
        public int dataBit;
        public double dataAcc;
        public double ratio;
    }

    /**
     * Adds the UTF-16 code units of the string as ints and returns the decimal sum: "ab" gives 97
     * + 98 = 195, an empty string gives "0", and a very long string can wrap past
     * Integer.MAX_VALUE.
     */
    public static String checkSum(String srcStr) {
        int sum = 0;
        for (int i = 0; i < srcStr.length(); i++) {
            sum += srcStr.charAt(i);
        }
        return String.valueOf(sum);
    }
    /**
     * Returns the checksum of the text before the last '+', so "ab+195" gives "195" and "a+b+1"
     * gives the sum of "a+b", 97 + 43 + 98 = 238; a string with no '+' gives an empty string.
     */
    public static String isCheckSumOK(String srcStr) {
        int subIndex = srcStr.lastIndexOf('+');
        if (subIndex < 0 || subIndex + 1 > srcStr.length()) {
            return "";
        }
        String srcVal = srcStr.substring(0, subIndex);
        String sumVal = srcStr.substring(subIndex + 1);
        return checkSum(srcVal);
    }

    /**
     * 是否是器件 3CH 6CH 等多选器件
     * @return
     */
    public static boolean isMultSelDevice(){
        // Exact, case-sensitive comparison: only these three prefixes count as multi-select.
        boolean bRet = false;
        String devStr = getDeviceType();
        if(devStr.equals("Force3CH") || devStr.equals("Force2CH") || devStr.equals("Force6CH")){
            bRet = true;
        }
        return bRet;
    }
    public static boolean isNewDevice(){
        return false;
    }
    /**
     * True only for the exact prefix ForceP.
     */
    public static boolean isBigValDevice(){
        boolean bRet = false;
        String devStr = getDeviceType();
        if(devStr.equals("ForceP")){
            bRet = true;
        }
        return bRet;
    }
    /**
     * 多选器件通道数
     * @return
     */
    public static int getMultSelDeviceChannelNum(){
        // Every type outside the three multi-select prefixes gets one channel, matching the list
        // in isMultSelDevice.
        int iNum = 1;
        String devStr = getDeviceType();
        if(devStr.equals("Force2CH")){
            iNum = 2;
        }else if(devStr.equals("Force3CH")){
            iNum = 3;
        }else if(devStr.equals("Force6CH")){
            iNum = 6;
        }
        return iNum;
    }


    /**
     * 对新器件修改指令
     */
    public static void changeCmdForNewDev(){
        // Only Force and Force6 get the codes 0x01 to 0x09; every other type gets the second set,
        // which does not write GET_SEN, SEL_SEN or GET_SEN_RAT, so those keep whatever value they
        // last held.
        if (getDeviceType().equals("Force") || getDeviceType().equals("Force6") ){
            DeviceHelper.NOT_MEAS = 0x01;//不测量
            DeviceHelper.GET_SEN = 0x02;//检测传感器数据
            DeviceHelper.DEL_SEN = 0x03;//删除传感器数据
            DeviceHelper.SEL_SEN = 0x04;//检测/选择传感器数据
            DeviceHelper.GET_SEN_RAT = 0x05;//检测传感器比率
            DeviceHelper.STD_MEAS = 0x07;//标定测量
            DeviceHelper.SAV_RATIO = 0x08;//保存比率
            DeviceHelper.SAV_SEN_BASE = 0x09;//保存机座（将最近标定的参数写入机座）
        }else {
            DeviceHelper.NOT_MEAS = 110;//不测量
            DeviceHelper.DEL_SEN = 19876;//删除传感器数据
            DeviceHelper.STD_MEAS = 79;//标定测量
            DeviceHelper.SAV_RATIO = 8234;//保存比率
            DeviceHelper.SAV_SEN_BASE = 9567;//保存机座（将最近标定的参数写入机座）
        }
    }

    static Set<String> newDevice = new HashSet<String>(){{
        add("ForceA");
        add("ForceC");
        add("ForceE");
        add("ForceG");
        add("ForceK");
        add("ForceR");
        add("ForceV");
    }};

    /**
     * 是否在额定量程内
     */
    static Set<String> limitDevice = new HashSet<String>(){{
        add("ForceA");
        add("ForceC");
        add("ForceE");
        add("ForceSE");
        add("Force6");
        add("Force8");
    }};
    /**
     * Exact membership of the prefix in limitDevice: ForceSE-02 gives true, ForceX-02 gives false.
     */
    public static boolean isLimitDevice(){
        String devStr = getDeviceType();
        if(limitDevice.contains(devStr)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Keeps input order and skips only rows whose point is exactly the empty string; an empty
     * value leaves its setter uncalled, so that field keeps the bean's default. A null list gives
     * an empty result, and a null bean leaves Xsw unset on every row.
     */
    public static List<StatisticsBean> genStatisticsData(BaseSensorBean bean, List<CheckBean> datas) {
        List<StatisticsBean> dest = new ArrayList<StatisticsBean>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if("".equals(datas.get(i).getPoint())){//point 时间点为空时，说明不是有效数据
                    continue;
                }
                StatisticsBean statisticsBean = new StatisticsBean();
                if (bean != null){
                    statisticsBean.setXsw(ObjectHelper.toInt(bean.getXSW()));
                }
                statisticsBean.setPoint(ObjectHelper.toDouble(datas.get(i).getPoint()));
                if(!"".equals(datas.get(i).getValue1())){
                    statisticsBean.setVal1(ObjectHelper.toDouble(datas.get(i).getValue1()));
                }
                if(!"".equals(datas.get(i).getValue2())){
                    statisticsBean.setVal2(ObjectHelper.toDouble(datas.get(i).getValue2()));
                }
                if(!"".equals(datas.get(i).getValue3())){
                    statisticsBean.setVal3(ObjectHelper.toDouble(datas.get(i).getValue3()));
                }
                dest.add(statisticsBean);
            }
        }
        return dest;
    }


    /**
     * 多选器件：Value1 存入 Val1，Deviation1 存入 Val2，Total1 存入 Val3
     */
    public static List<StatisticsBean> genMultStatisticsData(BaseSensorBean bean, List<CheckBean> datas) {
        // Same skipping and empty-field rules as genStatisticsData, but builds MultStatisticsBean
        // objects, which the list accepts because that class is a StatisticsBean, and also copies
        // each row's index unchanged.
        List<StatisticsBean> dest = new ArrayList<StatisticsBean>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                if("".equals(datas.get(i).getPoint())){
                    continue;
                }
                MultStatisticsBean statisticsBean = new MultStatisticsBean();
                if (bean != null){
                    statisticsBean.setXsw(ObjectHelper.toInt(bean.getXSW()));
                }
                statisticsBean.setPoint(ObjectHelper.toDouble(datas.get(i).getPoint()));
                statisticsBean.setIndex(datas.get(i).getIndex());
                if(!"".equals(datas.get(i).getValue1())){
                    statisticsBean.setVal1(ObjectHelper.toDouble(datas.get(i).getValue1()));
                }

                if(!"".equals(datas.get(i).getDeviation1())){
                    statisticsBean.setVal2(ObjectHelper.toDouble(datas.get(i).getDeviation1()));
                }
                if(!"".equals(datas.get(i).getTotal1())){
                    statisticsBean.setVal3(ObjectHelper.toDouble(datas.get(i).getTotal1()));
                }
                dest.add(statisticsBean);
            }
        }
        return dest;
    }


    /**
     * Unlike the other two, this ignores point and stops at the first row whose Value1 is empty,
     * dropping that row and every later one even if they are filled; five rows with the third
     * Value1 empty give two beans.
     */
    public static List<StatisticsBean> genCh6StatisticsData(BaseSensorBean bean, List<CheckBean> datas) {
        List<StatisticsBean> dest = new ArrayList<StatisticsBean>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                StatisticsBean statisticsBean = new StatisticsBean();
                if (bean != null){
                    statisticsBean.setXsw(ObjectHelper.toInt(bean.getXSW()));
                }
                if ("".equals(datas.get(i).getValue1()))
                    break;
                statisticsBean.setVal1(ObjectHelper.toDouble(datas.get(i).getValue1()));
                if(!"".equals(datas.get(i).getValue2())){
                    statisticsBean.setVal2(ObjectHelper.toDouble(datas.get(i).getValue2()));
                }
                if(!"".equals(datas.get(i).getValue3())){
                    statisticsBean.setVal3(ObjectHelper.toDouble(datas.get(i).getValue3()));
                }
                if(!"".equals(datas.get(i).getValue4())){
                    statisticsBean.setVal4(ObjectHelper.toDouble(datas.get(i).getValue4()));
                }
                if(!"".equals(datas.get(i).getValue5())){
                    statisticsBean.setVal5(ObjectHelper.toDouble(datas.get(i).getValue5()));
                }
                if(!"".equals(datas.get(i).getValue6())){
                    statisticsBean.setVal6(ObjectHelper.toDouble(datas.get(i).getValue6()));
                }
                dest.add(statisticsBean);
            }
        }
        return dest;
    }
}
