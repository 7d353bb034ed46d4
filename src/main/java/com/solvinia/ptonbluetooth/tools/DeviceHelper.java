/*
 * Builds newline-terminated text commands of the form "<code>:<payload>" and writes them to a
 * measuring device through a BluetoothService. It also parses the device's replies, which use the
 * same colon-separated shape. A single lazily created instance holds the service. init must hand
 * that service over before any send method has effect, and each send method checks that the
 * service exists and is connected, otherwise dropping the command silently. The start, stop, zero
 * and calibration methods pick the command code from a sensor type number passed as a string.
 * Static helpers list the display units compatible with a unit, map unit names to numeric codes,
 * and convert and format a value between units using those same codes.
 */
package com.solvinia.ptonbluetooth.tools;

import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;

import java.util.HashMap;

public class DeviceHelper {
    public static final String Password = "123456";
    /**
     * Set only through init. While it is null or reports not connected, every send method here
     * writes nothing and gives no error.
     */
    BluetoothService mBluetoothService;
    /**
     * Created on the first getInstance call and never reset, so every caller shares one service
     * reference.
     */
    private static DeviceHelper instance;


    /**
     * Command codes written before the colon. Some values are shared: IMPACT_COUNT_MES and
     * ROTATING_MEAS are both 76, IMPACT_ANGLE_MES and ALL_MEAS are both 77, IMPACT_TIMING_MES and
     * CLEAR_CH1_ZERO are both 186, and CLEAR_ALL_ZERO and CLEAR_3CH_ZERO are both 189. A reply
     * code read by GetDeviceCMDType therefore cannot tell those pairs apart by number alone.
     */
    public static final int UPLOAD_SEL_SEN =223, CAL_MEAS = 12, TOR_MEAS = 124, DEBUG_INFO = 17;
    public static final int DIS_STD_MEAS = 75, FORCE_3H_MEAS = 33, SENSITIVITY_3H_MEAS = 34, CONCENTRICITY_MEAS = 35, ROTATING_MEAS = 76, ALL_MEAS = 77;
    public static final int IMPACT_COUNT_MES =76, IMPACT_ANGLE_MES = 77, IMPACT_TIMING_MES = 186, IMPACT_COUNT_STOP=116, IMPACT_ANGLE_STOP=117, LOADRATE_MEAS=78;
    public static final int DIS_MEAS = 71, SPEED_MEAS = 72,TIM_MEAS = 73;

    /**
     * Stop counterparts of the start codes above, e.g. TIM_MEAS 73 pairs with NOT_TIM_MEAS 113 in
     * setTimeConnter.
     */
    public static final int NOT_LOADRATE_MEAS=118, NOT_ROTATING_MEAS=114, NOT_DIS_MEAS = 111, NOT_SPEED_MEAS=112, NOT_TIM_MEAS=113, NOT_ALL_MEAS = 119;
    public static final int READ_DIS_CFG = 5123, SAV_DIS_CFG = 8555,SAV_TIM_CFG=8777,READ_TIM_CFG = 5456;
    public static final int SET_ZERO = 18,CONCENTRICITY_SELSET=48;
    /**
     * CLEAR_CH6_ZERO is the only clear code sent with a payload; ClearChZero appends the channel
     * number after its colon.
     */
    public static final int FORCE_3H_SELSET = 49,CLEAR_CH1_ZERO=186,CLEAR_CH2_ZERO=187,CLEAR_CH3_ZERO=188,CLEAR_CH6_ZERO=1800;

    public static final int CLEAR_ALL_ZERO = 189,CLEAR_3CH_ZERO=189,CLEAR_TIM_ZERO=183, CLEAR_SPEED_ZERO=182;
    public static final int CLEAR_DIS_ZERO = 181,BAT_LEV = 13,GET_SEN_DATA = 6,SAV_DIS_DATA=9666,READ_DIS_DATA=6123;
    public static final int ACK_SEN_CFG_SAV= 16, ACK_SEN_BAS_SAV= 15, ACK_RATIO_SAV= 14;
    public static final int SAV_SEN_CFG=10,SAV_SEN_DATA=11;
    public static       int GET_SEN =2, DEL_SEN=3,SEL_SEN=4,GET_SEN_RAT=5,STD_MEAS=7,SAV_SEN_BASE=9,SAV_RATIO=8,NOT_MEAS = 1;

    public static final int Fragment_Find_Device=1000,Fragment_Find_Sensor=1001,Fragment_Clear_Sensor=1002,Fragment_Select_Sensor=1003;


    public static final String FragmentSetZero = "FragmentSetZero", Fragment_Jian_Change_Unit="Fragment_Jian_Change_Unit", Fragment_Jian_SetZero = "Fragment_Jian_SetZero";


    /**
     * Private so that instances can only come from getInstance.
     */
    private DeviceHelper(){}

    public static DeviceHelper getInstance(){
        if (instance==null)instance=new DeviceHelper();
        return  instance;
    }

