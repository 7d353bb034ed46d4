/*
 * Shows live readings from up to four device channels, lets the user pick display units, zero
 * channels, write readings into a 12-row table and open a statistics dialog. onActive loads the
 * selected sensors through setSelectSensor and initSensor, which set the mode, units, decimals and
 * gravity constants, and then startJian sends the measurement command. Readings arrive as
 * Bluetooth broadcasts at receiver, are stored raw in realDeviceVal and shown through GetUnitVal
 * in chCtrls. setRecord copies the shown text into the table's EditTexts, which editTextMap finds
 * by tag, and saveTableData copies that table into mCheckBeans for statistics. The receiver is
 * registered in onViewCreated and must be unregistered in onDestroyView.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.dlg.MultStatisticsFragment;
import com.solvinia.ptonbluetooth.model.AllReportData;
import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.CheckBean;
import com.solvinia.ptonbluetooth.model.ConcentricitySensorBean;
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
import java.util.Map;

/**
 * 多通道测控界面
 *
 */
public class MultCHFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {
    /**
     * These views are injected by ButterKnife.bind in onCreateView and released by unbind in
     * onDestroyView. Each channel has a value text, a unit label, a unit-picker button and a zero
     * button.
     */
    @BindView(R.id.tv_ch1_val)
    TextView tv_ch1_val;
    @BindView(R.id.tv_ch1_unit)
    TextView tv_ch1_unit;
    @BindView(R.id.tv_ch2_val)
    TextView tv_ch2_val;
    @BindView(R.id.tv_ch2_unit)
    TextView tv_ch2_unit;
    @BindView(R.id.tv_ch3_val)
    TextView tv_ch3_val;
    @BindView(R.id.tv_ch3_unit)
    TextView tv_ch3_unit;
    @BindView(R.id.tv_ch4_val)
    TextView tv_ch4_val;
    @BindView(R.id.tv_ch4_unit)
    TextView tv_ch4_unit;
    /**
     * Column headers of the record table, set by setTitle from titleMap.
     */
    @BindView(R.id.ch1_line_name)
    TextView ch1_line_name;
    @BindView(R.id.ch2_line_name)
    TextView ch2_line_name;
    @BindView(R.id.ch3_line_name)
    TextView ch3_line_name;
    @BindView(R.id.ch4_line_name)
    TextView ch4_line_name;
    @BindView(R.id.tv_lc)
    TextView tv_lc;
    @BindView(R.id.tv_ch1_sel_Unit)
    TextView tv_ch1_sel_Unit;
    @BindView(R.id.tv_ch2_sel_Unit)
    TextView tv_ch2_sel_Unit;
    @BindView(R.id.tv_ch3_sel_Unit)
    TextView tv_ch3_sel_Unit;
    @BindView(R.id.tv_ch4_sel_Unit)
    TextView tv_ch4_sel_Unit;
    /**
     * showXSWPop writes the chosen digit count into this text only; senorXSW is not read from it.
     */
    @BindView(R.id.tv_xsw)
    TextView tv_xsw;
    @BindView(R.id.rl_xsw)
    RelativeLayout rl_xsw;
    @BindView(R.id.tv_ch1_setzero)
    TextView tv_ch1_setzero;
    @BindView(R.id.tv_ch2_setzero)
    TextView tv_ch2_setzero;
    @BindView(R.id.tv_ch3_setzero)
    TextView tv_ch3_setzero;
    @BindView(R.id.tv_ch4_setzero)
    TextView tv_ch4_setzero;
    /**
     * switchConcentricityMode renames channel 4 and hides channel 3's group in concentricity mode.
     */
    @BindView(R.id.tv_ch4_name)
    TextView tv_Ch4Name;
    @BindView(R.id.tv_ch3_group)
    View tv_Ch3Group;
    @BindView(R.id.tv_ch4_group)
    View tv_Ch4Group;
    /**
     * Always 12 beans, one per table row; initView and the reset dialog replace the whole list, so
     * a list returned earlier by getTableData stops tracking the table after a reset.
     */
    private List<CheckBean> mCheckBeans;//每一行检测数据
    /**
     * Each EditText's tag is its key in editTextMap, for example "et_result3_1" for the result
     * column of row 3.
     */
    List<EditText> nameViews;    //表格中的文本框控件
    /**
     * Row views indexed 0 to 11, matching curRowIndex; setRecord and setRecordBack recolour them.
     */
    List<View> lineViews;    //表格中的行控件
    List<ReportExcelBean> ReportExcelBeans;
    /**
     * Row that the next setRecord writes, wrapping from 11 back to 0; lastRowIndex is the row
     * whose highlight is cleared next.
     */
    int curRowIndex = 0;//当前按"记录"的行索引
    int lastRowIndex = 0;
    HashMap<String, EditText> editTextMap;//每一个文本框控件集合
    /**
     * Chooses which of the three value/deviation/total sets in CheckBean saveTableData and
     * setTableData use; the shown code only ever sets "1".
     */
    String tableIndex = "1";//记录当前点击的表格名  1、2、3
    /**
     * Per-channel unit state from mDeviceHelper.getUnitState, passed to GetUnitVal to convert from
     * the sensor's base unit.
     */
    int[] unitState = new int[]{1, 1, 1, 1};//单位的状态，默认为1
    /**
     * Decimals per channel; index 3 is overwritten in initSensor with the largest decimals of the
     * sensors, so the combined channel keeps the finest precision.
     */
    int[] senorXSW = new int[]{2, 2, 2, 2};//传感器的小数点
    int[] DefaultSenorXSW = new int[]{2, 2, 2, 2};//传感器的小数点默认值
    /**
     * Replaced by each force sensor's ZLXS value in initSensor; non-force channels keep 9.8.
     */
    double[] DefaultZLJSD = new double[]{9.8, 9.8, 9.8, 9.8};//力值常数，重力加速度
    /**
     * Base unit of each channel, set by initSensor and setDefUnit; GetUnitVal and showUnitPopup
     * convert from it.
     */
    String[] DefaultSenorDW = new String[]{"N", "N", "N", "N"};//传感器的单位默认值
    /**
     * Set by startJian; when true the receiver scales raw readings by ADTOLMD instead of using
     * GetUnitVal.
     */
    private boolean isSensivityMode;

