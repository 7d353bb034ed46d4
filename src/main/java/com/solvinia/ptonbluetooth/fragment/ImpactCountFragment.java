/*
 * Shows impact count and impact timing readings that arrive as Bluetooth data broadcasts, and lets
 * the user record them into a ten-row table of tagged EditText fields. The receiver is registered
 * on the application context when the view is created and unregistered when it is destroyed. It
 * parses each broadcast through mDeviceHelper and writes into chCtrls, the array of value and unit
 * views. The record buttons copy the current count and timing into the row at curRowIndex.
 * saveTableData later copies every row into mCheckBeans, the list handed to the statistics dialog.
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
import butterknife.BindViews;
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

public class ImpactCountFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {
    /**
     * Header titles for the four table columns, keyed by title set. Only set 0 has an entry.
     */
    public static final Map<Integer, Integer[]> titleMap = new HashMap<Integer, Integer[]>() {{
        put(0, new Integer[]{R.string.count, R.string.timing, R.string.space_str, R.string.space_str});
    }};
    /**
     * Zero-based index of the row setRecord fills next. It runs from 0 to 9 and wraps back to 0
     * after the tenth row.
     */
    int curRowIndex = 0;
    /**
     * Picks which of the three value, deviation and total groups of each CheckBean the table is
     * saved to and loaded from: "1", "2" or "3".
     */
    String tableIndex = "1";
    @BindView(R.id.tv_val1)
    TextView tv_val1;
    @BindView(R.id.tv_unit1)
    TextView tv_unit1;
    @BindView(R.id.tv_val2)
    TextView tv_val2;
    @BindView(R.id.tv_unit2)
    TextView tv_unit2;
    @BindView(R.id.tv_val3)
    TextView tv_val3;
    @BindView(R.id.tv_unit3)
    TextView tv_unit3;

    @BindView(R.id.btn_txt1_name)
    TextView tv_Val1_name;
    @BindView(R.id.btn_txt3_name)
    TextView tv_Val2_name;
    @BindView(R.id.btn_txt5_name)
    TextView tv_Val3_name;
    TextView ch1_line_name;
    TextView ch2_line_name;
    TextView ch3_line_name;
    TextView ch4_line_name;
    @BindView(R.id.btn_testSw)
    Button btn_testSw;
    @BindView(R.id.ll_main_bottom)
    View tv_Val2_Group;
    TextView[] chCtrls;
    int unitState = 1;
    int senorXSW = 2;/*小数位*/
    int DefaultSenorXSW = 2;
    /**
     * Unit placed beside the timing value whenever a sensor is selected.
     */
    String DefaultSenorDW = "s";
    Unbinder unbinder;
    /**
     * Forty table fields, four per row for rows 1 to 10, in the column order point, result,
     * deviation, total. initView addresses them by their view tags, not by their position in this
     * list.
     */
    @BindViews({R.id.et_point_1_0, R.id.et_result1_1, R.id.et_deviation1_2, R.id.et_total1_3
            , R.id.et_point_2_0, R.id.et_result2_1, R.id.et_deviation2_2, R.id.et_total2_3
            , R.id.et_point_3_0, R.id.et_result3_1, R.id.et_deviation3_2, R.id.et_total3_3
            , R.id.et_point_4_0, R.id.et_result4_1, R.id.et_deviation4_2, R.id.et_total4_3
            , R.id.et_point_5_0, R.id.et_result5_1, R.id.et_deviation5_2, R.id.et_total5_3
            , R.id.et_point_6_0, R.id.et_result6_1, R.id.et_deviation6_2, R.id.et_total6_3
            , R.id.et_point_7_0, R.id.et_result7_1, R.id.et_deviation7_2, R.id.et_total7_3
            , R.id.et_point_8_0, R.id.et_result8_1, R.id.et_deviation8_2, R.id.et_total8_3
            , R.id.et_point_9_0, R.id.et_result9_1, R.id.et_deviation9_2, R.id.et_total9_3
            , R.id.et_point_10_0, R.id.et_result10_1, R.id.et_deviation10_2, R.id.et_total10_3
    })
    List<EditText> nameViews;
    List<ReportExcelBean> ReportExcelBeans;
    /**
     * Maps each field's tag to its view, so a row is reached by building keys. For row 3 the keys
     * are "et_point_3_0" and "et_result3_1".
     */
    HashMap<String, EditText> editTextMap;
    //校准选择器,当前校准的传感器参数
    BaseSensorBean selectSensor;
    /**
     * Makes a result field typeable once it is clicked, since initView starts those fields with
     * TYPE_NULL.
     */
    private View.OnClickListener onClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EditText editText = (EditText) view;
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    };
    /**
     * Puts a result field back to TYPE_NULL when it loses focus, so it must be clicked again
     * before it takes typed text. Other fields keep their input type.
     */
    private View.OnFocusChangeListener onFoucusChangeEvent = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus && v.getTag().toString().contains("et_result")) {
                EditText editText = (EditText) v;
                editText.setInputType(InputType.TYPE_NULL);
            }
        }
    };
    private TextWatcher textChangeEvent = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {


        }
    };
    /**
     * Updates the live readings from device data. A count message writes its payload to tv_val1. A
     * timing message must hold exactly two parts joined by "+": a payload "12+0.85" puts "12" in
     * tv_val1 and "0.85" in tv_val3. Any other number of parts is only logged.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int cmd_type;

            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                String data = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                Log.e(ImpactCountFragment.this.getClass().getName(), "Action=" + action + ",data=" + data);
                cmd_type = mDeviceHelper.GetDeviceCMDType(data);
                if (cmd_type == DeviceHelper.IMPACT_COUNT_MES) {
                    String using_data = mDeviceHelper.GetDataString(data);
                    chCtrls[0].setText(using_data);
                } else if (cmd_type == DeviceHelper.IMPACT_TIMING_MES) {

                    String using_data = mDeviceHelper.GetDataString(data);
                    // String.split takes a regular expression, so the plus sign has to be escaped.
                    String[] using_data_arr = using_data.split("\\+");
                    if (using_data_arr.length == 2) {
                        chCtrls[0].setText(using_data_arr[0]);
                        chCtrls[4].setText(using_data_arr[1]);
                    } else
                        Log.e("ImpactFragment", "Wrong IMPACT_TIMING_MES data : " + data);
                }
            } else if (DeviceHelper.Fragment_Jian_Change_Unit.equals(action)) {
            }
        }
    };
    private List<CheckBean> mCheckBeans;

    /***
     * 切换标题
     * @param index 0,冲击
     */
    private void setTitle(int index) {
        // Sets each of the four header views from the same titleMap row. An index with no entry
        // makes get return null, and indexing it throws a NullPointerException.
        ch1_line_name.setText(getString(titleMap.get(index)[0]));
        ch2_line_name.setText(getString(titleMap.get(index)[1]));
        ch3_line_name.setText(getString(titleMap.get(index)[2]));
        ch4_line_name.setText(getString(titleMap.get(index)[3]));
    }

    @Override
    public void onActive() {
        // Reloads the selected sensor from SensorPara each time the fragment becomes active. This
        // resets the decimal places and the unit labels.
        setSelectSensor(SensorPara.getSelSensor());
    }

    public void setSelectSensor(BaseSensorBean sensor) {
        selectSensor = sensor;
        initSensor();
    }

    private void initSensor() {
        // With no sensor selected, nothing changes and the previous decimal places and unit labels
        // stay in place.
        if (selectSensor != null) {
            DefaultSenorXSW = ObjectHelper.toInt(selectSensor.getXSW());
            senorXSW = ObjectHelper.toInt(selectSensor.getXSW());
            // Always applies DefaultSenorDW rather than a unit taken from the sensor.
            changeUnit(DefaultSenorDW);
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {

    }

    public ImpactCountFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ImpactCountFragment.
     */
    public static ImpactCountFragment newInstance() {
        ImpactCountFragment fragment = new ImpactCountFragment();
        // The argument bundle is left empty because the fragment takes no parameters.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.fragment_impact, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Built after ButterKnife.bind so that the array holds the bound views. Positions 0, 2 and
        // 4 are values, and 1, 3 and 5 are their units. The receiver, changeUnit and setRecord all
        // address the views by these positions.
        chCtrls = new TextView[]{tv_val1, tv_unit1, tv_val2, tv_unit2, tv_val3, tv_unit3};
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        intentFilter.addAction(DeviceHelper.Fragment_Jian_Change_Unit);

        intentFilter.addAction(DeviceHelper.Fragment_Jian_SetZero);
        // Registered on the application context, so the receiver lives past the view unless
        // onDestroyView unregisters it from that same context.
        getActivity().getApplicationContext().registerReceiver(receiver, intentFilter);

        initView();
    }

    private void changeUnit(String unit) {
        // Clears the count's unit and shows the given unit beside the timing value.
        this.chCtrls[1].setText("");
        this.chCtrls[5].setText(unit);
    }

    private void showStatistics() {
        // Saves the visible table into the beans first, so the dialog sees edits made since the
        // last save.
        saveTableData(tableIndex);
        // This cast only succeeds when the host activity is MainActivity.
        AllReportData reportDataBean = ((MainActivity) getActivity()).getReportData();
        MultStatisticsFragment statisticsFragment = new MultStatisticsFragment();
        statisticsFragment.setExtraParam(1);
        statisticsFragment.setReportDataBean(reportDataBean);
        statisticsFragment.setSelectSensor(selectSensor);
        statisticsFragment.setTableJian(mCheckBeans);
        statisticsFragment.show(getFragmentManager(), ImpactCountFragment.class.getSimpleName());
    }

    public List<CheckBean> getTableData(){
        // Returns the live list, not a copy. It matches the table only as of the last
        // saveTableData or reset.
        return mCheckBeans;
    }

    private void saveTableData(String selIndex) {
        int realRow = 0;
        // Tag row numbers start at 1 while list indexes start at 0, which is why realRow runs one
        // ahead of i. For example, i = 4 reads "et_point_5_0" and "et_result5_1". Point and index
        // are saved for every selIndex, but value, deviation and total only for "1", "2" or "3".
        for (int i = 0; i < mCheckBeans.size(); i++) {
            realRow++;
            mCheckBeans.get(i).setPoint(editTextMap.get("et_point" + "_" + realRow + "_0").getText().toString());
            mCheckBeans.get(i).setIndex(editTextMap.get("index_col" + "_" + realRow).getText().toString());
            String editResult = editTextMap.get("et_result" + realRow + "_1").getText().toString();
            String editDeviation = editTextMap.get("et_deviation" + realRow + "_2").getText().toString();
            String editTotal = editTextMap.get("et_total" + realRow + "_3").getText().toString();
            if ("1".equals(selIndex)) {
                mCheckBeans.get(i).setValue1(editResult);
                mCheckBeans.get(i).setDeviation1(editDeviation);
                mCheckBeans.get(i).setTotal1(editTotal);
            } else if ("2".equals(selIndex)) {
                mCheckBeans.get(i).setValue2(editResult);
                mCheckBeans.get(i).setDeviation2(editDeviation);
                mCheckBeans.get(i).setTotal2(editTotal);
            } else if ("3".equals(selIndex)) {
                mCheckBeans.get(i).setValue3(editResult);
                mCheckBeans.get(i).setDeviation3(editDeviation);
                mCheckBeans.get(i).setTotal3(editTotal);
            }
        }
    }

    private void setTableData(String selIndex) {
        int realRow = 0;
        for (int i = 0; i < mCheckBeans.size(); i++) {
            realRow++;
            editTextMap.get("et_point" + "_" + realRow + "_0").setText(mCheckBeans.get(i).getPoint());
            editTextMap.get("index_col" + "_" + realRow).setText(mCheckBeans.get(i).getIndex());
            String editResult = "";
            String editDeviation = "";
            String editTotal = "";
            // For a selIndex other than "1", "2" or "3", the result, deviation and total fields
            // are set to empty strings, while point and index are still filled.
            if ("1".equals(selIndex)) {
                editResult = mCheckBeans.get(i).getValue1();
                editDeviation = mCheckBeans.get(i).getDeviation1();
                editTotal = mCheckBeans.get(i).getTotal1();
            } else if ("2".equals(selIndex)) {
                editResult = mCheckBeans.get(i).getValue2();
                editDeviation = mCheckBeans.get(i).getDeviation2();
                editTotal = mCheckBeans.get(i).getTotal2();
            } else if ("3".equals(selIndex)) {
                editResult = mCheckBeans.get(i).getValue3();
                editDeviation = mCheckBeans.get(i).getDeviation3();
                editTotal = mCheckBeans.get(i).getTotal3();
            }
            editTextMap.get("et_result" + realRow + "_1").setText(editResult);
            editTextMap.get("et_deviation" + realRow + "_2").setText(editDeviation);
            editTextMap.get("et_total" + realRow + "_3").setText(editTotal);
        }
    }

    private void initView() {
        //初始化控件
        mCheckBeans = new ArrayList<>();
        // Ten beans, one per table row, matching the ten rows of bound fields.
        for (int i = 0; i < 10; i++) {
            CheckBean checkBean = new CheckBean();
            mCheckBeans.add(checkBean);
        }
        editTextMap = new HashMap<>();
        curRowIndex = 0;
        for (int i = 0; i < nameViews.size(); i++) {
            String tag = nameViews.get(i).getTag().toString();
            editTextMap.put(tag, nameViews.get(i));
            boolean isEditResult = tag.contains("et_result");
            // Result fields start with TYPE_NULL and switch to text input only when clicked (see
            // onClickEvent).
            if (isEditResult) {
                nameViews.get(i).addTextChangedListener(textChangeEvent);
                nameViews.get(i).setOnClickListener(onClickEvent);
                nameViews.get(i).setInputType(InputType.TYPE_NULL);
            }
            // && binds tighter than ||, so every deviation field is hidden, and so is every total
            // field whose tag contains "_3". This leaves point and result visible in each row.
            if (tag.contains("et_total") && tag.contains("_3") || tag.contains("et_deviation")) {
                nameViews.get(i).setVisibility(View.GONE);
            }
            // Every field gets the focus listener, but the listener only acts on result fields.
            nameViews.get(i).setOnFocusChangeListener(onFoucusChangeEvent);
        }
        setTitle(0);
        // Hides the middle value group and the third column header, leaving only count and timing
        // on screen.
        tv_Val2_Group.setVisibility(View.GONE);
        ch3_line_name.setVisibility(View.GONE);
        tv_Val1_name.setText(R.string.count);
        tv_Val3_name.setText(R.string.timing);
        btn_testSw.setText(R.string.start_count);
    }

    private void setRecordBack() {
        // Steps back one row so the next record overwrites it. At row 1 it stays put, and it never
        // clears the row's text.
        if (curRowIndex > 0) {
            curRowIndex -= 1;
        }
    }

    /**
     * 校准记录
     */
    private void setRecord() {
        // Writes only to the views; the beans change at the next saveTableData. The count from
        // tv_val1 goes into the point column and the timing from tv_val3 into the result column.
        // With curRowIndex at 9, row 10 is filled and the index wraps to 0, so an eleventh record
        // overwrites row 1.
        int row = curRowIndex + 1;
        editTextMap.get("index_col" + "_" + row).setText(String.valueOf(row));
        editTextMap.get("et_point" + "_" + row + "_0").setText(chCtrls[0].getText());
        editTextMap.get("et_result" + row + "_1").setText(chCtrls[4].getText());
        if (curRowIndex < 9)
            curRowIndex++;
        else
            curRowIndex = 0;
    }

    private void setRecordReset() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.mian_j_tishi));
        builder.setMessage(getString(R.string.regular_j_qingqueren));
        builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Replaces the bean list with ten fresh beans and returns to row 1 and group "1".
                // It then pushes the fresh beans into every field, so the table shows their
                // values.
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
        // The negative button adds nothing beyond the dialog's default dismissal.
        builder.setNegativeButton(getString(R.string.j_guanbi), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    public void startJian(String sensorId) {
        // isJian records that a count is running, so stopJian sends its stop command at most once
        // per start.
        isJian = true;
        mDeviceHelper.SendSingleCmd(DeviceHelper.IMPACT_COUNT_MES);   //指令：冲击计数
    }

    @Override
    public void stopJian(String sensorId) {
        // Because of this guard, repeated calls, including the one from onDestroyView, send
        // IMPACT_COUNT_STOP only after startJian has run.
        if (isJian) {
            isJian = false;
            mDeviceHelper.SendSingleCmd(DeviceHelper.IMPACT_COUNT_STOP);
        }
    }

    @OnClick({R.id.btn_statistics, R.id.btn_record, R.id.btn_record_back, R.id.btn_record_reset, R.id.btn_testSw})
    public void onClick(View view) {
        // Each bound button maps to one action. Record and back only move through the on-screen
        // table, while statistics also saves it into the beans.
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_statistics:
                showStatistics();
                break;
            case R.id.btn_record:
                setRecord();
                break;
            case R.id.btn_record_back:
                setRecordBack();
                break;
            case R.id.btn_record_reset:
                setRecordReset();
                break;
            case R.id.btn_testSw:
                // Incoming data of this command type is treated by the receiver as a count and a
                // time joined by "+".
                mDeviceHelper.SendSingleCmd(DeviceHelper.IMPACT_TIMING_MES);  //指令：冲击计时
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before the views are unbound, so no broadcast writes into released views.
        // stopJian then ends any running count.
        getActivity().getApplicationContext().unregisterReceiver(receiver);
        stopJian("");
        unbinder.unbind();
    }
}