    /**
     * Replaces any earlier service on each call. Commands issued before the first call are
     * discarded, not queued.
     */
    public void init(BluetoothService mBluetoothService){

        this.mBluetoothService=mBluetoothService;

    }

    /**
     * Writes "2:\n", taking GET_SEN's value at the moment of the call.
     */
    public void SendFindSensorCmd() {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()){
            String send = GET_SEN+":"+"\n";
            mBluetoothService.WriteValue(send);
        }
    }

    /**
     * 发送命令
     * @param cmd
     */
    public void SendStringCmd(String cmd){
        // Only a newline is added, so the caller supplies the code and colon itself. For example,
        // "13:" is written as "13:\n".
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            String send = cmd + "\n";
            mBluetoothService.WriteValue(send);
        }
    }

    /**
     * 中止测试
     */
    public void StopCalMessage(String digital){
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // Routes by the parsed sensor type. Below 41 sends the generic stop "1:\n". Types 41,
            // 42, 51, 55 and 61 send "111:\n", and 81 sends "114:\n". Any other value below 93
            // falls back to "1:\n", and 255 sends "119:\n". Values from 93 to 254, or above 255,
            // send nothing. Example: "55" gives "111:\n"; "70" passes the distance and 81 tests
            // and gives "1:\n".
            int d=ObjectHelper.toInt(digital);
            if (d<41){
                String send = NOT_MEAS + ":" + "\n";
                mBluetoothService.WriteValue(send);
            }
            else if(d==41||d==51||d==55||d==61||d==42){
                String send = NOT_DIS_MEAS + ":" + "\n";
                mBluetoothService.WriteValue(send);
            }
            else if(d==81) {
                String send = NOT_ROTATING_MEAS + ":" + "\n";
                mBluetoothService.WriteValue(send);
            }
            else if (d<93){
                String send = NOT_MEAS + ":" + "\n";
                mBluetoothService.WriteValue(send);
            }
            else if(d==255){
                String send = NOT_ALL_MEAS + ":" + "\n";
                mBluetoothService.WriteValue(send);
            }

        }
    }

    public void SleepMs(int time){
        try{
            // Blocks the calling thread. An interrupt ends the wait early, and the exception is
            // printed and swallowed, leaving the thread's interrupted flag cleared. A negative
            // time makes Thread.sleep throw IllegalArgumentException, which is not caught here.
            Thread.sleep(time);
        }catch (InterruptedException e){
            e.printStackTrace();
        }
    }

    /**
     * 选择sensor
     * @param mac
     */
    public void SelectSensorCmd(String mac) {
       if (mBluetoothService!=null&&mBluetoothService.isConnect()) {//CMD_SELECT_SENSOR
            // The mac text is inserted unchanged, e.g. "AA" becomes "4:AA\n".
            String send = SEL_SEN+":" + mac + "\n";
            mBluetoothService.WriteValue(send);
        }
    }

    /**
     * 同心度选择传感器，固定发送91+92
     * @param mac
     */
    public void SelectConcentricitySensorCmd(String mac) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            String send = CONCENTRICITY_SELSET+":" + "91+92" + "\n";
            mBluetoothService.WriteValue(send);
        }
    }

    /**
     * 仅用于6通道传感器选择
     * @param mac
     */
    public void SelecCH6SensorCmd(String[] mac) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // Only an empty array is guarded. The loop always reads exactly six entries, so an
            // array of one to five entries throws ArrayIndexOutOfBoundsException, and entries past
            // the sixth are ignored. Example: a to f gives "49:a+b+c+d+e+f\n".
            if(mac.length>0) {
                String sen = "";
                for (int i = 0; i < 6; ++i) {
                    if (i != 0) {
                        sen += "+";
                    }
                    sen += mac[i];
                }
                String send = FORCE_3H_SELSET + ":" + sen + "\n";
                mBluetoothService.WriteValue(send);
            }

        }
    }

    /**
     * 仅用于三通道传感器选择
     * @param mac
     */
    public void SelectMultSensorCmd(String[] mac) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            if(mac.length>0) {
                String sen = "";
                for (int i = 0; i < 3; ++i) {
                    if (i != 0) {
                        sen += "+";
                    }
                    // Each of the first three entries is written twice, filling six slots just as
                    // the six-channel form does. For example, x, y, z gives "49:x+x+y+y+z+z\n". A
                    // non-empty array with fewer than three entries throws
                    // ArrayIndexOutOfBoundsException.
                    sen += mac[i]+"+"+mac[i];
                }
                String send = FORCE_3H_SELSET + ":" + sen + "\n";
                mBluetoothService.WriteValue(send);
            }

        }
    }


    /**
     * 测试中
     * @param digital
     */
    public void StartCalMessage(String digital) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // Below 41 sends "12:\n". The distance types keep the original string as payload, so
            // "41" gives "71:41\n". Type 81 sends "76:\n" and 255 sends "77:\n". Every other value
            // sends nothing; unlike StopCalMessage, there is no fallback for values below 93.
            int d=ObjectHelper.toInt(digital);
            if (d<41){
                String send = CAL_MEAS + ":" + "\n";
                mBluetoothService.WriteValue(send);
            }
            else if(d==41||d==51||d==55||d==61||d==42){
                String send = DIS_MEAS + ":" + digital + "\n";
                mBluetoothService.WriteValue(send);
            }
            else if(d==81){
                String send = ROTATING_MEAS + ":" + "\n";
                mBluetoothService.WriteValue(send);
            }
            else if(d==255){
                String send = ALL_MEAS + ":" + "\n";
                mBluetoothService.WriteValue(send);
            }

        }
    }



    /**
     * 单个命令
     * @param  CMD
     */
    public void SendSingleCmd(int CMD) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // Used for bare codes such as BAT_LEV, where SendSingleCmd(13) writes "13:\n".
            String send = CMD + ":" + "\n";
            mBluetoothService.WriteValue(send);
        }
    }

    /**
     * 六通道的类型用这个接口
     * @param CH
     */
    public void ClearChZero(int CH){
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // The channel is appended as given: ClearChZero(3) writes "1800:3\n".
            String send = DeviceHelper.CLEAR_CH6_ZERO + ":" + CH+"\n";
            mBluetoothService.WriteValue(send);
        }
    }

    /**
     * 尺寸标定的
     */
    public void StartBiaodingCmd(String digital) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // Below 41 sends "7:\n". The distance types, plus 91 and 92, send "75:<digital>\n".
            // All other values send nothing.
            int d=ObjectHelper.toInt(digital);
            if (d<41){
                String send = STD_MEAS + ":" + "\n";
                mBluetoothService.WriteValue(send);
            }
            else if(d==41||d==51||d==55||d==61||d==42||d==91||d==92){
                String send = DIS_STD_MEAS + ":" + digital + "\n";
                mBluetoothService.WriteValue(send);
            }
        }
    }


    /**
     * 保存传感器基础信息，新设备附加校验和
     * @param v
     */
    public void SaveSensorBaseCmd(BaseSensorBean v) {
        if (mBluetoothService != null && mBluetoothService.isConnect()){
            // Framing depends on DataHelper.isNewDevice. New devices get "+<checksum>" appended,
            // with the checksum computed from the body alone before the newline is added. Other
            // devices get the body and a newline only.
            if (DataHelper.isNewDevice()){
                //CMD_SAVE_SENSOR_BASE
                String Body = v.getCMDString();
                String sum=DataHelper.checkSum(Body);

                String send = Body +"+"+sum+ "\n";
                mBluetoothService.WriteValue(send);
            }
            else{
                String send = v.getCMDString() +"\n";
                mBluetoothService.WriteValue(send);
            }
        }
    }

    /**
     * 保存尺寸传感器基础信息
     * @param v
     */
    public void SaveDistanceSensorBaseCmd(DistanceSensorBean v) {
        if (mBluetoothService != null && mBluetoothService.isConnect()){
            //CMD_SAVE_SENSOR_BASE
            String send = v.getCMDString() +"\n";
            mBluetoothService.WriteValue(send);
        }
    }

    /**
     * 删除指定传感器
     * @param mac
     */
    public void DelSensorCmd(String mac) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // Writes "3:<mac>\n".
            String send = DEL_SEN+":"+ mac+ "\n";
            mBluetoothService.WriteValue(send);
        }
    }


    public void SetZeroCMD(String digital) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // Below 41 sends "18:\n". The distance types send "181:\n" and 255 sends "189:\n".
            // Every other value, 81 included, sends nothing.
            int d=ObjectHelper.toInt(digital);

            if (d<41){
                String send = SET_ZERO + ":" + "\n";
                mBluetoothService.WriteValue(send);
            }
            else if(d==41||d==51||d==55||d==61||d==42){
                String send = CLEAR_DIS_ZERO+ ":" + "\n";
                mBluetoothService.WriteValue(send);
            }
            else if(d==255){
                String send = CLEAR_ALL_ZERO + ":" + "\n";
                mBluetoothService.WriteValue(send);
            }
        }
    }

    /**
     * 保存传感器系数
     *
     * @param nRatio 系数
     * @param mac    蓝牙
     */
    public void SaveSensorRatioCmd(String nRatio, String mac) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            if (DataHelper.isNewDevice()){
                // In the new-device form the mac comes before the ratio. The checksum is computed
                // over the whole string, including the "8:" prefix, and follows another "+":
                // "8:<mac>+<ratio>+<sum>\n". The older form below drops the mac entirely:
                // "8:<ratio>\n".
                String send=SAV_RATIO +":"+mac+"+"+nRatio;
                String ck=DataHelper.checkSum(send);
                send +="+"+ck+"\n";
                mBluetoothService.WriteValue(send);
            }
            else {
                String send = SAV_RATIO + ":" + nRatio + "\n";
                mBluetoothService.WriteValue(send);
            }
        }
    }

    public void SaveTorSensorRatioCmd(String nRatio, int CH) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // Same code as SaveSensorRatioCmd, but with the channel number in the mac's place and
            // never a checksum. CH 1 with ratio "2.5" gives "8:1+2.5\n".
            String send = SAV_RATIO+":"+CH+"+"+nRatio+ "\n";
            mBluetoothService.WriteValue(send);
        }
    }

    public void SaveDisSensorRatioCmd(String nRatio) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // Writes "8555:<ratio>\n", the same code that distance configuration saves use.
            String send = SAV_DIS_CFG+":"+nRatio+ "\n";
            mBluetoothService.WriteValue(send);
        }
    }

    /**
     * 获取传感器系数
     *
     * @param mac 蓝牙
     */
    public void GetSensorRAT(String mac) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // Writes "5:<mac>\n".
            String send = GET_SEN_RAT+":"+mac+"\n";
            mBluetoothService.WriteValue(send);
        }
    }

    /**
     * 获取扭力传感器两个通道的系数
     *
     * @param mac 蓝牙
     */
    public void GetTorSensorRAT(String mac) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // Two requests go out back to back, channel 0 then channel 1, with no wait between
            // them. Both carry code 5, so any reply handler sees the same command type for each.
            String send = GET_SEN_RAT+":"+mac+"+"+"0"+"\n";
            mBluetoothService.WriteValue(send);
            String send2 = GET_SEN_RAT+":"+mac+"+"+"1"+"\n";
            mBluetoothService.WriteValue(send2);
        }
    }

    public void GetDisSensorRAT(String mac) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // Writes "5123:<mac>\n", which pairs with SaveDisSensorRatioCmd's 8555.
            String send = READ_DIS_CFG+":"+mac+"\n";
            mBluetoothService.WriteValue(send);
        }

    }

    /**
     * 启动或停止计时
     * @param isStart
     */
    public void setTimeConnter(boolean isStart) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            // true writes "73:\n" and false writes "113:\n".
            if (isStart){
                //START_TIME_CONNTER
                String send = TIM_MEAS + ":"  + "\n";
                mBluetoothService.WriteValue(send);
            }
            else{
                String send = NOT_TIM_MEAS + ":"  + "\n";
                mBluetoothService.WriteValue(send);
            }
        }
    }
    /**
     * 启动转速测试
     * @param isStart
     */
    public void setStartSpeedTest(boolean isStart) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            if (isStart){
                // true writes "72:\n" and false writes "112:\n".
                String send = SPEED_MEAS + ":"  + "\n";
                mBluetoothService.WriteValue(send);
            }
            else{
                String send = NOT_SPEED_MEAS + ":"  + "\n";
                mBluetoothService.WriteValue(send);
            }
        }
    }

    public void setStartLoadRateTest(boolean isStart) {
        if (mBluetoothService!=null&&mBluetoothService.isConnect()) {
            if (isStart){
                // true writes "78:\n" and false writes "118:\n".
                String send = LOADRATE_MEAS + ":"  + "\n";
                mBluetoothService.WriteValue(send);
            }
            else{
                String send = NOT_LOADRATE_MEAS + ":"  + "\n";
                mBluetoothService.WriteValue(send);
            }
        }
    }
    /**
     * 获取冒号后的数值，解析失败返回0
     *
     * @param chars
     * @return
     */
    public double GetData(String chars) {
        double dd=0;
        try
        {
            // Takes the text after the first colon. With no colon, indexOf gives -1, so the whole
            // string is parsed. Double.parseDouble ignores surrounding whitespace, so "13:3.7\n"
            // gives 3.7, and "3.7" also gives 3.7. A null or non-numeric input gives 0, which
            // cannot be told apart from a real reply of 0.
            String digital = chars.substring(chars.indexOf(":") + 1);
            dd = Double.parseDouble(digital);
        }catch (Exception a){
            dd = 0;
        }

        return dd;

    }

    /**
     * 获取冒号后的字符串，失败返回空串
     *
     * @param chars
     * @return
     */
    public String GetDataString(String chars) {
        String digital="";
        try
        {
            // With no colon the whole string is returned, since substring(0) cannot fail. Only a
            // null input reaches the catch and yields "". Example: "5:ab" gives "ab".
            digital = chars.substring(chars.indexOf(":") + 1);
        }catch (Exception a){
            digital = "";
        }
        return digital;
    }

    /**
     * 获取冒号前的命令类型，解析失败返回0
     *
     * @param chars
     * @return
     */
    public int GetDeviceCMDType(String chars) {
        Integer digital = 0;
        try
        {
            // Parses the text before the first colon. With no colon, substring(0, -1) throws and
            // the result is 0. Integer.parseInt does not trim, so " 71:" also gives 0. Example:
            // "71:12.5" gives 71. No command code here is 0, so 0 marks a reply that could not be
            // parsed.
            String str = chars.substring(0, chars.indexOf(":"));
            digital = Integer.parseInt(str);
        }catch (Exception a){
            digital = 0;
        }

        return digital;
    }

    public static String[] getUnitsFromUnit(String unit) {
        // Returns null for any unit outside the three trigger groups, including names that appear
        // only in the lists, such as "lb", "psi" or "kgm". Callers must check for null. A null
        // unit throws NullPointerException. List order is display order and does not follow the
        // getUnitState numbering.
        String[] allUnits=null;
        if (unit.equals("N")||unit.equals("kN")||unit.equals("MN")||unit.equals("mN")||unit.equals("gf")||unit.equals("kgf")||unit.equals("tf"))
            allUnits = new String[]{"N", "kN", "MN", "mN", "kgf", "gf", "tf", "lb", "oz"};
        else if(unit.equals("Pa")||unit.equals("kPa")||unit.equals("MPa"))
            allUnits = new String[]{"bar", "psi", "Pa", "kPa","MPa", "hPa", "mmHg"};
        else if(unit.equals("Nm")||unit.equals("cNm")||unit.equals("kNm"))
            allUnits = new String[]{"Nm", "cNm", "kNm", "kgm", "kgcm","lbin", "lbft", "ozin" };
        return allUnits;

    }

    /**获取单位对应的编号，未知单位返回0
     *
     * @param unit
     * @return
     */
    public static int getUnitState(String unit){

        // The map is rebuilt on every call. Its values are the state codes GetUnitVal branches on:
        // 1 to 6 and 22 to 24 for force, 7 to 9 and 15 to 19 for torque, and 10 to 14, 20 and 21
        // for pressure.
        HashMap<String,Integer> states = new HashMap<String,Integer>(){
            {
                put("N", 1);put("kN", 2); put("MN", 3); put("kgf", 4);put("tf", 5); put("gf", 6);
                put("Nm", 7);put("cNm", 8);put("kNm",9);
                put("bar", 10);put("psi", 11);put("Pa", 12);put("kPa", 13);put("MPa", 14);
                put("kgm", 15);put("kgcm",16);put("lbin", 17);put("lbft", 18);put("ozin", 19);
                put("hPa", 20);put("mmHg", 21);put("lb",22);put("oz",23);put("mN",24);
            }};

        // An unknown or null name gives 0; HashMap's containsKey(null) returns false here.
        // GetUnitVal treats state 0 as no conversion and returns the value unchanged.
        if (states.containsKey(unit)) return states.get(unit);
        else{
            return 0;
        }
    }

    /**
     * 将数值从当前单位转换为目标单位并按小数位数格式化
     *
     * @param digitals 小数位数
     * @param unit     当前单位
     * @param state    目标单位编号
     * @param nW       重力加速度，为0时取9.8
     * @param fVal     数值
     * @return
     */
    public static String GetUnitVal(int digitals, String unit, int state, double nW, double fVal) {

        String result="";
        // result starts as the value formatted unchanged, so
        // an unknown unit, an unmatched state or a state of 0 returns fVal with the caller's
        // decimals.
        // A gravity of 0 falls back to 9.8. Every kgf, tf, gf, lb, oz, kgm, kgcm, lbin, lbft, ozin
        // and psi branch divides by nW, so 0 must not reach them.
        if(nW == 0)
            nW = 9.8;

        // Each converting branch shifts the decimal count by the power of ten between the units.
        // It is capped at 6 where decimals grow and floored at 0 where they shrink; branches that
        // keep digitals pass it through without a bound. Example, N to kN with digitals 2 and fVal
        // 1234.5: 1234.5/1000 is 1.2345, formatted with 5 decimals.
        result = ObjectHelper.toXSWDoubleString(fVal, digitals);
        // Only N, kN, mN, MN, Nm, kNm, cNm, Pa, kPa and MPa are handled as source units. A source
        // such as kgf, gf, tf or lb keeps the default, as does a state from another family, e.g. N
        // with state 7. A null unit throws NullPointerException here.
        if (unit.equals("N")) {

            if (state == 1) {//现在是N需要转换为N

                result =ObjectHelper.toXSWDoubleString(fVal, digitals);
            }
            else if(state == 2) //现在是N需要转换为kN
            {
                int temp=digitals + 3;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal / 1000, temp);
            }
            else if(state == 3)//现在是N还需要转换为MN
            {
                int temp=digitals + 6;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal / 1000 / 1000, temp);
            }
            else if(state == 4)//现在是N还需要转换为Kgf
            {
                int temp=digitals + 1;
                if(temp>6) temp=6;
                // Dividing by nW gives kgf. With nW 9.8, 98 N becomes 10, shown with one more
                // decimal than requested.
                result = ObjectHelper.toXSWDoubleString(fVal /nW, temp);
            }
            else if(state == 5)//现在是N还需要转换为tf
            {
                int temp=digitals + 4;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal / nW / 1000, temp);
            }
            else if(state == 6)//现在是N还需要转换为gf
            {
                // The net shift is digitals minus 2, floored at 0. With 1 N, nW 9.8 and digitals
                // 3, this gives 1000/9.8 = 102.04…, shown with 1 decimal.
                int temp=digitals + 1-3;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1000 / nW, temp);
            }
            else if(state == 22)//现在是N还需要转换为lb
            {
                int temp=digitals + 1;
                if(temp>6) temp=6;
                // The factor is pounds per kgf, divided by nW, so 9.8 N at nW 9.8 gives 2.20462
                // lb.
                result = ObjectHelper.toXSWDoubleString(fVal * 2.20462/ nW, temp);
            }
            else if(state == 23)//现在是N还需要转换为oz
            {
                // The decimal count is passed through unchanged here, with no cap.
                result = ObjectHelper.toXSWDoubleString(fVal * 35.274 / nW, digitals);
            }
            else if(state == 24)//现在是N还需要转换为mN
            {
                int temp=digitals-3;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1000, temp);
            }

        }
        else if (unit.equals("kN")) //当前是kN
        {
            int temp;

            if (state == 1) {
                temp=digitals - 3;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1000, temp);
            }
            else if(state == 2) {

                result = ObjectHelper.toXSWDoubleString(fVal, digitals);
            }
            else if (state == 3)
            {
                temp=digitals + 3;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal / 1000, temp);
            }
            else if(state == 4)//现在是kN还需要转换为Kgf
            {
                temp=digitals + 1-3;
                if(temp<0) temp=0;
                // The net shift is digitals minus 2. With 1 kN at nW 9.8, this gives 1000/9.8 =
                // 102.04… kgf.
                result = ObjectHelper.toXSWDoubleString(fVal * 1000 / nW, temp);
            }
            else if(state == 5)//现在是kN还需要转换为tf
            {
                temp=digitals + 1;
                if(temp>6) temp=6;
                // The ×1000 and /1000 cancel, so tonnes-force is fVal/nW, e.g. 9.8 kN at nW 9.8
                // gives 1 tf.
                result = ObjectHelper.toXSWDoubleString(fVal * 1000 / nW / 1000, temp);
            }
            else if(state == 6)//现在是kN还需要转换为gf
            {
                temp=digitals + 1-3-3;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal *1000*1000 / nW, temp);
            }
            else if(state == 22)//现在是kN还需要转换为lb
            {
                temp=digitals - 2;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 2204.62/ nW, temp);
            }
            else if(state == 23)//现在是kN还需要转换为oz
            {
                temp=digitals-3;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 35274 / nW, temp);
            }
            else if(state == 24)//现在是kN还需要转换为mN
            {
                temp=digitals-6;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1000*1000, temp);
            }
        }
        else if (unit.equals("mN")) //当前是mN
        {
            if (state == 1) {
                int temp=digitals + 3;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal / 1000, temp);
            }
            else if (state == 2) {
                int temp=digitals + 6;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal / 1000 / 1000, temp);
            }
            else if (state == 3) {
                int temp=digitals + 9;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal / 1000 / 1000 / 1000, temp);
            }

            else if (state == 4) {
                int temp=digitals + 4;
                if(temp>6) temp=6;
                // 9800 mN /1000/9.8 gives 1 kgf, with digitals plus 4 capped at 6.
                result = ObjectHelper.toXSWDoubleString(fVal / 1000 / nW,  temp);

            }

            else if (state == 5) {
                int temp=digitals + 7;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal / nW / 1000 / 1000, temp);

            }

            else if (state == 6) {
                int temp=digitals + 1;
                if(temp>6) temp=6;
                // Grams-force equal mN divided by nW, so 9800 mN at nW 9.8 gives 1000 gf.
                result = ObjectHelper.toXSWDoubleString(fVal  / nW, temp);
            }
            else if (state == 22) {//毫牛顿转磅
                int temp=digitals + 4;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal * 2.20462/ nW / 1000, temp);
            }
            else if (state == 23) {//毫牛顿转盎司
                int temp=digitals + 3;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal * 35.274/ nW/ 1000, temp);
            }
            else if (state == 24) {//毫牛顿转毫牛顿
                result = ObjectHelper.toXSWDoubleString(fVal, digitals);
            }
        }
        else if(unit.equals("MN")) {//当前是MN
            if (state == 1) {
                int temp=digitals - 6;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1000 * 1000, temp);
            }
            else if (state == 2) {

                int temp=digitals - 3;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1000, temp);
            }
            else if (state == 3) {
                result = ObjectHelper.toXSWDoubleString(fVal,  digitals);
            }

            else if (state == 4) {

                int temp=digitals - 6 + 1;
                if(temp<0) temp=0;
                // The net shift is digitals minus 5, floored at 0. At nW 9.8, 1 MN gives
                // 1000000/9.8 = 102040.8… kgf.
                result = ObjectHelper.toXSWDoubleString(fVal *  1000 * 1000/ nW, temp);

            }

            else if (state == 5) {

                int temp=digitals - 3 + 1;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1000 * 1000 / nW / 1000, temp);

            }

            else if (state == 6) {
                int temp=digitals - 6 + 1-3;
                if(temp<0) temp=0;

                result = ObjectHelper.toXSWDoubleString(fVal * 1000 * 1000 * 1000 / nW, temp);
            }
            else if (state == 22) { //兆牛顿转磅
                int temp=digitals - 5;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 2204620/ nW, temp);
            }
            else if (state == 23) {//兆牛顿转盎司
                int temp=digitals - 6;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal *35274 * 1000/ nW, temp);
            }
            else if (state == 24) {//兆牛顿转毫牛顿
                int temp=digitals - 9;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1000 * 1000 * 1000, temp);
            }
        }
        else if (unit.equals("Nm")) {//当前是牛米
            if (state == 7) {//牛米转为牛米
                result = ObjectHelper.toXSWDoubleString(fVal,   digitals);
            }
            else if (state == 8) {//牛米转为厘牛米
                int temp=digitals - 2;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 100, temp);
            }
            else if (state == 9) {//牛米转为千牛米
                int temp=digitals + 3;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal / 1000,temp);

            }

            else if (state == 15) {//牛米转为公斤米
                int temp=digitals + 1;
                if(temp>6) temp=6;
                // Dividing by nW gives kgf·m, so 9.8 Nm at nW 9.8 gives 1 kgm.
                result = ObjectHelper.toXSWDoubleString(fVal /  nW, temp);

            }

            else if (state == 16) {//牛米转为公斤厘米
                int temp=digitals - 1;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal *  100/ nW, temp);
            }

            else if (state == 17) {//牛米转为磅英寸
                int temp=digitals - 1;
                if(temp<0) temp=0;
                // The constants here are per kgf·m, each divided by nW. At nW 9.8, 9.8 Nm gives
                // 86.7962 lbin, 7.233 lbft or 1388.74 ozin.
                result = ObjectHelper.toXSWDoubleString(fVal *  86.7962/ nW, temp);
            }

            else if (state == 18) {//牛米转为磅英尺lbft
                result = ObjectHelper.toXSWDoubleString(fVal * 7.233 / nW, digitals);
            }
            else if (state == 19) {//牛米转为oz-in
                int temp=digitals - 2;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1388.74 / nW, temp);
            }
        }
        else if (unit.equals("kNm")) {//当前是千牛米
            if (state == 7) {//千牛米转为牛米
                int temp=digitals - 3;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1000,   temp);

            }
            else if (state == 8) {//千牛米转为厘牛米

                int temp=digitals - 5;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 100*1000, temp);
            }
            else if (state == 9) {//千牛米转为千牛米

                result = ObjectHelper.toXSWDoubleString(fVal , digitals );
            }
            else if (state == 15) {//千牛米转为公斤米
                int temp=digitals - 2;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1000 /  nW, temp);
            }

            else if (state == 16) {//千牛米转为公斤厘米
                int temp=digitals - 4;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 100 * 1000/ nW, temp);
            }

            else if (state == 17) {//千牛米转为磅英寸
                int temp=digitals - 4;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal *  86796.2/ nW, temp);
            }

            else if (state == 18) {//千牛米转为磅英尺lbft
                int temp=digitals - 3;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 7233.0 / nW, temp);
            }
            else if (state == 19) {//千牛米转为oz-in
                int temp=digitals - 5;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1388.74 * 1000/ nW, temp);
            }
        }
        else if (unit.equals("cNm")) {//当前是厘牛米


            if (state == 7) {//厘牛米转为牛米
                int temp=digitals + 2;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal / 100,  temp );
            }
            else if (state == 8) {
                result = ObjectHelper.toXSWDoubleString(fVal,  digitals );
            }
            else if (state == 9) {
                int temp=digitals + 5;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal / 100 / 1000, temp);
            }

            else if (state == 15) {
                int temp=digitals + 3;
                if(temp>6) temp=6;
                // The /100 turns cNm into Nm before dividing by nW, so 980 cNm at nW 9.8 gives 1
                // kgm.
                result = ObjectHelper.toXSWDoubleString(fVal / 100/  nW, temp);
            }

            else if (state == 16) {
                int temp=digitals + 1;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal /  nW, temp);
            }

            else if (state == 17) {//厘牛米转磅英寸
                int temp=digitals + 1;
                if(temp>6) temp=6;
                // 0.867962 is the Nm lbin factor divided by 100, matching the cNm source.
                result = ObjectHelper.toXSWDoubleString(fVal *  0.867962/ nW, temp);
            }
            else if (state == 18) {//厘牛米转磅英尺
                int temp=digitals + 2;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal * 7.233 / 100 / nW, temp);
            }
            else if (state == 19) {//厘牛米转盎司英寸
                result = ObjectHelper.toXSWDoubleString(fVal * 13.8874 / nW, digitals);
            }
        }
        else if (unit.equals("Pa")) {//帕斯卡

            if (state == 10) {
                int temp=digitals + 5;
                if(temp>6) temp=6;
                // 1 bar is 100000 Pa, so this multiplies by 0.00001. The decimal count grows by 5
                // but is capped at 6.
                result = ObjectHelper.toXSWDoubleString(fVal * 0.00001,  temp );
            }
            else if (state == 11) {
                int temp=digitals + 4;
                if(temp>6) temp=6;
                // The psi constant is divided by nW. At nW 9.8 the effective factor is about
                // 0.000145 psi per Pa.
                result = ObjectHelper.toXSWDoubleString(fVal * 0.00142233/ nW, temp);
            }
            else if (state == 12) {
                result = ObjectHelper.toXSWDoubleString(fVal,  digitals);
            }
            else if (state == 13) {
                int temp=digitals + 3;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal * 0.001, temp);
            }

            else if (state == 14) {
                int temp=digitals + 6;
                if(temp>6) temp=6;
                // digitals plus 6 always reaches the cap for any digitals of 0 or more, so MPa
                // from Pa is shown with 6 decimals.
                result = ObjectHelper.toXSWDoubleString(fVal * 0.001 * 0.001, temp);
            }

            else if (state == 20) {
                int temp=digitals + 2;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal * 0.01, temp);
            }

            else if (state == 21) {//帕斯卡转毫米汞柱
                int temp=digitals + 3;
                if(temp>6) temp=6;
                // 133.32 Pa times 0.0075006 gives about 1.0 mmHg, shown with digitals plus 3
                // decimals, capped at 6.
                result = ObjectHelper.toXSWDoubleString(fVal * 0.0075006,  temp);
            }
        }
        else if (unit.equals("kPa")) {//千帕斯卡
            if (state == 10) {
                int temp=digitals + 2;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal * 0.01,  temp );
            }
            else if (state == 11) {
                int temp=digitals + 1;
                if(temp>6) temp=6;
                // At nW 9.8, 100 kPa gives 100*1.42233/9.8 ≈ 14.51 psi, with one more decimal.
                result = ObjectHelper.toXSWDoubleString(fVal * 1.42233/ nW, temp);
            }
            else if (state == 12) {
                int temp=digitals - 3;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal *1000,   temp);
            }
            else if (state == 13) {
                result = ObjectHelper.toXSWDoubleString(fVal,  digitals);
            }
            else if (state == 14) {
                int temp=digitals + 3;
                if(temp>6) temp=6;
                result = ObjectHelper.toXSWDoubleString(fVal * 0.001, temp);
            }

            else if (state == 20) {
                int temp=digitals - 1;
                if(temp<0) temp=0;
                // 1 kPa is 10 hPa, so the value grows tenfold and one decimal is dropped, floored
                // at 0.
                result = ObjectHelper.toXSWDoubleString(fVal * 10, temp);
            }

            else if (state == 21) {//千帕斯卡转毫米汞柱
                int temp=digitals - 1;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 7.5006,  temp);
            }
        }
        else if (unit.equals("MPa")) { //当前是MPa

            if (state == 10) {
                int temp=digitals - 1;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 10,  temp);
            }
            else if (state == 11) {
                int temp=digitals - 2;
                if(temp<0) temp=0;
                // At nW 9.8, 0.1 MPa gives 1422.33*0.1/9.8 ≈ 14.51 psi, matching the kPa branch
                // for the same pressure.
                result = ObjectHelper.toXSWDoubleString(fVal * 1422.33/ nW, temp);
            }
            else if (state == 12) {
                int temp=digitals - 6;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1000 * 1000,  temp);
            }
            else if (state == 13) {
                int temp=digitals - 3;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 1000, temp);
            }

            else if (state == 14) {
                result = ObjectHelper.toXSWDoubleString(fVal, digitals);
            }

            else if (state == 20) {
                int temp=digitals - 4;
                if(temp<0) temp=0;
                // 1 MPa is 10000 hPa, so four decimals are dropped, floored at 0.
                result = ObjectHelper.toXSWDoubleString(fVal * 10000, temp);
            }

            else if (state == 21) {//兆帕转毫米汞柱
                int temp=digitals - 4;
                if(temp<0) temp=0;
                result = ObjectHelper.toXSWDoubleString(fVal * 7500.6, temp);
            }
        }
        // The string comes from ObjectHelper.toXSWDoubleString, called with the last chosen value
        // and decimal count.
        return result;
    }
}