    /**
     * Returns the live list, not a copy.
     */
    public List<CheckBean> getTableData() {
        return mCheckBeans;
    }

    /**
     * Picks which set of four header strings setTitle uses.
     */
    enum MULT_TITLE_TYPE {
        NORMAL, CONCENTRICITY_MULT
    }

    /**
     * Each value holds four string ids, one per header column in order; the double-brace form
     * builds an anonymous HashMap subclass filled at class load.
     */
    public final static Map<MULT_TITLE_TYPE, Integer[]> titleMap = new HashMap<MULT_TITLE_TYPE, Integer[]>() {
        {
            put(MULT_TITLE_TYPE.NORMAL, new Integer[]{R.string.mult_ch1, R.string.mult_ch2, R.string.mult_ch3, R.string.mult_total});
            put(MULT_TITLE_TYPE.CONCENTRICITY_MULT, new Integer[]{R.string.mult_index, R.string.mult_ch1, R.string.mult_ch2, R.string.mult_concentricity});
        }
    };

    /**
     * Looks the type up once per column; both enum values are present in titleMap, so get never
     * returns null here.
     */
    private void setTitle(MULT_TITLE_TYPE type) {
        ch1_line_name.setText(getString(titleMap.get(type)[0]));
        ch2_line_name.setText(getString(titleMap.get(type)[1]));
        ch3_line_name.setText(getString(titleMap.get(type)[2]));
        ch4_line_name.setText(getString(titleMap.get(type)[3]));
    }

    /**
     * 设备各通道的实时值
     */
    double[] realDeviceVal = new double[]{0, 0, 0, 0};

    /**
     * Channel i uses element i; initSensor stops at the first null entry.
     */
    List<BaseSensorBean> selectSensor;

    /**
     * The first selected sensor picks the command: a force sensor uses FORCE_3H_MEAS when
     * mExtraParam is 0 and SENSITIVITY_3H_MEAS otherwise, and any other sensor type uses
     * CONCENTRICITY_MEAS. With no sensor selected, no command is sent. Sensors are applied first
     * because startJian may call initSensor again to restore their units.
     */
    @Override
    public void onActive() {
        setSelectSensor(SensorPara.getAllSelSensor());
        BaseSensorBean sensor = SensorPara.getSelSensor();
        if (sensor != null) {
            if (sensor instanceof ForceSensorBean) {
                if (mExtraParam == 0) {
                    startJian(Integer.toString(DeviceHelper.FORCE_3H_MEAS));
                } else {
                    startJian(Integer.toString(DeviceHelper.SENSITIVITY_3H_MEAS));
                }
            } else {
                startJian(Integer.toString(DeviceHelper.CONCENTRICITY_MEAS));
            }

        }

    }

