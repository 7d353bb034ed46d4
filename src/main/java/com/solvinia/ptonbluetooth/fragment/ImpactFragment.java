/*
 * Shows three live readings pushed from a Bluetooth device and lets the user copy them into a
 * ten-row table, review the saved rows in a statistics dialog, or clear the table. A broadcast
 * receiver, registered in onViewCreated and removed in onDestroyView, splits each measurement
 * message into three values and writes them into the value labels. The record button then copies
 * those label texts into the next table row. Table cells are EditTexts looked up by their view tag
 * in editTextMap, and mCheckBeans mirrors the rows: saveTableData copies cell text into the beans
 * and setTableData copies it back. Starting and stopping measurement sends single commands through
 * the inherited device helper and tracks the inherited isJian flag.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.solvinia.ptonbluetooth.model.ReportExcelBean;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;
import com.solvinia.ptonbluetooth.tools.SensorPara;
import com.solvinia.ptonbluetooth.widget.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImpactFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {
    Unbinder unbinder;
    @BindView(R.id.ch1_line_name)
    TextView ch1_line_name;
    @BindView(R.id.ch2_line_name)
    TextView ch2_line_name;
    @BindView(R.id.ch3_line_name)
    TextView ch3_line_name;
    @BindView(R.id.ch4_line_name)
    TextView ch4_line_name;

    @BindView(R.id.tv_Val1_name)
    TextView tv_Val1_name;
    @BindView(R.id.tv_unit1)
    TextView tv_unit1;
    @BindView(R.id.tv_Val2_name)
    TextView tv_Val2_name;
    @BindView(R.id.tv_unit2)
    TextView tv_unit2;
    @BindView(R.id.tv_Val3_name)
    TextView tv_Val3_name;
    @BindView(R.id.tv_unit3)
    TextView tv_unit3;

    @BindView(R.id.tv_val1)
    TextView tv_val1;
    @BindView(R.id.tv_val2)
    TextView tv_val2;
    @BindView(R.id.tv_val3)
    TextView tv_val3;

    @BindView(R.id.tv_val2_group)
    View tv_Val2_Group;
    @BindView(R.id.btn_testSw)
    Button btn_testSw;

    List<ReportExcelBean> ReportExcelBeans;//保存Excel所需的数据

    /**
     * Filled with exactly ten beans, one per table row, by initView or a reset. Each bean shares
     * point and index but keeps three separate value/deviation/total sets, chosen by tableIndex.
     */
    private List<CheckBean> mCheckBeans;//表格数据 两个表格 使用一个表格数据 记录一个表格内容

    /**
     * Keyed by each cell's tag, such as "et_result3_1" for row 3's result column. The save, load
     * and record methods build these keys from row numbers 1 to 10 and expect each one to be
     * present, since a missing key yields null and fails on the next call.
     */
    HashMap<String, EditText> editTextMap; //名称和EditText的map 表格编辑框

    /**
     * Only key 0 exists, so setTitle works only with 0. Each array holds the string resources for
     * the four column headings, in order.
     */
    public static final Map<Integer, Integer[]> titleMap = new HashMap<Integer, Integer[]>() {{
        put(0, new Integer[]{R.string.x_axis_hor, R.string.x_axis_ver, R.string.y_axis, R.string.space_str});
    }};

    List<EditText> nameViews;  //控件名集合 表格数据

    /**
     * Zero-based pointer to the row the next record fills; setRecord and setRecordBack keep it
     * within 0 to 9.
     */
    int curRowIndex = 0; //当前行数 初始化为0 记录 设置空值  表格数据

    /**
     * Picks which of the bean's three value sets save and load use; only "1", "2" and "3" map to a
     * set.
     */
    String tableIndex = "1"; //当前表格  表格数据

    /**
     * Sets the four column headings from titleMap; type must be a key there, or get returns null.
     */
    private void setTitle(int type) {
        ch1_line_name.setText(getString(titleMap.get(type)[0]));
        ch2_line_name.setText(getString(titleMap.get(type)[1]));
        ch3_line_name.setText(getString(titleMap.get(type)[2]));
        ch4_line_name.setText(getString(titleMap.get(type)[3]));
    }

    BaseSensorBean selectSensor; //选择的模块
    int unitState = 1; //单位状态  表格数据

    int senorXSW = 2;  //小数点后显示几位
    int DefaultSenorXSW = 2;  //默认小数点后显示几位
    /**
     * The unit text shown next to all three readings; initSensor applies it whichever sensor is
     * chosen.
     */
    String DefaultSenorDW = "°"; //所选模块对应的电子尺的单位

    //当选中模块时，做对应的设置
    @Override
    public void onActive() {
        setSelectSensor(SensorPara.getSelSensor());
    }

    /**
     * Stores the sensor, then reapplies decimal places and units; a null sensor is stored but
     * changes nothing else.
     */
    public void setSelectSensor(BaseSensorBean selectSensor) {
        this.selectSensor = selectSensor;
        initSensor();
    }

    private void initSensor() {
        if (selectSensor != null) {
            // ObjectHelper converts the sensor's XSW into an int, and the current and default
            // places both take that same value.
            DefaultSenorXSW = ObjectHelper.toInt(selectSensor.getXSW());
            senorXSW = ObjectHelper.toInt(selectSensor.getXSW());
            changeUnit(DefaultSenorDW);
        }

    }

    public static ImpactFragment newInstance() {
        Bundle args = new Bundle();
        ImpactFragment fragment = new ImpactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_impact, container, false);
        // Views are bound first, so chCtrls receives the bound labels rather than nulls.
        unbinder = ButterKnife.bind(this, view);
        // Even indices hold the three readings and odd indices their units: 0/1 for the first
        // value, 2/3 for the second, 4/5 for the third. The receiver and changeUnit both rely on
        // this layout.
        chCtrls = new TextView[]{tv_val1, tv_unit1, tv_val2, tv_unit2, tv_val3, tv_unit3};

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        intentFilter.addAction(DeviceHelper.Fragment_Jian_Change_Unit);
        intentFilter.addAction(DeviceHelper.Fragment_Jian_SetZero);
        // Registered on the application context, so it must be unregistered in onDestroyView or it
        // outlives the view; data messages, unit changes and zero requests are the three actions
        // delivered here.
        getActivity().getApplicationContext().registerReceiver(receiver, intentFilter);
        initView();
    }

    /**
     * Writes the unit into the three odd-index unit labels.
     */
    private void changeUnit(String unit) {
        chCtrls[1].setText(unit);
        chCtrls[3].setText(unit);
        chCtrls[5].setText(unit);
    }

    //显示表格数据统计
    private void showStatistics() {
        // Saving first copies the current cell texts into mCheckBeans, so the dialog sees edits
        // made since the last save.
        saveTableData(tableIndex);
        // The cast requires the host activity to be MainActivity.
        AllReportData reportDataBean = ((MainActivity) getActivity()).getReportData();
        MultStatisticsFragment statisticsFragment = new MultStatisticsFragment();
        statisticsFragment.setExtraParam(0);
        statisticsFragment.setReportDataBean(reportDataBean);
        statisticsFragment.setSelectSensor(selectSensor);
        statisticsFragment.setTableJian(mCheckBeans);
        statisticsFragment.show(getFragmentManager(), ImpactFragment.class.getSimpleName());
    }


    /**
     * Returns the live list. After a reset the fragment holds a new list, so a reference returned
     * earlier keeps the old rows.
     */
    public List<CheckBean> getTableData() {
        return mCheckBeans;
    }

    //表格保存 tableIndex 存储第几个表格 1、2 或 3
    private void saveTableData(String tableIndex) {
        // For each row n from 1 to the bean count, reads point and index into the shared fields
        // and the result, deviation and total columns into the set chosen by tableIndex; any other
        // tableIndex stores only point and index. For row 4 this reads "et_point_4_0",
        // "index_col_4", "et_result4_1", "et_deviation4_2" and "et_total4_3".
        for (int i = 0; i < mCheckBeans.size(); i++) {
            mCheckBeans.get(i).setPoint(editTextMap.get("et_point_" + (i + 1) + "_0").getText().toString());
            mCheckBeans.get(i).setIndex(editTextMap.get("index_col_" + (i + 1)).getText().toString());
            String result = editTextMap.get("et_result" + (i + 1) + "_1").getText().toString();
            String deviation = editTextMap.get("et_deviation" + (i + 1) + "_2").getText().toString();
            String total = editTextMap.get("et_total" + (i + 1) + "_3").getText().toString();
            if ("1".equals(tableIndex)) {
                mCheckBeans.get(i).setValue1(result);
                mCheckBeans.get(i).setDeviation1(deviation);
                mCheckBeans.get(i).setTotal1(total);
            } else if ("2".equals(tableIndex)) {
                mCheckBeans.get(i).setValue2(result);
                mCheckBeans.get(i).setDeviation2(deviation);
                mCheckBeans.get(i).setTotal2(total);
            } else if ("3".equals(tableIndex)) {
                mCheckBeans.get(i).setValue3(result);
                mCheckBeans.get(i).setDeviation3(deviation);
                mCheckBeans.get(i).setTotal3(total);
            }

        }

    }

    //表格设置数据
    private void setTableData(String tableIndex) {
        // Reverse of saveTableData: writes point and index, then the chosen set's three values,
        // into row n. An unmatched tableIndex writes result, deviation and total as empty strings.
        for (int i = 0; i < mCheckBeans.size(); i++) {
            editTextMap.get("et_point_" + (i + 1) + "_0").setText(mCheckBeans.get(i).getPoint());
            editTextMap.get("index_col_" + (i + 1)).setText(mCheckBeans.get(i).getIndex());
            String result = "";
            String deviation = "";
            String total = "";
            if ("1".equals(tableIndex)) {
                result = mCheckBeans.get(i).getValue1();
                deviation = mCheckBeans.get(i).getDeviation1();
                total = mCheckBeans.get(i).getTotal1();
            } else if ("2".equals(tableIndex)) {
                result = mCheckBeans.get(i).getValue2();
                deviation = mCheckBeans.get(i).getDeviation2();
                total = mCheckBeans.get(i).getTotal2();
            } else if ("3".equals(tableIndex)) {
                result = mCheckBeans.get(i).getValue3();
                deviation = mCheckBeans.get(i).getDeviation3();
                total = mCheckBeans.get(i).getTotal3();
            }
            editTextMap.get("et_result" + (i + 1) + "_1").setText(result);
            editTextMap.get("et_deviation" + (i + 1) + "_2").setText(deviation);
            editTextMap.get("et_total" + (i + 1) + "_3").setText(total);
        }

    }

    TextView chCtrls[];

    //点击或取消EditText 事件
    private View.OnClickListener onClickEvent = new View.OnClickListener() {
        // Clicking a cell switches it to plain text input so it can be typed into; initView gives
        // this listener only to result cells.
        @Override
        public void onClick(View v) {
            ((EditText) v).setInputType(InputType.TYPE_CLASS_TEXT);
        }
    };

    /**
     * When a result cell loses focus it goes back to TYPE_NULL, which keeps the soft keyboard from
     * opening until the cell is clicked again. Every view given this listener must carry a tag,
     * since getTag().toString() is called on it.
     */
    private View.OnFocusChangeListener onFoucusChangeEvent = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                String tag = v.getTag().toString();
                if (tag.contains("et_result")) {
                    ((EditText) v).setInputType(InputType.TYPE_NULL);
                }
            }
        }
    };

    private TextWatcher textChangeEvent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Builds ten empty beans, indexes each view in nameViews by its tag, and wires the result
     * cells so they start as TYPE_NULL and switch to text input on click. It also hides the total
     * column, sets the headings from key 0 and makes the measurement toggle invisible while
     * keeping its space in the layout.
     */
    private void initView() {
        mCheckBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CheckBean checkBean = new CheckBean();
            mCheckBeans.add(checkBean);
        }
        editTextMap = new HashMap<String, EditText>();
        // Restarts recording at row 1.
        curRowIndex = 0;
        for (int i = 0; i < nameViews.size(); i++) {
            String tag = nameViews.get(i).getTag().toString();
            editTextMap.put(tag, nameViews.get(i));
            if (tag.contains("et_result")) {
                nameViews.get(i).addTextChangedListener(textChangeEvent);
                nameViews.get(i).setOnClickListener(onClickEvent);
                nameViews.get(i).setInputType(InputType.TYPE_NULL);
            }
            // Hides the total cells; every cell, hidden or not, still gets the focus listener
            // below.
            if (tag.contains("et_total") && tag.contains("_3")) {
                nameViews.get(i).setVisibility(View.GONE);
            }
            nameViews.get(i).setOnFocusChangeListener(onFoucusChangeEvent);
        }
        setTitle(0);
        btn_testSw.setVisibility(View.INVISIBLE);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                String data = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                Log.e(ImpactFragment.this.getClass().getName(), "Action=" + action + ",data=" + data);
                // The device helper decodes the command type from the raw message, and only
                // IMPACT_ANGLE_MES updates the labels.
                int commandtype = mDeviceHelper.GetDeviceCMDType(data);// 获取命令字节 命令类型
                switch (commandtype) {
                    case DeviceHelper.IMPACT_ANGLE_MES:// 连续读取、读取并停止
                        // The "+" is escaped because split takes a regular expression. A payload
                        // "1.20+0.35+4.00" yields three parts, shown in tv_val1, tv_val2 and
                        // tv_val3 through chCtrls indices 0, 2 and 4. Split drops trailing empty
                        // strings, so "1.20+0.35+" gives two parts and is logged as wrong data.
                        String[] vals = mDeviceHelper.GetDataString(data).split("\\+");
                        if (vals.length == 3) {
                            for (int i = 0; i < 3; i++) {
                                chCtrls[i * 2].setText(vals[i]);
                            }
                        } else {
                            Log.e("ImpactFragment", "Wrong data : " + data);
                        }
                        break;
                }
            } else if (DeviceHelper.Fragment_Jian_Change_Unit.equals(action)) {

            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is removed before the views are unbound, so no later message reaches labels
        // that unbind releases.
        getActivity().getApplicationContext().unregisterReceiver(receiver);
        stopJian("");
        unbinder.unbind();
    }

    @Override
    public void getChildView(View view, int layoutResId) {
    }

    @Override
    public void startJian(String sKey) {
        // Marks measurement as running and asks the device to start sending angle readings;
        // calling it again resends the start command.
        isJian = true;
        mDeviceHelper.SendSingleCmd(DeviceHelper.IMPACT_ANGLE_MES);
    }

    @Override
    public void stopJian(String sKey) {
        // The flag check means repeated stops, such as the one from onDestroyView after the toggle
        // already stopped, send nothing.
        if (isJian) {
            isJian = false;
            mDeviceHelper.SendSingleCmd(DeviceHelper.IMPACT_ANGLE_STOP);
        }
    }

    /**
     * Moves the pointer back one row without clearing that row, so the next record overwrites it;
     * at row 1 the pointer stays put.
     */
    private void setRecordBack() {
        if(curRowIndex>0){
            curRowIndex--;
        }
    }

    /**
     * Copies the three reading labels into row curRowIndex+1 as point, result and deviation,
     * numbers the row, then advances the pointer, wrapping after row 10. With curRowIndex 9 it
     * fills "et_point_10_0", "et_result10_1" and "et_deviation10_2", then resets to 0, so the next
     * record overwrites row 1. The beans are updated later, by saveTableData.
     */
    private void setRecord() {
        //显示表格数据
        int index = curRowIndex + 1;
        editTextMap.get("index_col_" + index).setText(String.valueOf(index));
        editTextMap.get("et_point_" + (index) + "_0").setText(chCtrls[0].getText());
        editTextMap.get("et_result" + index + "_1").setText(chCtrls[2].getText());
        editTextMap.get("et_deviation" + index + "_2").setText(chCtrls[4].getText());
        if (curRowIndex < 9) {
            curRowIndex++;
        } else {
            curRowIndex = 0;
        }
    }

    /**
     * Asks for confirmation first. The positive button replaces the beans with ten new ones,
     * returns to row 1 and value set "1", and reloads every cell from the new beans; the negative
     * button only closes the dialog.
     */
    private void setRecordReset() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.mian_j_tishi));
        builder.setMessage(getString(R.string.regular_j_qingqueren));
        builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCheckBeans = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    CheckBean checkBean = new CheckBean();
                    mCheckBeans.add(checkBean);
                }
                curRowIndex = 0;
                tableIndex = "1";
                setTableData(tableIndex);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.j_guanbi), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }


    /**
     * Handles all five buttons. btn_testSw starts or stops measurement depending on the isJian
     * flag, although initView makes that button invisible.
     */
    @OnClick({R.id.btn_record, R.id.btn_record_back, R.id.btn_statistics, R.id.btn_testSw, R.id.btn_record_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_testSw:
                if (isJian) {
                    stopJian("");
                } else {
                    startJian("");
                }
                break;

            case R.id.btn_record_reset: //清除表格数据
                setRecordReset();
                break;

            case R.id.btn_record: //插入数据
                setRecord();
                break;

            case R.id.btn_record_back:  //取消数据
                setRecordBack();
                break;

            case R.id.btn_statistics: //显示测量数据
                showStatistics();
                break;
        }
    }
}
