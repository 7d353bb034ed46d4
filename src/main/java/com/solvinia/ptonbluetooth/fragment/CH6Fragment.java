/*
 * Shows live readings from six device channels received over Bluetooth, lets the user pick display
 * units and zero channels, and records readings into a ten-row table for statistics. onActive
 * applies the selected sensors, which fills the per-channel unit, decimal and base arrays and
 * refreshes labels, then startJian sends a force or sensitivity measurement command. The receiver
 * registered in onViewCreated splits each data packet into six values, stores them in
 * realDeviceVal and formats them into chCtrls. onClick routes taps to recording, reset,
 * statistics, unit popups and zeroing, and onDestroyView unregisters the receiver and stops
 * measurement.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.dlg.Ch6StatisticsFragment;
import com.solvinia.ptonbluetooth.model.AllReportData;
import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.CheckBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.model.ReportExcelBean;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;
import com.solvinia.ptonbluetooth.tools.SensorPara;
import com.solvinia.ptonbluetooth.widget.CommonPopupWindow;
import com.solvinia.ptonbluetooth.widget.CustomBubbleDialog;
import com.xujiaji.happybubble.BubbleDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CH6Fragment extends BaseFragment implements CommonPopupWindow.ViewInterface {

    /**
     * The sensor list from SensorPara is applied first, so units and decimals are ready before any
     * packet arrives. Measurement starts only when SensorPara reports a selected sensor: an
     * mExtraParam of 0 chooses the force command, and any other value chooses the sensitivity
     * command.
     */
    @Override
    public void onActive() {

        setSelectSensor(SensorPara.getAllSelSensor());

        if (SensorPara.getSelSensor() != null) {
            if (mExtraParam == 0) {
                startJian(Integer.toString(DeviceHelper.FORCE_3H_MEAS));
            } else {
                startJian(Integer.toString(DeviceHelper.SENSITIVITY_3H_MEAS));
            }
        }

    }

    List<ReportExcelBean> ReportExcelBeans;

    private List<CheckBean> mCheckBeans;

    int curRowIndex = 0;
    String tableIndex = "1";

    /**
     * One unit state per channel, set from mDeviceHelper.getUnitState when a unit is chosen and
     * passed to GetUnitVal together with the raw value.
     */
    int [] unitState = {1, 1, 1, 1, 1, 1};
    int [] senorXSW = {2, 2, 2, 2, 2, 2};                 // 默认显示列表值 -- 传感器小数位

    int [] DefaultSenorXSW = {2, 2, 2, 2, 2, 2};          // 用户修改单位后的小数位数，用于选择力等级使用
    double [] DefaultZLJSD = {9.8, 9.8, 9.8, 9.8, 9.8, 9.8} ;   // 用户默认的力学基数
    String [] DefaultSenorDW = {"N", "N", "N", "N", "N", "N"};    // 传感器默认单位

    /**
     * Last value per channel from the device, kept so that changeUnit can reformat it at once
     * without waiting for the next packet.
     */
    double [] realDeviceVal = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0};

    /**
     * Each unit ladder runs from smallest to largest, and getMaxForceUnit compares positions in
     * these lists, so the order matters.
     */
    List<String> ForceUnit1 = Arrays.asList("mN", "N", "kN", "MN");
    List<String> ForceUnit2 = Arrays.asList("cNm", "Nm", "kNm");

    /**
     * Example: a raw sample of 100000 becomes 100000 × 2.956e-06 = 0.2956 mV/V.
     */
    final double ADTOLMD = 2.956e-06;  // 原始采样值换算为 mV/V 的系数

    List<BaseSensorBean> selectSensor;

    /**
     * Replacing the list immediately reapplies every channel's defaults and relabels the display,
     * so chCtrls must already exist.
     */
    public void setSelectSensor(List<BaseSensorBean> selectSensor) {
        this.selectSensor = selectSensor;
        initSensor();
    }

    /**
     * Returns null instead of throwing when i is past the end of the list or the list is unset.
     */
    public BaseSensorBean getSelectSensor(int i) {
        if (selectSensor != null && selectSensor.size() > i)
            return selectSensor.get(i);
        else
            return null;
    }

    /**
     * Copies each sensor's decimal count and default unit into the per-channel arrays, and for
     * force sensors also its ZLXS base. It then calls changeUnit so the labels and value show the
     * default unit. The loop stops at the first null entry, and later channels keep their earlier
     * values. More than six sensors would overrun the six-slot arrays. Non-force sensors keep the
     * base the channel already held, which is 9.8 at first.
     */
    private void initSensor() {
        if (selectSensor != null) {
            int maxXSW = 0;
            for (int i = 0; i < selectSensor.size(); i++) {
                if (selectSensor.get(i) == null) break;
                DefaultSenorXSW[i] = ObjectHelper.toInt(selectSensor.get(i).getXSW());
                senorXSW[i] = ObjectHelper.toInt(selectSensor.get(i).getXSW());
                if(senorXSW[i] > maxXSW)  maxXSW = senorXSW[i];
                DefaultSenorDW[i] = selectSensor.get(i).getDW();
                if (selectSensor.get(i) instanceof ForceSensorBean) {
                    ForceSensorBean sensorBean = (ForceSensorBean) (selectSensor.get(i));
                    DefaultZLJSD[i] = ObjectHelper.toDouble(sensorBean.getZLXS());
                }
                changeUnit(i, DefaultSenorDW[i]);
            }
        }
    }

    /**
     * The arguments are an empty Bundle; the real setup happens later through onActive.
     */
    public static CH6Fragment newInstance() {
        Bundle args = new Bundle();
        CH6Fragment fragment = new CH6Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;

    @BindView(R.id.tv_ch1_val)
    TextView tv_ch1_val;
    @BindView(R.id.tv_ch1_sel_Unit)
    TextView tv_ch1_sel_Unit;
    @BindView(R.id.tv_ch1_unit)
    TextView tv_ch1_unit;
    @BindView(R.id.tv_ch2_val)
    TextView tv_ch2_val;
    @BindView(R.id.tv_ch2_sel_Unit)
    TextView tv_ch2_sel_Unit;
    @BindView(R.id.tv_ch2_unit)
    TextView tv_ch2_unit;
    @BindView(R.id.tv_ch3_val)
    TextView tv_ch3_val;
    @BindView(R.id.tv_ch3_sel_Unit)
    TextView tv_ch3_sel_Unit;
    @BindView(R.id.tv_ch3_unit)
    TextView tv_ch3_unit;
    @BindView(R.id.tv_ch4_val)
    TextView tv_ch4_val;
    @BindView(R.id.tv_ch4_sel_Unit)
    TextView tv_ch4_sel_Unit;
    @BindView(R.id.tv_ch4_unit)
    TextView tv_ch4_unit;
    @BindView(R.id.tv_ch5_val)
    TextView tv_ch5_val;
    @BindView(R.id.tv_ch5_sel_Unit)
    TextView tv_ch5_sel_Unit;
    @BindView(R.id.tv_ch5_unit)
    TextView tv_ch5_unit;
    @BindView(R.id.tv_ch6_val)
    TextView tv_ch6_val;
    @BindView(R.id.tv_ch6_sel_Unit)
    TextView tv_ch6_sel_Unit;
    @BindView(R.id.tv_ch6_unit)
    TextView tv_ch6_unit;
    @BindView(R.id.tv_Ch3Group)
    View tv_Ch3Group;
    @BindView(R.id.tv_Ch4Group)
    View tv_Ch4Group;
    @BindView(R.id.tv_Ch4Name)
    TextView tv_Ch4Name;
    @BindView(R.id.tv_lc)
    TextView tv_lc;

    @BindView(R.id.ch1_line_name)
    TextView ch1_line_name;
    @BindView(R.id.ch2_line_name)
    TextView ch2_line_name;
    @BindView(R.id.ch3_line_name)
    TextView ch3_line_name;
    @BindView(R.id.ch4_line_name)
    TextView ch4_line_name;

    @BindView(R.id.tv_ch1_setzero)
    TextView tv_ch1_setzero;
    @BindView(R.id.tv_ch2_setzero)
    TextView tv_ch2_setzero;
    @BindView(R.id.tv_ch3_setzero)
    TextView tv_ch3_setzero;
    @BindView(R.id.tv_ch4_setzero)
    TextView tv_ch4_setzero;
    @BindView(R.id.tv_ch5_setzero)
    TextView tv_ch5_setzero;
    @BindView(R.id.tv_ch6_setzero)
    TextView tv_ch6_setzero;

    @BindView(R.id.rl_xsw)
    RelativeLayout rl_xsw;    // 单位
    @BindView(R.id.tv_xsw)
    TextView tv_xsw;

    TextView[] chCtrls;

    List<EditText> nameViews;
    /**
     * Holds the fields indexed by their tag. Table cells use tags of the form table_colR_C, with
     * row R from 1 to 10 and column C from 1 to 6, one column per channel.
     */
    HashMap<String, EditText> editTextMap;

    // 表格输入框点击时才允许输入
    private View.OnClickListener onClickEvent = new View.OnClickListener() {
        // Switching a cell to a text input type when it is tapped is what lets the keyboard edit
        // it; initView leaves the cells at TYPE_NULL.
        @Override
        public void onClick(View view) {
            ((EditText) view).setInputType(InputType.TYPE_CLASS_TEXT);
        }
    };

    // 表格输入框失去焦点后禁止输入
    private View.OnFocusChangeListener onFoucusChangeEvent = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Only table cells are locked again; other fields keep their input type. Every field
            // that gets this listener needs a non-null tag, because getTag().toString() is called
            // on it.
            if (!hasFocus && view.getTag().toString().contains("table_col")) {
                ((EditText) view).setInputType(InputType.TYPE_NULL);
            }
        }
    };

    /**
     * Required by CommonPopupWindow.ViewInterface. The popups here are built with
     * CustomBubbleDialog, so nothing is set up in this method.
     */
    @Override
    public void getChildView(View view, int layoutResId) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_6ch, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Holds three views per channel in a fixed order: the value at ch*3, the unit selector at
        // ch*3+1 and the unit label at ch*3+2. For example, the third channel (ch 2) uses indices
        // 6, 7 and 8. Every method that indexes chCtrls relies on this layout.
        chCtrls = new TextView[] {tv_ch1_val, tv_ch1_sel_Unit, tv_ch1_unit, tv_ch2_val, tv_ch2_sel_Unit, tv_ch2_unit,
                tv_ch3_val, tv_ch3_sel_Unit, tv_ch3_unit, tv_ch4_val, tv_ch4_sel_Unit, tv_ch4_unit,
                tv_ch5_val, tv_ch5_sel_Unit, tv_ch5_unit, tv_ch6_val, tv_ch6_sel_Unit, tv_ch6_unit};

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);   // 接收数据
        intentFilter.addAction(DeviceHelper.Fragment_Jian_Change_Unit);
        intentFilter.addAction(DeviceHelper.Fragment_Jian_SetZero);
        // The receiver is registered on the application context, so onDestroyView unregisters it
        // from that same context.
        getActivity().getApplicationContext().registerReceiver(receiver, intentFilter);
        initView();
    }

    private void showXSWPop() {

        String xs[] = {"1", "2", "3", "4"};
        final CustomBubbleDialog bubbleDialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), xs, false)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10)
                .setClickedView(rl_xsw);
        bubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String text) {
                // The chosen count only updates the tv_xsw label; senorXSW, which GetUnitVal
                // reads, is left as it is.
                tv_xsw.setText(text);
                bubbleDialog.dismiss();
            }
        });
        bubbleDialog.show();
    }

    private void showUnitPopup(final int ch)
    {
        // The choices come from mDeviceHelper based on the channel's default unit, not its current
        // one, so repeated switches offer the same list. A null result means no popup is shown.
        String []  units = mDeviceHelper.getUnitsFromUnit(DefaultSenorDW[ch]);
        if(units != null) {
            final CustomBubbleDialog bubbleDialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), units)
                    .setPosition(BubbleDialog.Position.BOTTOM)
                    .setOffsetY(-10)
                    .setClickedView(chCtrls[ch*3+1]);
            bubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
                @Override
                public void onChooseDialogItemListener(String unit) {
                    // The broadcast also reaches this fragment's own receiver, whose Change_Unit
                    // branch does nothing. The display change on this channel therefore comes from
                    // the direct changeUnit call that follows.
                    Intent intent = new Intent(DeviceHelper.Fragment_Jian_Change_Unit);
                    intent.putExtra(BluetoothService.EXTRA_DATA, unit);
                    getContext().sendBroadcast(intent);
                    changeUnit(ch, unit);
                    bubbleDialog.dismiss();
                }
            });
            bubbleDialog.show();
        }
    }

    private void changeUnit(int ch, String unit){

        // Channels past the sixth are ignored because chCtrls holds only six triples.
        if(ch > 5) return;
        chCtrls[ch*3+1].setText("单位" + unit);
        chCtrls[ch*3+2].setText(unit);
        // The unit state is updated before reformatting, so GetUnitVal converts the stored
        // realDeviceVal with the new unit.
        unitState[ch] =  mDeviceHelper.getUnitState(unit);
        chCtrls[ch*3].setText(GetUnitVal(ch, realDeviceVal[ch]));
    }

    // 更新单位和显示
    private String GetUnitVal(int index, double ad){

        // Delegates to mDeviceHelper with the channel's decimals, default unit, current unit state
        // and base. Passing ad as 0 is how setZero and setAllZero show a zeroed reading.
        return mDeviceHelper.GetUnitVal(senorXSW[index], DefaultSenorDW[index], unitState[index], DefaultZLJSD[index], ad);
    }

    private void showStatistics() {

        // Table text is copied into the beans first, so the statistics see both edits and recorded
        // rows. The cast needs MainActivity as the host, and get(0) needs at least one selected
        // sensor.
        saveTableData();
        AllReportData allReportData = ((MainActivity)getActivity()).getReportData();
        Ch6StatisticsFragment fragment = new Ch6StatisticsFragment();
        fragment.setReportDataBean(allReportData);
        fragment.setSelectSensor(selectSensor.get(0));
        fragment.setTableJian(mCheckBeans);
        fragment.show(getFragmentManager(), CH6Fragment.class.getSimpleName());
    }

    /**
     * Returns the beans as last saved or reset; unsaved text in the cells is not reflected until
     * saveTableData runs.
     */
    public List<CheckBean> getTableData() {
    return mCheckBeans;}

    private void saveTableData(){

        // Row i of the bean list maps to tag row i+1. Each row needs all six tagged cells in
        // editTextMap, or get returns null.
        for(int i = 0 ; i < mCheckBeans.size() ;i++) {

            mCheckBeans.get(i).setValue1(editTextMap.get("table_col" + (i + 1)+ "_1").getText().toString());
            mCheckBeans.get(i).setValue2(editTextMap.get("table_col" + (i + 1)+ "_2").getText().toString());
            mCheckBeans.get(i).setValue3(editTextMap.get("table_col" + (i + 1)+ "_3").getText().toString());
            mCheckBeans.get(i).setValue4(editTextMap.get("table_col" + (i + 1)+ "_4").getText().toString());
            mCheckBeans.get(i).setValue5(editTextMap.get("table_col" + (i + 1)+ "_5").getText().toString());
            mCheckBeans.get(i).setValue6(editTextMap.get("table_col" + (i + 1)+ "_6").getText().toString());
        }
    }

    private void setTableData(){

        for(int i=0;i<mCheckBeans.size();i++) {
            editTextMap.get("table_col" + (i+1)+ "_1").setText(mCheckBeans.get(i).getValue1());
            editTextMap.get("table_col" + (i+1)+ "_2").setText(mCheckBeans.get(i).getValue2());
            editTextMap.get("table_col" + (i+1)+ "_3").setText(mCheckBeans.get(i).getValue3());
            editTextMap.get("table_col" + (i+1)+ "_4").setText(mCheckBeans.get(i).getValue4());
            editTextMap.get("table_col" + (i+1)+ "_5").setText(mCheckBeans.get(i).getValue5());
            editTextMap.get("table_col" + (i+1)+ "_6").setText(mCheckBeans.get(i).getValue6());
        }

    }
    /**
     * Builds ten empty row beans to match the ten table rows, and indexes every field in nameViews
     * by its tag. Table cells start at TYPE_NULL, so tapping one opens no keyboard until
     * onClickEvent switches it to text.
     */
    private void initView(){

        mCheckBeans = new ArrayList<>();
        for(int i=0;i<10;i++){
            CheckBean checkBean = new CheckBean();
            mCheckBeans.add(checkBean);
        }
        editTextMap = new HashMap<>();
        curRowIndex = 0;
        for(int j=0;j<nameViews.size();j++){
            String tag = nameViews.get(j).getTag().toString();
            editTextMap.put(tag,nameViews.get(j));
            if(tag.contains("table_col")){
                nameViews.get(j).setOnClickListener(onClickEvent);
                nameViews.get(j).setInputType(InputType.TYPE_NULL);
            }
            nameViews.get(j).setOnFocusChangeListener(onFoucusChangeEvent);
        }
    }

    private void setZero(int index){
        if(index > 5) return;
        chCtrls[index*3].setText(GetUnitVal(index, 0));   // 力值类需要处理力等级 -- 待处理
    }

    /**
     * Zeroes only the display of all six channels; no device command is sent here.
     */
    private void setAllZero(){

        for(int i = 0; i < 6; i++) {
            chCtrls[i*3].setText(GetUnitVal(i, 0));
        }
    }

    /**
     * Moves the write position back one row without clearing it, so the next record overwrites
     * that row. It stops at the first row.
     */
    private void setRecordBack(){

        if(curRowIndex>0){
            curRowIndex = curRowIndex-1;
        }
    }

    /**
     * Copies the six displayed values (chCtrls indices 0, 3, 6, 9, 12 and 15) into row
     * curRowIndex+1, then advances. After the tenth row (curRowIndex 9) it wraps to 0, so the next
     * record overwrites row 1. Only the cell text changes; the beans update on the next
     * saveTableData.
     */
    private void setRecord(){
        int rowIndex = curRowIndex + 1;
        editTextMap.get("table_col" + rowIndex+"_1").setText(chCtrls[0].getText());
        editTextMap.get("table_col" + rowIndex+"_2").setText(chCtrls[3].getText());
        editTextMap.get("table_col" + rowIndex+"_3").setText(chCtrls[6].getText());
        editTextMap.get("table_col" + rowIndex+"_4").setText(chCtrls[9].getText());
        editTextMap.get("table_col" + rowIndex+"_5").setText(chCtrls[12].getText());
        editTextMap.get("table_col" + rowIndex+"_6").setText(chCtrls[15].getText());

        if(curRowIndex<9){
            curRowIndex = curRowIndex+1;
        }else {
            curRowIndex = 0;
        }
    }

    private void setRecordReset(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.mian_j_tishi));
        builder.setMessage(getString(R.string.regular_j_qingqueren));
        builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // New beans replace the old list, setTableData writes their values into every
                // cell, and the write position returns to the first row. Choosing the close button
                // leaves the table untouched.
                mCheckBeans = new ArrayList<>();
                for(int i=0;i<10;i++){
                    CheckBean checkBean = new CheckBean();
                    mCheckBeans.add(checkBean);
                }
                curRowIndex = 0;
                setTableData();

                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.j_guanbi), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.show();
    }

    /**
     * Unit selectors are hidden in sensitivity mode, where values are shown in mV/V directly
     * rather than through GetUnitVal.
     */
    private void setDWBtn(boolean isSensivity) {
        for(int i = 0; i < 6; i++) {
            if(isSensivity) chCtrls[i*3+1].setVisibility(View.GONE);
            else chCtrls[i*3+1].setVisibility(View.VISIBLE);
        }
    }
    // 灵敏度输出  -- 待优化
    private boolean isSensivityMode = false;

    /**
     * Sets every channel's default unit to mm or N and writes it to the label. The fourth channel
     * (index 3) instead gets % in sensitivity mode. In force mode it gets the largest force unit
     * among the sensors, which changeUnit then applies.
     */
    private void setDefUnit(boolean isSennsitivity) {

        for(int i = 0; i < 6; i++) {
            DefaultSenorDW[i] = isSennsitivity ? "mm" : "N";
            if(i == 3){
                if(isSennsitivity)  DefaultSenorDW[i] = "%";
                else {
                    DefaultSenorDW[i] = getMaxForceUnit();
                    changeUnit(i, DefaultSenorDW[i]);
                }
            }
            chCtrls[i*3+2].setText(DefaultSenorDW[i]);
        }
    }

    /**
     * Finds the highest position that any sensor's unit takes in either ladder and returns that
     * unit. Positions from both ladders are compared directly: sensors in N and kNm give N at
     * position 1, then kNm at 2 with type 1, so kNm is returned. Ties keep the earlier sensor's
     * unit because the comparison is strict. If no unit matches either ladder, the first sensor's
     * unit is returned. selectSensor and its entries must be non-null.
     */
    private String getMaxForceUnit() {        // 选择等级
        int unitLevel = -1;
        int unitType = 0;    // 0 -- N(u) 1--Nm(u)'


        for(BaseSensorBean sensorBean : selectSensor) {
            if(ForceUnit1.contains(sensorBean.getDW())) {
                if(ForceUnit1.indexOf(sensorBean.getDW()) > unitLevel) {
                    unitLevel = ForceUnit1.indexOf(sensorBean.getDW());
                    unitType = 0;
                }
            }
            if(ForceUnit2.contains(sensorBean.getDW())) {
                if(ForceUnit2.indexOf(sensorBean.getDW()) > unitLevel) {
                    unitLevel = ForceUnit2.indexOf(sensorBean.getDW());
                    unitType = 1;
                }
            }
        }

        if(unitLevel >= 0) {
            List<String> unitGroup = ForceUnit1;

            if(unitType == 1) unitGroup = ForceUnit2;

            return unitGroup.get(unitLevel);
        } else return selectSensor.get(0).getDW();

    }

    /**
     * Leaving sensitivity mode calls initSensor, which restores each channel's default unit labels
     * and reformats the stored values.
     */
    private void switchSensivityUnit(boolean isSennsitivity) { // 输出灵敏度时的检测单位和原始单位
        if(isSennsitivity) {
            for(int i = 0; i < 6; i++) {
                chCtrls[i*3+2].setText("mV/V");
            }
        } else {
            initSensor();
        }
    }

    /**
     * The command is sent after a 50 ms pause. The selector visibility, mode flag and unit labels
     * are then switched to match, and the receiver reads isSensivityMode for each packet.
     */
    @Override
    public void startJian(String cmd){

        // cmd must be an integer string, or parseInt throws.
        int jianCmd = Integer.parseInt(cmd);
        isJian = true;
        mDeviceHelper.SleepMs(50);
        mDeviceHelper.SendSingleCmd(jianCmd);//检测状态
        setDWBtn(DeviceHelper.SENSITIVITY_3H_MEAS == jianCmd);
        isSensivityMode = jianCmd == DeviceHelper.SENSITIVITY_3H_MEAS;
        switchSensivityUnit(isSensivityMode);
    }

    @Override
    public void stopJian(String cmd) {
        // The isJian guard means a repeated stop sends the stop command only once.
        if (isJian) {
            isJian = false;
            mDeviceHelper.SendSingleCmd(mDeviceHelper.NOT_MEAS);
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                String data = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                Log.e(CH6Fragment.this.getClass().getName(), "Action=" + action + ",data=" + data);
                int iCmdType = mDeviceHelper.GetDeviceCMDType(data);

                if(iCmdType == DeviceHelper.FORCE_3H_MEAS || iCmdType == DeviceHelper.SENSITIVITY_3H_MEAS) {
                    // Each packet is expected to hold six '+'-separated fields. Any other count
                    // logs the packet and leaves every display unchanged, and packets of other
                    // command types are ignored.
                    String [] vals = mDeviceHelper.GetDataString(data).split("\\+");
                    if (vals.length == 6) {
                        for(int i = 0; i < 6; i++){

                            if(isSensivityMode) {   // 为灵敏度
                                // The raw sample is converted with ADTOLMD and shown with five
                                // decimals, whatever the channel's decimal setting.
                                realDeviceVal[i] = ObjectHelper.toDouble(vals[i]) * ADTOLMD;  // 为实际值
                                chCtrls[i*3].setText(ObjectHelper.toXSWDoubleString(realDeviceVal[i], 5));
                            } else {
                                // In force mode the raw reading is kept as it is, so that unit
                                // changes can reformat it later.
                                realDeviceVal[i] = ObjectHelper.toDouble(vals[i]);
                                chCtrls[i*3].setText(GetUnitVal(i, realDeviceVal[i]));
                            }
                        }
                    } else {
                        Log.e("CH6Fragment", "Wrong data : " + data);
                    }
                }
            } else if (DeviceHelper.Fragment_Jian_Change_Unit.equals(action)) {


            } else if (DeviceHelper.Fragment_Jian_SetZero.equals(action)) {
                setAllZero();
            }
        }
    };

    /**
     * Routes taps by view id. The six unit selectors and the six zero buttons map to channel
     * indices 0 to 5 in order.
     */
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_record_back: //回退
                setRecordBack();
                break;
            case R.id.btn_record: //采集
                setRecord();
                break;
            case R.id.btn_record_reset: //清空
                setRecordReset();
                break;

            case R.id.btn_statistics: //统计
                showStatistics();
                break;

            case R.id.rl_xsw: //选择小数位数
                showXSWPop();
                break;

            case R.id.tv_ch1_sel_Unit: //选择单位
                showUnitPopup(0);
                break;

            case R.id.tv_ch2_sel_Unit: //选择单位
                showUnitPopup(1);
                break;

            case R.id.tv_ch3_sel_Unit: //选择单位
                showUnitPopup(2);
                break;

            case R.id.tv_ch4_sel_Unit: //选择单位
                showUnitPopup(3);
                break;

            case R.id.tv_ch5_sel_Unit: //选择单位
                showUnitPopup(4);
                break;

            case R.id.tv_ch6_sel_Unit: //选择单位
                showUnitPopup(5);
                break;

            case R.id.tv_ch1_setzero: //置零
                sendZeroCmd(0);
                break;
            case R.id.tv_ch2_setzero: //置零
                sendZeroCmd(1);
                break;
            case R.id.tv_ch3_setzero: //置零
                sendZeroCmd(2);
                break;
            case R.id.tv_ch4_setzero: //置零
                sendZeroCmd(3);
                break;
            case R.id.tv_ch5_setzero: //置零
                sendZeroCmd(4);
                break;
            case R.id.tv_ch6_setzero: //置零
                sendZeroCmd(5);
                break;

        }
    }

    /**
     * Does nothing until sensors are set. After mDeviceHelper.ClearChZero is called for the
     * channel, the display is redrawn as zero 500 ms later, so the redraw follows the command. An
     * index of 6 zeroes every channel, though onClick only passes 0 to 5. The Handler uses the
     * calling thread's looper, here the UI thread, so the delayed update runs there.
     */
    private void sendZeroCmd(int chIndex) {
        if(selectSensor != null ) {
            mDeviceHelper.ClearChZero(chIndex);  // 不同通道调零
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(chIndex < 6) setZero(chIndex);
                    if(chIndex == 6) setAllZero();  // 全部置零单独写
                }
            } , 500); // 待命令发送后优化
        }
    }

    /**
     * The receiver is unregistered before unbinding, so no packet is formatted into unbound views.
     * The stop command is always sent, even when isJian is false.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().getApplicationContext().unregisterReceiver(receiver);
        mDeviceHelper.SendSingleCmd(mDeviceHelper.NOT_MEAS);
        unbinder.unbind();
    }
}