    /**
     * Replaces the sensor list and reapplies every sensor's display settings at once.
     */
    public void setSelectSensor(List<BaseSensorBean> sensors) {
        this.selectSensor = sensors;
        initSensor();
    }

    /**
     * Returns null when no list is set or index is past its end.
     */
    public BaseSensorBean getSelectSensor(int index) {
        if (this.selectSensor != null && this.selectSensor.size() > index) {
            return this.selectSensor.get(index);
        }
        return null;
    }

    /**
     * Switches the mode from the first sensor's type before the loop, so the loop's per-sensor
     * units override the defaults from setDefUnit. It then copies decimals, base unit and, for
     * force sensors, the gravity constant from each sensor until the first null entry.
     */
    private void initSensor() {
        if (selectSensor != null) {
            switchConcentricityMode(selectSensor.get(0) instanceof ConcentricitySensorBean);
            int xsw = 0;
            for (int i = 0; i < selectSensor.size(); i++) {
                if (null != selectSensor.get(i)) {
                    DefaultSenorXSW[i] = ObjectHelper.toInt(selectSensor.get(i).getXSW());
                    senorXSW[i] = ObjectHelper.toInt(selectSensor.get(i).getXSW());
                    if (xsw < senorXSW[i]) xsw = senorXSW[i];

                    DefaultSenorDW[i] = selectSensor.get(i).getDW();
                    if (selectSensor.get(i) instanceof ForceSensorBean) {
                        ForceSensorBean forceSensorBean = (ForceSensorBean) selectSensor.get(i);
                        DefaultZLJSD[i] = ObjectHelper.toDouble(forceSensorBean.getZLXS());
                    }
                    // Refreshes the channel's unit labels and redraws its last raw value in that
                    // unit.
                    changeUnit(i, DefaultSenorDW[i]);
                } else {
                    break;
                }
            }
            // Applied after the loop, so it wins even over a fourth sensor's own decimals; sensors
            // with 2, 3 and 1 decimals give channel 3 three decimals.
            senorXSW[3] = xsw;
        }

    }

    Unbinder unbinder;

    /**
     * Arguments are an empty Bundle; the fragment reads no arguments in this code.
     */
    public static MultCHFragment newInstance() {
        Bundle args = new Bundle();
        MultCHFragment fragment = new MultCHFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * chCtrls can only be built after bind, because the bound fields are null before it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mult_ch, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Three controls per channel: index i*3 is the value, i*3+1 the unit picker, i*3+2 the
        // unit label; channel index 2 uses 6, 7 and 8.
        chCtrls = new TextView[]{tv_ch1_val, tv_ch1_sel_Unit, tv_ch1_unit, tv_ch2_val, tv_ch2_sel_Unit, tv_ch2_unit, tv_ch3_val, tv_ch3_sel_Unit, tv_ch3_unit, tv_ch4_val, tv_ch4_sel_Unit, tv_ch4_unit};
        return view;
    }

    TextView[] chCtrls;

    /**
     * Registers on the application context, so the matching unregisterReceiver in onDestroyView
     * must use that same context.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //监听设备发送过来的数据
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        intentFilter.addAction(DeviceHelper.Fragment_Jian_Change_Unit);
        intentFilter.addAction(DeviceHelper.Fragment_Jian_SetZero);
        // From API 33 the RECEIVER_NOT_EXPORTED flag is passed, so broadcasts from other apps are
        // not delivered to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().getApplicationContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().getApplicationContext().registerReceiver(receiver, intentFilter);
        }
        // Runs after registration and expects nameViews to already hold the tagged table
        // EditTexts.
        initView();
    }

    /**
     * Offers 1 to 4 decimals under rl_xsw; the choice only changes tv_xsw's text.
     */
    private void showXSWPop() {
        CustomBubbleDialog dialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), new String[]{"1", "2", "3", "4"}, false)
                .setPosition(BubbleDialog.Position.BOTTOM).setOffsetY(-10)
                .setClickedView(rl_xsw);
        dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String item) {
                tv_xsw.setText(item);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers units convertible from the channel's base unit; when getUnitsFromUnit returns null,
     * no popup appears. The popup anchors on the channel's picker at chCtrls[index * 3 + 1].
     */
    private void showUnitPopup(final int index) {
        String[] units = mDeviceHelper.getUnitsFromUnit(DefaultSenorDW[index]);
        if (units != null) {
            CustomBubbleDialog dialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), units)
                    .setPosition(BubbleDialog.Position.BOTTOM).setOffsetY(-10)
                    .setClickedView(chCtrls[index * 3 + 1]);
            dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
                @Override
                public void onChooseDialogItemListener(final String item) {
                    // Broadcasts the chosen unit; this fragment's own receiver takes no action for
                    // that broadcast, so changeUnit applies it locally.
                    Intent intent = new Intent(DeviceHelper.Fragment_Jian_Change_Unit);
                    intent.putExtra(BluetoothService.EXTRA_DATA, item);
                    getContext().sendBroadcast(intent);
                    changeUnit(index, item);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Indexes above 3 are ignored because chCtrls holds four channels. Re-formatting realDeviceVal
     * shows the new unit right away instead of waiting for the next packet.
     */
    private void changeUnit(int index, String item) {
        if (index > 3) return;
        chCtrls[index * 3 + 1].setText("单位" + item);
        chCtrls[index * 3 + 2].setText(item);
        unitState[index] = mDeviceHelper.getUnitState(item);
        chCtrls[index * 3].setText(GetUnitVal(index, realDeviceVal[index]));
    }

    /**
     * Saves the table first so mCheckBeans includes edits made in the fields. Only the first
     * sensor is passed to the dialog.
     */
    private void showStatistics() {
        saveTableData(tableIndex);
        AllReportData allReportData = ((MainActivity) getActivity()).getReportData();
        MultStatisticsFragment newFragment = new MultStatisticsFragment();
        newFragment.setReportDataBean(allReportData);
        newFragment.setSelectSensor(selectSensor.get(0));
        newFragment.setTableJian(mCheckBeans);
        newFragment.show(getFragmentManager(), MultCHFragment.class.getSimpleName());
    }

    /**
     * Formats a raw value with the channel's decimals, base unit, chosen unit state and gravity
     * constant.
     */
    private String GetUnitVal(int index, double realDeviceVal) {
        return mDeviceHelper.GetUnitVal(senorXSW[index], DefaultSenorDW[index], unitState[index], DefaultZLJSD[index], realDeviceVal);
    }

    //EditText:点击时允许键盘输入
    private View.OnClickListener onClickEvent = new View.OnClickListener() {
        // Tapping a field turns on text input, which initView had disabled for result fields.
        @Override
        public void onClick(View view) {
            EditText editText = ((EditText) view);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    };
    //EditText焦点变化事件
    private View.OnFocusChangeListener onFoucusChangeEvent = new View.OnFocusChangeListener() {
        // Result fields go back to TYPE_NULL when they lose focus, so they are editable only right
        // after a tap.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText = ((EditText) v);
            if (!hasFocus && v.getTag().toString().contains("et_result"))//结果输入框失去焦点时禁止键盘输入
            {
                editText.setInputType(InputType.TYPE_NULL);
            }
        }
    };
    //EditText文字变化事件
    private TextWatcher textChangeEvent = new TextWatcher() {
        // 这个三个参数的意思是
        //s：变化以前的字符串
        // start：要开始变化字符的索引
        // count：变化前的索引start到start+count这段字符
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // s：变化以后的字符串
        // start：变化的字符的索引
        // before：变化以前该索引的值
        // count：变化以后start到一start+count这段为新的字符
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // 变量s改变后的监听
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Reads every row's fields through editTextMap with key patterns that use a 1-based row
     * number, so row 0 reads "et_result1_1". Every key must exist or get(...) returns null and
     * getText throws. Point and index are shared across tables; value, deviation and total go into
     * set 1, 2 or 3, and any other table name stores only point and index.
     */
    private void saveTableData(String currentTable) {
        //行数
        for (int i = 0; i < mCheckBeans.size(); i++) {
            //列数
            //第0列，点
            mCheckBeans.get(i).setPoint(editTextMap.get("et_point_" + (i + 1) + "_0").getText().toString());
            //第0列，序
            mCheckBeans.get(i).setIndex(editTextMap.get("index_col_" + (i + 1)).getText().toString());
            //第1列，结果
            String Value = editTextMap.get("et_result" + (i + 1) + "_1").getText().toString();

            String Deviation = editTextMap.get("et_deviation" + (i + 1) + "_2").getText().toString();

            String Total = editTextMap.get("et_total" + (i + 1) + "_3").getText().toString();

            if ("1".equals(currentTable)) {
                mCheckBeans.get(i).setValue1(Value);

                mCheckBeans.get(i).setDeviation1(Deviation);

                mCheckBeans.get(i).setTotal1(Total);
            } else if ("2".equals(currentTable)) {
                mCheckBeans.get(i).setValue2(Value);

                mCheckBeans.get(i).setDeviation2(Deviation);

                mCheckBeans.get(i).setTotal2(Total);
            } else if ("3".equals(currentTable)) {
                mCheckBeans.get(i).setValue3(Value);

                mCheckBeans.get(i).setDeviation3(Deviation);

                mCheckBeans.get(i).setTotal3(Total);
            }
        }
    }

    //加载表格某一列具体值数据，横向加载
    private void setTableData(String currentTable) {
        //行数
        for (int i = 0; i < mCheckBeans.size(); i++) {
            //列数
            //第0列，点
            editTextMap.get("et_point_" + (i + 1) + "_0").setText(mCheckBeans.get(i).getPoint());

            //第0列，序
            editTextMap.get("index_col_" + (i + 1)).setText(mCheckBeans.get(i).getIndex());

            // These start empty, so a table name other than "1" to "3" clears the three value
            // columns.
            String Value = "";
            String Deviation = "";
            String Total = "";

            if ("1".equals(currentTable)) {
                Value = mCheckBeans.get(i).getValue1();
                Deviation = mCheckBeans.get(i).getDeviation1();
                Total = mCheckBeans.get(i).getTotal1();
            } else if ("2".equals(currentTable)) {
                Value = mCheckBeans.get(i).getValue2();
                Deviation = mCheckBeans.get(i).getDeviation2();
                Total = mCheckBeans.get(i).getTotal2();
            } else if ("3".equals(currentTable)) {
                Value = mCheckBeans.get(i).getValue3();
                Deviation = mCheckBeans.get(i).getDeviation3();
                Total = mCheckBeans.get(i).getTotal3();
            }

            editTextMap.get("et_result" + (i + 1) + "_1").setText(Value);

            editTextMap.get("et_deviation" + (i + 1) + "_2").setText(Deviation);

            editTextMap.get("et_total" + (i + 1) + "_3").setText(Total);
        }
    }

    //初始化表格数据
    private void initView() {
        // Twelve beans match the twelve table rows that lineViews and the wrap in setRecord
        // assume.
        mCheckBeans = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            CheckBean checkBean = new CheckBean();
            mCheckBeans.add(checkBean);
        }

        // Keys are the view tags; two views with the same tag leave only the later one reachable.
        editTextMap = new HashMap<>();
        curRowIndex = 0;
        for (int i = 0; i < nameViews.size(); i++) {
            String nameTag = nameViews.get(i).getTag().toString();
            editTextMap.put(nameTag, nameViews.get(i));
            // Result fields start without keyboard input until tapped, so focusing them does not
            // pop up the keyboard.
            if (nameTag.contains("et_result")) {
                nameViews.get(i).addTextChangedListener(textChangeEvent);
                nameViews.get(i).setOnClickListener(onClickEvent);
                nameViews.get(i).setInputType(InputType.TYPE_NULL);
            }
            nameViews.get(i).setOnFocusChangeListener(onFoucusChangeEvent);
        }
    }

    /*
    设置通道为零
    */
    private void setZero(int index) {
        // Only shows zero; sendZeroCmd is what tells the device, and realDeviceVal keeps its last
        // reading.
        if (index > 3) {
            return;
        }
        chCtrls[index * 3].setText(GetUnitVal(index, 0));
    }

    /**
     * Redraws all four values as zero without resetting realDeviceVal, so a unit change before the
     * next packet shows the old reading again.
     */
    private void setAllZero() {
        for (int i = 0; i < 4; i++) {
            chCtrls[i * 3].setText(GetUnitVal(i, 0));
        }

    }

    //row回退上一行
    private void setRecordBack() {
        // Moves back one row and highlights it in cyan, then records it as lastRowIndex so the
        // next record or back step clears its colour. Row 0 is the floor.
        if (curRowIndex > 0) {
            curRowIndex--;
            //这里修改颜色
            lineViews.get(lastRowIndex).setBackgroundColor(getResources().getColor(lastRowIndex % 2 == 0 ? R.color.transparent : R.color.light_blue));
            lineViews.get(curRowIndex).setBackgroundColor(Color.CYAN);
            lastRowIndex = curRowIndex;
        }
    }

    //row设置记录
    private void setRecord() {
        //表格"序号"会递增
        int rowIndex = curRowIndex + 1;
        //表格记录点得值
        if (isConcentricityMode) {
            // In concentricity mode column 0 gets the row number and channel 3 is skipped, since
            // its group is hidden. Row 2 stores "2", channel 1, channel 2 and concentricity.
            editTextMap.get("et_point_" + (rowIndex) + "_0").setText(String.valueOf(rowIndex)); //序号
            editTextMap.get("et_result" + (rowIndex) + "_1").setText(chCtrls[0].getText()); //tv_ch1_val
            editTextMap.get("et_deviation" + (rowIndex) + "_2").setText(chCtrls[3].getText()); //tv_ch2_val
            editTextMap.get("et_total" + (rowIndex) + "_3").setText(chCtrls[9].getText()); //tv_ch4_val
        } else {
            // In normal mode the four channel values fill the four columns in order.
            editTextMap.get("et_point_" + (rowIndex) + "_0").setText(chCtrls[0].getText()); //tv_ch1_val
            editTextMap.get("et_result" + (rowIndex) + "_1").setText(chCtrls[3].getText()); //tv_ch2_val
            editTextMap.get("et_deviation" + (rowIndex) + "_2").setText(chCtrls[6].getText()); //tv_ch3_val
            editTextMap.get("et_total" + (rowIndex) + "_3").setText(chCtrls[9].getText()); //tv_ch4_val
        }
        // Restores the alternating background: even rows transparent, odd rows light blue.
        lineViews.get(lastRowIndex).setBackgroundColor(getResources().getColor(lastRowIndex % 2 == 0 ? R.color.transparent : R.color.light_blue));
        // After row index 11 the index wraps to 0, so a 13th record overwrites the first row.
        if (curRowIndex < 11) {
            curRowIndex++;
        } else {
            curRowIndex = 0;
        }

    }

    //row重置
    private void setRecordReset() {
        // Asks before clearing; only the positive button resets anything.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(getString(R.string.mian_j_tishi));
        dialog.setMessage(getString(R.string.regular_j_qingqueren));
        // Replaces the beans, clears the highlight, returns to row 0 and table "1", then writes
        // the empty beans back into the fields so the screen matches.
        dialog.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //重置点数据
                mCheckBeans = new ArrayList<>();
                for (int i1 = 0; i1 < 12; i1++) {
                    CheckBean checkBean = new CheckBean();
                    mCheckBeans.add(checkBean);
                }
                //恢复上一行背景色
                lineViews.get(lastRowIndex).setBackgroundColor(getResources().getColor(lastRowIndex % 2 == 0 ? R.color.transparent : R.color.light_blue));
                curRowIndex = 0;
                //选中第一个表格
                tableIndex = "1";

                setTableData("1");
                dialogInterface.dismiss();
            }
        });
        // Empty handler; the AlertDialog closes itself after a button press.
        dialog.setNegativeButton(getString(R.string.j_guanbi), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
    }

    /**
     * 设置是否隐藏单位切换按钮
     */
    private void setDWBtn(boolean isHide) {
        // Hides or shows the four unit pickers at chCtrls[i * 3 + 1].
        for (int i = 0; i < 4; i++) {
            chCtrls[i * 3 + 1].setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 重设默认单位
     */
    private void setDefUnit(boolean isConcentricity) {
        // Channels 0 to 2 get "mm" or "N". Channel 3 gets "%" for concentricity, or otherwise the
        // largest force unit of the sensors, which changeUnit then applies fully. For channels 0
        // to 2 only the label changes, not unitState.
        for (int i = 0; i < 4; i++) {

            DefaultSenorDW[i] = isConcentricity ? "mm" : "N";
            if (i == 3) {
                if (isConcentricity) {
                    DefaultSenorDW[3] = "%";
                } else {
                    DefaultSenorDW[3] = getMaxForceUnit();
                    changeUnit(3, DefaultSenorDW[3]);
                }
            }
            chCtrls[i * 3 + 2].setText(DefaultSenorDW[i]);
        }
    }

    /**
     * Both lists run from smallest to largest, so a unit's index is its rank.
     */
    List<String> ForceUnit1 = Arrays.asList(new String[]{"mN", "N", "kN", "MN"});
    List<String> ForceUnit2 = Arrays.asList(new String[]{"cNm", "Nm", "kNm"});

    /**
     * Both lists share one maxIndex, so a torque unit wins only with a higher rank. "kN" (2)
     * against "Nm" (1) gives "kN"; "N" (1) against "kNm" (2) gives "kNm". With no match, the first
     * sensor's unit is returned.
     */
    private String getMaxForceUnit() {
        int maxIndex = -1;
        int type = 0;
        for (BaseSensorBean sensorBean : selectSensor) {
            if (ForceUnit1.contains(sensorBean.getDW())) {
                if (ForceUnit1.indexOf(sensorBean.getDW()) > maxIndex) {
                    maxIndex = ForceUnit1.indexOf(sensorBean.getDW());
                    type = 0;
                }
            }
            if (ForceUnit2.contains(sensorBean.getDW())) {
                if (ForceUnit2.indexOf(sensorBean.getDW()) > maxIndex) {
                    maxIndex = ForceUnit2.indexOf(sensorBean.getDW());
                    type = 1;
                }
            }
        }
        if (maxIndex >= 0) {
            return type == 0 ? ForceUnit1.get(maxIndex) : ForceUnit2.get(maxIndex);
        }
        return selectSensor.get(0).getDW();
    }

    private boolean isConcentricityMode = false;

    /**
     * Relabels channel 4, hides channel 3, swaps the headers and stores the mode before
     * setDefUnit, so later setRecord calls see it.
     */
    private void switchConcentricityMode(boolean isConcentricityMode) {
        tv_Ch4Name.setText(isConcentricityMode ? R.string.mult_concentricity : R.string.mult_total);
        tv_Ch3Group.setVisibility(isConcentricityMode ? View.GONE : View.VISIBLE);
        setTitle(isConcentricityMode ? MULT_TITLE_TYPE.CONCENTRICITY_MULT : MULT_TITLE_TYPE.NORMAL);
        this.isConcentricityMode = isConcentricityMode;
        setDefUnit(isConcentricityMode);
    }

    /**
     * In sensitivity mode each raw reading is multiplied by this factor before display.
     */
    final double ADTOLMD = 2.956E-6;

    /**
     * Sensitivity mode labels every channel "mV/V"; leaving it reruns initSensor to bring back the
     * sensors' own units.
     */
    private void switchSensivityUnit(boolean isSensivityMode) {
        if (isSensivityMode) {
            for (int i = 0; i < 4; i++) {
                chCtrls[i * 3 + 2].setText("mV/V");
            }
        } else {
            initSensor();
        }

    }

    /**
     * Runs on the main thread, so it updates views directly.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                String Data = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                Log.e(MultCHFragment.this.getClass().getName(), "Action=" + action + ",data=" + Data);
                // The command type decides how the payload is split.
                int CmdType = mDeviceHelper.GetDeviceCMDType(Data);
                double concentricity = 0;
                if (CmdType == DeviceHelper.FORCE_3H_MEAS || CmdType == DeviceHelper.SENSITIVITY_3H_MEAS) {
                    String dataString = mDeviceHelper.GetDataString(Data);
                    // Force and sensitivity frames must split on '+' into exactly 4 fields; any
                    // other count is logged and the frame is dropped, leaving the previous values
                    // on screen.
                    String[] vals = dataString.split("\\+");
                    if (vals.length != 4) {
                        Log.e("MultCHFragment", "Wrong data : " + Data);
                    } else
                        for (int i = 0; i < 4; i++) {
                            // Sensitivity values skip GetUnitVal and always show 5 decimals.
                            if (isSensivityMode) {
                                realDeviceVal[i] = ObjectHelper.toDouble(vals[i]) * ADTOLMD;
                                chCtrls[i * 3].setText(ObjectHelper.toXSWDoubleString(realDeviceVal[i], 5));
                            } else {
                                realDeviceVal[i] = ObjectHelper.toDouble(vals[i]);
                                chCtrls[i * 3].setText(GetUnitVal(i, realDeviceVal[i]));
                            }
                        }
                } else if (CmdType == DeviceHelper.CONCENTRICITY_MEAS) {
                    // Concentricity frames need 3 fields. Fields 0 and 1 are shown as channels 1
                    // and 2; field 2 is stored but concentricity is computed from the two texts
                    // just displayed, which are already updated because i == 2 comes last. Texts
                    // 10.00 and 8.00 give mean 9 and (10 - 9) / 9 * 100 ≈ 11.11. A zero mean shows
                    // "0.00" instead of dividing by zero.
                    String dataString = mDeviceHelper.GetDataString(Data);
                    String[] vals = dataString.split("\\+");
                    if (vals.length != 3) {
                        Log.e("MultCHFragment", "Wrong data : " + Data);
                    } else
                        for (int i = 0; i < 3; i++) {
                            realDeviceVal[i] = ObjectHelper.toDouble(vals[i]);
                            if (i == 2) {
                                double ch1Val = ObjectHelper.toDouble(chCtrls[0].getText());
                                double ch2Val = ObjectHelper.toDouble(chCtrls[3].getText());
                                double mean = (ch1Val + ch2Val) / 2;
                                double larger = ch1Val > ch2Val ? ch1Val : ch2Val;
                                if (mean != 0) {
                                    concentricity = (larger - mean) / mean * 100;
                                    chCtrls[9].setText(GetUnitVal(3, concentricity));
                                } else {
                                    chCtrls[9].setText("0.00");
                                }
                            } else {
                                chCtrls[i * 3].setText(GetUnitVal(i, realDeviceVal[i]));
                            }
                        }
                }
            } else if (DeviceHelper.Fragment_Jian_Change_Unit.equals(action)) {

            } else if (DeviceHelper.Fragment_Jian_SetZero.equals(action)) {
                // A zero broadcast clears all four displays.
                setAllZero();
            }
        }
    };


    /**
     * A non-numeric cmd makes parseInt throw. The command goes out after a 50 ms pause, and unit
     * pickers are hidden for sensitivity and concentricity measurements. isSensivityMode is set
     * before switchSensivityUnit and before the next readings use it.
     */
    @Override
    public void startJian(String cmd) {
        int jianCmd = Integer.parseInt(cmd);
        isJian = true;
        mDeviceHelper.SleepMs(50);
        mDeviceHelper.SendSingleCmd(jianCmd);
        setDWBtn(jianCmd == DeviceHelper.SENSITIVITY_3H_MEAS || jianCmd == DeviceHelper.CONCENTRICITY_MEAS);
        isSensivityMode = jianCmd == DeviceHelper.SENSITIVITY_3H_MEAS;
        switchSensivityUnit(isSensivityMode);
    }

    /**
     * Sends NOT_MEAS only while measuring, so repeated stops send it once.
     */
    @Override
    public void stopJian(String cmd) {
        if (isJian) {
            isJian = false;
            mDeviceHelper.SendSingleCmd(DeviceHelper.NOT_MEAS);
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {

    }

    /**
     * The device command is CLEAR_CH1_ZERO plus the channel index, so channel 4 uses
     * CLEAR_CH1_ZERO + 3. Without sensors nothing is sent. After 500 ms on this thread's looper
     * the display is zeroed; channel 4 zeroes all four displays.
     */
    private void sendZeroCmd(final int chIndex) {
        if (selectSensor == null) return;
        mDeviceHelper.SendSingleCmd(DeviceHelper.CLEAR_CH1_ZERO + chIndex);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chIndex == 3) {
                    setAllZero();
                } else {
                    setZero(chIndex);
                }
            }
        }, 500);
    }

    /**
     * Maps each button to its action; each channel's unit and zero buttons pass the 0-based
     * channel index.
     */
    @OnClick({R.id.btn_statistics, R.id.btn_record_back, R.id.btn_record, R.id.btn_record_reset, R.id.rl_xsw,
            R.id.tv_ch1_sel_Unit, R.id.tv_ch2_sel_Unit, R.id.tv_ch3_sel_Unit, R.id.tv_ch4_sel_Unit,
            R.id.tv_ch1_setzero, R.id.tv_ch2_setzero, R.id.tv_ch3_setzero, R.id.tv_ch4_setzero})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_statistics:
                showStatistics();
                break;
            case R.id.btn_record_back:
                setRecordBack();
                break;
            case R.id.btn_record:
                setRecord();
                break;
            case R.id.btn_record_reset:
                setRecordReset();
                break;
            case R.id.rl_xsw:
                showXSWPop();
                break;
            case R.id.tv_ch1_sel_Unit:
                showUnitPopup(0);
                break;
            case R.id.tv_ch2_sel_Unit:
                showUnitPopup(1);
                break;
            case R.id.tv_ch3_sel_Unit:
                showUnitPopup(2);
                break;
            case R.id.tv_ch4_sel_Unit:
                showUnitPopup(3);
                break;
            case R.id.tv_ch1_setzero:
                sendZeroCmd(0);
                break;
            case R.id.tv_ch2_setzero:
                sendZeroCmd(1);
                break;
            case R.id.tv_ch3_setzero:
                sendZeroCmd(2);
                break;
            case R.id.tv_ch4_setzero:
                sendZeroCmd(3);
                break;
            default:
        }
    }

    /**
     * Unregisters the receiver before unbind, so no broadcast reaches unbound views, and stops
     * device measurement whatever isJian says.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().getApplicationContext().unregisterReceiver(receiver);
        mDeviceHelper.SendSingleCmd(DeviceHelper.NOT_MEAS);
        unbinder.unbind();
    }
}
