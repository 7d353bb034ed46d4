/*
 * Shows live distance and speed readings from the selected sensor and lets the user record them
 * into a ten-row check table with three passes. BluetoothService broadcasts reach mReceiver, and
 * handleMcuMsg parses them into realDisVal, realSpeed, avgSpeed and avgSpeedSt, which GetUnitVal
 * formats in the chosen unit. Table cells are EditTexts looked up in editTextMap by their tag;
 * mCheckBeans holds each row's point and the value and deviation of passes 1 to 3, and
 * saveTableData and setTableData copy between the beans and the cells for the pass in tableIndex.
 * During a speed test, a Timer drives mhandler to show elapsed seconds. onCreateView must bind the
 * views before onViewCreated registers the receiver and builds the table, and onDestroyView undoes
 * both.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.dlg.StatisticsFragment;
import com.solvinia.ptonbluetooth.model.AllReportData;
import com.solvinia.ptonbluetooth.model.CheckBean;
import com.solvinia.ptonbluetooth.model.ConcentricitySensorBean;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.DialogHelper;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;
import com.solvinia.ptonbluetooth.tools.SensorPara;
import com.solvinia.ptonbluetooth.widget.CustomBubbleDialog;
import com.xujiaji.happybubble.BubbleDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receiver registration, the speed-test timer and the view binding are all released in
 * onDestroyView.
 */
public class ConcentricityFragment extends BaseFragment {
    private final static String TAG = ConcentricityFragment.class.getSimpleName();
    @BindView(R.id.btn_testSp)
    Button btn_testSp;
    EditText selectEditText;
    @BindView(R.id.tv_disVal)
    TextView tv_disVal;
    @BindView(R.id.tv_disUnit)
    TextView tv_disUnit;
    @BindView(R.id.tv_speedVal)
    TextView tv_speedVal;
    @BindView(R.id.tv_avg_speedVal)
    TextView tv_avg_speedVal;
    @BindView(R.id.tv_speedUnit)
    TextView tv_speedUnit;
    @BindView(R.id.tv_avg_speedUnit)
    TextView tv_avg_speedUnit;

    @BindView(R.id.tv_selectUnit)
    Button tv_selectUnit;
    @BindView(R.id.tv_setzero)
    Button tv_setzero;
    @BindView(R.id.btn_recordexcel)
    TextView btn_recordexcel;
    @BindView(R.id.tv_timecount)
    TextView tv_timecount;
    @BindView(R.id.tv_lc)
    TextView tv_lc;
    @BindView(R.id.tv_xsw)
    TextView tv_xsw;
    @BindView(R.id.rl_xsw)
    RelativeLayout rl_xsw;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_disValName2)
    TextView tv_disValName2;
    @BindView(R.id.btn_testSw)
    Button btn_testSw;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.ll_ding)
    RelativeLayout mRelativeLayoutDing;


    @BindView(R.id.ll_cishu)
    LinearLayout ll_cishu;

    @BindView(R.id.ll_type)
    RelativeLayout ll_type;
    @BindView(R.id.tv_avgSpGroup)
    View tv_avgSpGroup;
    @BindView(R.id.tvCiShu)
    TextView tvCiShu;
    @BindView(R.id.rl_js)
    View rl_js;
    Unbinder unbinder;


    /**
     * The latest reading, in the sensor's base unit; the display divides it by 1000 only when
     * unitState is 2.
     */
    double realDisVal = 0;
    double realSpeed = 0;
    double avgSpeed = 0;
    /**
     * Largest absolute distance since the last zero; in distance mode (testType 0) it is shown in
     * the speed field.
     */
    double maxDisVal = 0;
    /**
     * Test status reported by the device in field 5 of each message: 0 means the average speed is
     * final, nonzero means a speed test is still running. btn_testSp decides between start and
     * stop from this value, not from a local flag.
     */
    int avgSpeedSt = 0;
	
	private ConcentricitySensorBean selectSensor;
    /**
     * The sensor's own unit; the unit popup changes only the display, so a later
     * changeUnit(DefaultSenorDW) returns the display to this unit.
     */
    String DefaultSenorDW = "mm";
    int senorXSW = 2;//显示小数位数
    int unitState = 1;//1 mm,/min   2 m,/s
    /**
     * Each entry's tag names its cell: et_pointN_0 holds the point, et_resultN_1 the measured
     * value and et_deviationN_2 the deviation, for rows N from 1 to 10.
     */
    List<EditText> nameViews;//要初始化的list
    HashMap<String, EditText> editTextMap;

    /**
     * Pass shown in the table, "1" to "3"; it selects which value and deviation pair of each
     * CheckBean the table reads and writes.
     */
    String tableIndex = "1";

    int testType = 0;//0测试距离，1测试速度

    /**
     * Always ten beans, one per table row. The point is shared by all three passes, while value
     * and deviation are kept separately for each pass.
     */
    private List<CheckBean> mCheckBeans;

    /**
     * Start of the current speed test; mhandler subtracts it from the current time to show whole
     * elapsed seconds.
     */
    long startTime = 0;
    Timer timer = null;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     * CounterTask therefore runs on the Timer thread but has this handler change the TextView, and
     * the same handler runs the delayed zero reset.
     */
    public Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            long nowtime = System.currentTimeMillis();
            long seconds = (nowtime - startTime) / 1000;
            tv_timecount.setText(seconds + "s");
        }
    };


	 /**
	  * Picks up the globally selected sensor only when it is a concentricity sensor; for any other
	  * type, the previous selectSensor is kept.
	  */
	 @Override
    public void onActive() {
         if (SensorPara.getSelSensor() instanceof ConcentricitySensorBean) {
             setSelectSensor((ConcentricitySensorBean) SensorPara.getSelSensor());
         }
    }
	public void setSelectSensor(ConcentricitySensorBean sensor) {
        selectSensor = sensor;
        initSensor();
    }
    
    public ConcentricitySensorBean getSelectSensor() {
        return selectSensor;
    }

    /**
     * Copies the sensor's decimal count, unit and tv_lc value into the screen, then redraws all
     * readings through changeUnit.
     */
    private void initSensor() {
        if (selectSensor != null) {
            senorXSW = ObjectHelper.toInt(selectSensor.getXSW());
            DefaultSenorDW = selectSensor.getDW();
            tv_lc.setText(selectSensor.getLC());
            ObjectHelper.toDouble(tv_lc.getText().toString());
            ObjectHelper.toInt(tv_point.getText().toString());
            changeUnit(DefaultSenorDW);
        }
    }

    /**
     * Inflates the layout and binds the annotated views; the Unbinder is kept so onDestroyView can
     * release them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_distance, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered on the application context, so the receiver outlives this view unless
        // onDestroyView unregisters it. From Android 13 (TIRAMISU) the receiver is registered as
        // not exported, which keeps other apps' broadcasts out.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().getApplicationContext().registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().getApplicationContext().registerReceiver(mReceiver, intentFilter);
        }

        initView();
    }

    /**
     * Builds fresh beans and the tag-to-cell map before any table method runs, since
     * saveTableData, setTableData and the focus navigation all look cells up by tag.
     */
    private void initView() {
        mCheckBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            CheckBean checkBean = new CheckBean();
            mCheckBeans.add(checkBean);
        }
        editTextMap = new HashMap<>();
        //初始化表格
        for (int i = 0; i < nameViews.size(); i++) {
            String tagName = nameViews.get(i).getTag().toString();
            editTextMap.put(tagName, nameViews.get(i));
            // Starting in row 1's result cell gives Record a target before the user taps any cell.
            if (tagName.equals("et_result1_1")) {
                nameViews.get(i).requestFocus();
                selectEditText = nameViews.get(i);
            }
            if (tagName.contains("et_result")) {
                nameViews.get(i).addTextChangedListener(textChangeEvent);
                nameViews.get(i).setOnClickListener(onClickEvent);
                // TYPE_NULL keeps the soft keyboard from opening, so recorded values arrive from
                // the device; onClickEvent switches a cell to text input when it is tapped.
                nameViews.get(i).setInputType(InputType.TYPE_NULL);
            }
            nameViews.get(i).setOnFocusChangeListener(onFoucusChangeEvent);
        }
    }

    /**
     * The isJian flag keeps repeated calls from sending the start command twice; stopJian uses the
     * same guard.
     */
    @Override
    public void startJian(String deviceID) {
        if (!isJian) {
            isJian = true;
            mDeviceHelper.StartCalMessage(deviceID);
        }
    }

    @Override
    public void stopJian(String deviceID) {
        if (isJian) {
            isJian = false;
            mDeviceHelper.StopCalMessage(deviceID);
        }
    }

    public static ConcentricityFragment newInstance() {

        Bundle args = new Bundle();

        ConcentricityFragment fragment = new ConcentricityFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Handles only DIS_MEAS messages. The part after the first colon is split on '+': field 0 is
     * the sensor id, then distance, speed, average speed, an unused field 4 and the status in
     * field 5. For example, id+12.5+3.0+2.8+x+0 sets distance 12.5, speed 3.0, average 2.8 and
     * status 0.
     */
    private void handleMcuMsg(String mcuMsg) {

        int cmdType = mDeviceHelper.GetDeviceCMDType(mcuMsg);

        // 71: speed/distance measurement data
        if (cmdType == DeviceHelper.DIS_MEAS) {
            if (selectSensor == null)
                return;
            int index = mcuMsg.indexOf(":");
            String msgcmd = mcuMsg.substring(index + 1);
            String[] msgvals = msgcmd.split("\\+");

            // At least six fields are needed to read index 5, and messages for any other sensor id
            // are logged and dropped.
            if (msgvals.length > 5 && selectSensor.getId().equals(msgvals[0])) {

                realDisVal = ObjectHelper.toDouble(msgvals[1]);
                realSpeed = ObjectHelper.toDouble(msgvals[2]);
                avgSpeed = ObjectHelper.toDouble(msgvals[3]);
                avgSpeedSt = ObjectHelper.toInt(msgvals[5]);

                if (Math.abs(realDisVal) > maxDisVal) {
                    maxDisVal = Math.abs(realDisVal);
                }


                tv_disVal.setText(GetUnitVal(senorXSW, unitState, realDisVal));

                // Distance mode shows the peak magnitude in this field, while speed mode shows the
                // instantaneous speed.
                if (testType == 0)
                    tv_speedVal.setText(GetUnitVal(senorXSW, unitState, maxDisVal));
                else
                    tv_speedVal.setText(GetUnitVal(senorXSW, unitState, realSpeed));

                // While the device reports a running test, the average field shows a placeholder
                // instead of a partial value.
                if (avgSpeedSt == 0) {
                    tv_avg_speedVal.setText(GetUnitVal(senorXSW, unitState, avgSpeed));
                } else {
                    tv_avg_speedVal.setText("Testing...");
                }
            } else {
                Log.e(TAG, "cur sensorid " + selectSensor.getId() + " recv no process DIS_MEAS data:" + mcuMsg);
            }
        }
    }

    /**
     * Writes the visible table into the beans for the given pass, so it must run before tableIndex
     * changes or the edits are lost. Any index other than "1" to "3" saves only the points.
     */
    private void saveTableData(String tableIndex) {
        for (int i = 0; i < mCheckBeans.size(); i++) {
            int index = i + 1;
            String val0 = editTextMap.get("et_point_" + (index) + "_0").getText().toString();
            mCheckBeans.get(i).setPoint(val0);
            String val1 = editTextMap.get("et_result" + (index) + "_1").getText().toString();
            String val2 = editTextMap.get("et_deviation" + (index) + "_2").getText().toString();
            if ("1".equals(tableIndex)) {
                mCheckBeans.get(i).setValue1(val1);
                mCheckBeans.get(i).setDeviation1(val2);
            } else if ("2".equals(tableIndex)) {
                mCheckBeans.get(i).setValue2(val1);
                mCheckBeans.get(i).setDeviation2(val2);
            } else if ("3".equals(tableIndex)) {
                mCheckBeans.get(i).setValue3(val1);
                mCheckBeans.get(i).setDeviation3(val2);
            }
        }
    }

    /**
     * Fills all ten rows from the beans; for an index outside "1" to "3", the result and deviation
     * cells are set to empty. Each result write fires textChangeEvent.
     */
    private void setTableData(String tableIndex) {
        for (int i = 0; i < mCheckBeans.size(); i++) {
            int index = i + 1;
            editTextMap.get("et_point_" + (index) + "_0").setText(mCheckBeans.get(i).getPoint());
            String val1 = "";
            String val2 = "";
            if ("1".equals(tableIndex)) {
                val1 = mCheckBeans.get(i).getValue1();
                val2 = mCheckBeans.get(i).getDeviation1();
            } else if ("2".equals(tableIndex)) {
                val1 = mCheckBeans.get(i).getValue2();
                val2 = mCheckBeans.get(i).getDeviation2();
            } else if ("3".equals(tableIndex)) {
                val1 = mCheckBeans.get(i).getValue3();
                val2 = mCheckBeans.get(i).getDeviation3();
            }
            editTextMap.get("et_result" + (index) + "_1").setText(val1);
            editTextMap.get("et_deviation" + (index) + "_2").setText(val2);
        }
    }

    /**
     * Unit state 1 formats the value as is with displaybw decimals. State 2 divides by 1000 and
     * adds three decimals, capped at 6; for example 1234.5 with 2 decimals becomes 1.2345 shown
     * with 5 decimals. Any other state falls back to the first formatting.
     */
    public static String GetUnitVal(int displaybw, int unitState, double val) {
        String retStr = ObjectHelper.toXSWDoubleString(val, displaybw);
        if (unitState == 1) {
            retStr = ObjectHelper.toXSWDoubleString(val, displaybw);
        } else if (unitState == 2) {
            int bw = displaybw + 3;
            if (bw > 6) {
                bw = 6;
            }
            retStr = ObjectHelper.toXSWDoubleString(val / 1000.0, bw);
        }
        return retStr;
    }

    /**
     * A unit other than "mm" or "m" leaves unitState unchanged and keeps the "/min" suffix. The
     * speed field gets a rate suffix only in speed mode, because in distance mode it shows the
     * peak distance.
     */
    private void changeUnit(String unit) {
        tv_selectUnit.setText("单位" + unit);//修改选择单位
        String suffix = "/min";
        if ("mm".equals(unit)) {//界面显示单位mm
            unitState = 1;
        } else if ("m".equals(unit)) {//界面显示单位m
            unitState = 2;
            suffix = "/s";
        }
        tv_disUnit.setText(unit);//修改当前距离单位
        if (testType == 1) {
            tv_speedUnit.setText(unit + suffix);
        } else {
            tv_speedUnit.setText(unit);
        }
        if (avgSpeedSt == 0) {
            tv_avg_speedUnit.setText(unit + suffix);//修改平均速度单位
        } else {
            tv_avg_speedUnit.setText("");
        }
        tv_disVal.setText(GetUnitVal(senorXSW, unitState, realDisVal));
        tv_speedVal.setText(GetUnitVal(senorXSW, unitState, testType == 0 ? maxDisVal : realSpeed));
        // Unlike handleMcuMsg, this redraw writes the average value even while a test is running;
        // the next device message puts the placeholder back.
        tv_avg_speedVal.setText(GetUnitVal(senorXSW, unitState, avgSpeed));
    }

    /**
     * popupwindow点击事件
     */
    private void showUnitPopup() {
        // The unit choice is offered only for sensors whose unit is "mm" or "m", the two cases
        // changeUnit can convert between.
        if (!(DefaultSenorDW.equals("mm") || DefaultSenorDW.equals("m")))
            return;

        final CustomBubbleDialog customBubbleDialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), new String[]{"m", "mm"})
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10).setClickedView(tv_selectUnit);
        customBubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String selectunit) {
                changeUnit(selectunit);
                customBubbleDialog.dismiss();
            }
        });
        customBubbleDialog.show();
    }

    /**
     * The custom entry is limited to 1–10 points because the table has exactly ten rows and beans;
     * preset counts are passed straight to createBiaoTable.
     */
    private void showPopup() {
        final CustomBubbleDialog customBubbleDialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(),
                new String[]{"5", "6", "8", "10", getString(R.string.regular_j_zidingyi)})
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10).setClickedView(mRelativeLayoutDing);
        customBubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String pointcount) {
                if (getString(R.string.regular_j_zidingyi).equals(pointcount)) {

                    final EditText input = new EditText(getContext());
                    input.setText(tv_point.getText().toString());
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setSelection(tv_point.getText().toString().length());
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(getString(R.string.regular_j_shurudianshu)).setView(input);
                    builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int newpoint = ObjectHelper.toInt(input.getText().toString());
                            if (newpoint <= 0 || newpoint > 10) {
                                DialogHelper.showToast(getContext(), getString(R.string.regular_j_qingshuruyouxiaoshuzi));
                                dialog.dismiss();
                                return;
                            } else {
                                tv_point.setText(input.getText().toString());
                                double lc = ObjectHelper.toDouble(tv_lc.getText().toString());
                                createBiaoTable(lc, newpoint);
                            }

                        }
                    }).show();
                } else {
                    double lc = ObjectHelper.toDouble(tv_lc.getText().toString());
                    createBiaoTable(lc, ObjectHelper.toInt(pointcount));
                    tv_point.setText(pointcount);
                }
                customBubbleDialog.dismiss();
            }
        });
        customBubbleDialog.show();
    }

    /**
     * Drops a trailing ".0" from whole numbers: 50.0 becomes "50", while 12.5 stays "12.5".
     */
    private static String doubleTrans(double d) {
        if (Math.round(d) - d == 0) {
            return String.valueOf((long) d);
        }
        return String.valueOf(d);
    }

    /**
     * Each point is the tv_lc value times a fraction. Presets use fixed fractions; other counts
     * use steps of 1/point rounded to two places, with the last point forced to 1.0. For 3 points
     * the step is 0.33, giving 0.33, 0.66 and 1.0, so a value of 100 yields 33, 66 and 100.
     */
    private void createBiaoTable(double lc, int point) {
        if (lc == 0) {
            return;
        }
        if (point <= 0 || point > 10)
            return;

        Double[] pointwc = null;
        if (point == 5) {
            pointwc = new Double[]{0.2, 0.4, 0.6, 0.8, 1.0};
        } else if (point == 6) {
            pointwc = new Double[]{0.1, 0.2, 0.4, 0.6, 0.8, 1.0};
        } else if (point == 8) {
            pointwc = new Double[]{0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.8, 1.0};
        } else if (point == 10) {
            pointwc = new Double[]{0.1, 0.2, 0.3, 0.4, 0.5, 0.6, 0.7, 0.8, 0.9, 1.0};
        } else {
            List<Double> pointdata = new ArrayList<>();
            double x0 = new BigDecimal(1.0 / point).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            for (int i = 1; i <= point; i++) {
                if (i == point) {
                    pointdata.add(ObjectHelper.toDouble(1));
                } else {
                    pointdata.add(new BigDecimal(i * x0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                }
            }
            pointwc = pointdata.toArray(new Double[0]);
        }

        if (pointwc != null) {
            // All ten points are blanked first, so rows beyond the new count stay empty and
            // navigation skips them.
            for (int i = 0; i < mCheckBeans.size(); i++) {
                mCheckBeans.get(i).setPoint("");
            }
            if (mCheckBeans.get(0).getPoint().equals("")) {
                for (int i = 0; i < pointwc.length; i++) {
                    // BigDecimal.valueOf multiplies the decimal forms of both numbers, so the
                    // product carries no binary rounding residue before doubleTrans trims it.
                    double xishu = BigDecimal.valueOf(lc).multiply(BigDecimal.valueOf(pointwc[i])).doubleValue();
                    mCheckBeans.get(i).setPoint(doubleTrans(xishu));
                }
            }
            // Points are shared across passes, but only the current pass is redrawn; the other
            // passes show the new points when they are next selected.
            setTableData(tableIndex);
        }
    }

    private void showCiShuPopup() {
        final CustomBubbleDialog customBubbleDialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(),
                new String[]{"1", "2", "3"})
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10).setClickedView(ll_cishu);
        // Saving comes before tableIndex changes, so the edits go to the pass they were made in.
        customBubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String item) {
                //自动保存之前checkbean;
                saveTableData(tableIndex);
                tableIndex = item;
                //修改checkbean
                setTableData(tableIndex);
                tvCiShu.setText(item + "/" + "3");
                customBubbleDialog.dismiss();
            }
        });
        customBubbleDialog.show();
    }

    /**
     * The chosen count is read by setJianSZWC on its next run; deviations already shown keep their
     * old precision.
     */
    private void showXSWPop() {
        final CustomBubbleDialog customBubbleDialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(),
                new String[]{"1", "2", "3", "4"}, false)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10).setClickedView(rl_xsw);
        customBubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String item) {
                tv_xsw.setText(item);
                customBubbleDialog.dismiss();
            }
        });
        customBubbleDialog.show();
    }

    /**
     * Runs 500 ms after the zero command is sent to the device. It clears the local values,
     * including the peak, so the display starts from zero before new messages arrive.
     */
    private void setZero() {
        realDisVal = 0;
        realSpeed = 0;
        avgSpeed = 0;
        maxDisVal = 0;
        tv_disVal.setText(GetUnitVal(senorXSW, unitState, realDisVal));
        tv_speedVal.setText(GetUnitVal(senorXSW, unitState, realSpeed));
        tv_avg_speedVal.setText(GetUnitVal(senorXSW, unitState, avgSpeed));
    }

    private void showLCEdit() {
        final EditText input = new EditText(getContext());
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(tv_lc.getText().toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.regular_j_shuruceliangfanwei)).setView(input);
        builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any input that parses to 0 is rejected, since createBiaoTable returns early for
                // a zero value and would leave the table unchanged.
                double newlc = ObjectHelper.toDouble(input.getText().toString());
                if (newlc == 0) {
                    DialogHelper.showToast(getContext(), getString(R.string.regular_j_qingshuruyouxiaoshuzi));
                } else {
                    tv_lc.setText(input.getText().toString());
                    int count = ObjectHelper.toInt(tv_point.getText().toString());
                    createBiaoTable(newlc, count);
                }
            }
        }).show();
    }

    /**
     * Moves focus to the next row whose point is filled, wrapping from 10 to 1. The row number
     * comes from the tag et_resultN_1. For example, from row 4 with row 5 empty and row 6 filled,
     * focus goes to row 6. Thirteen steps cover all ten rows even after wrapping; if every point
     * is empty, focus stays where it is.
     */
    private void findNextEditText() {
        if (selectEditText != null) {
            int maxSteps = 13;
            String tagText = selectEditText.getTag().toString();
            tagText = tagText.replace("et_result", "");
            String[] colrow = tagText.split("_");
            int currow = ObjectHelper.toInt(colrow[0]);
            if (currow >= 10)
                currow = 0;
            currow += 1;
            for (int i = 1; i <= maxSteps; i++) {
                EditText pointEditText = editTextMap.get("et_point_" + currow + "_0");
                if (pointEditText.getText().toString().equals("")) {
                    currow++;
                    if (currow > 10) {
                        currow = 1;
                    }
                } else {
                    EditText cureditText = editTextMap.get("et_result" + currow + "_1");
                    if (cureditText != null)
                        cureditText.requestFocus();
                    break;
                }
            }
        } else {
            DialogHelper.showToast(getContext(), "selectEditText=null");
        }
    }

    /**
     * 记录
     */
    private void setRecord() {
        if (selectEditText != null) {
            if (selectEditText.getTag().toString().contains("et_result")) {
                String val = "";
                // The recorded text is the formatted display, so it is in whatever unit and
                // precision is currently shown.
                if (testType == 0) {
                    val = tv_disVal.getText().toString();
                } else {
                    // In speed mode, the average is not recorded while the device still reports a
                    // running test.
                    if (avgSpeedSt != 0) {
                        DialogHelper.showToast(getContext(), getContext().getString(R.string.dis_speed_testing));
                        return;
                    }
                    val = tv_avg_speedVal.getText().toString();
                }
                selectEditText.setText(val);
            }
            findNextEditText();
        } else {
            DialogHelper.showToast(getContext(), "selectEditText=null");
        }
    }

    /**
     * 重置
     */
    private void setRecordReset() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.mian_j_tishi));
        builder.setMessage(getString(R.string.regular_j_qingqueren));
        builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Replacing the beans also clears the points, so the table comes back empty and
                // set to pass 1.
                mCheckBeans = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    CheckBean checkBean = new CheckBean();
                    mCheckBeans.add(checkBean);
                }

                tableIndex = "1";
                setTableData(tableIndex);
                tvCiShu.setText(tableIndex + "/3");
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

    private void showStatistics() {
        // Saves first so the statistics see the current pass's latest edits; the list handed over
        // is the live mCheckBeans, not a copy.
        saveTableData(tableIndex);
        AllReportData vo = ((MainActivity) getActivity()).getReportData();
        StatisticsFragment dfragment = new StatisticsFragment();
        dfragment.setReportDataBean(vo);
        dfragment.setSelectSensor(selectSensor);
        dfragment.setTableJian(mCheckBeans);
        dfragment.show(getFragmentManager(), RegularFragment.class.getSimpleName());
    }

    public List<CheckBean> getTableData() {
        return mCheckBeans;
    }

    private void showTestTypePop() {


        final CustomBubbleDialog customBubbleDialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(),
                new String[]{getString(R.string.dis_testdis), getString(R.string.dis_testsp)}, false)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setOffsetY(-10).setClickedView(ll_type);
        customBubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
            @Override
            public void onChooseDialogItemListener(String item) {
                tv_type.setText(item);
                // Only testType and two views change here; labels and units are redrawn the next
                // time changeUnit runs.
                testType = (getString(R.string.dis_testdis).equals(item) ? 0 : 1);
                if (testType == 1) {
                    btn_testSp.setVisibility(View.VISIBLE);
                    rl_js.setVisibility(View.VISIBLE);
                } else {
                    btn_testSp.setVisibility(View.INVISIBLE);
                    rl_js.setVisibility(View.INVISIBLE);
                }

                customBubbleDialog.dismiss();
            }
        });
        customBubbleDialog.show();
    }

    /**
     * Mirror of findNextEditText, but backwards from 1 to 10, with 49 steps. It assumes
     * selectEditText is set, which setRecordBack checks. The cell it reaches is cleared so the
     * value can be recorded again.
     */
    private void findPreEditText() {
        int maxSteps = 49;
        String tagText = selectEditText.getTag().toString();
        tagText = tagText.replace("et_result", "");
        String[] colrow = tagText.split("_");
        int currow = ObjectHelper.toInt(colrow[0]);
        if (currow <= 1)
            currow = 11;
        currow -= 1;
        for (int i = 1; i <= maxSteps; i++) {
            EditText pointEditText = editTextMap.get("et_point_" + currow + "_0");
            if (pointEditText.getText().toString().equals("")) {
                currow--;
                if (currow < 1) {
                    currow = 10;
                }
            } else {
                EditText cureditText = editTextMap.get("et_result" + currow + "_1");
                if (cureditText != null) {
                    // Clearing fires textChangeEvent while selectEditText still points at the old
                    // cell, so the explicit setJianSZWC call below is what refreshes the cleared
                    // row's deviation.
                    cureditText.setText("");
                    cureditText.requestFocus();
                    setJianSZWC(cureditText);
                }

                break;
            }
        }
    }

    private void setRecordBack() {
        if (selectEditText != null) {
            findPreEditText();
        }
    }

    /**
     * Tapping a result cell makes it editable and opens the keyboard; onFoucusChangeEvent switches
     * it back when focus leaves.
     */
    private View.OnClickListener onClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EditText mEditText = (EditText) v;
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT);//获得焦点后设置EditText可输入（弹出软键盘）
        }
    };

    private View.OnFocusChangeListener onFoucusChangeEvent = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only result cells become the Record target; focusing a point or deviation cell
            // leaves selectEditText unchanged.
            if (hasFocus) {
                if (v.getTag().toString().contains("et_result"))
                    selectEditText = (EditText) v;
            }
            if (!hasFocus) {
                if (v.getTag().toString().contains("et_result"))
                    ((EditText) v).setInputType(InputType.TYPE_NULL);//失去焦点后设置EditText不可输入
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

        // Recomputes the deviation of the selected row rather than the edited view, since all
        // result cells share this watcher.
        @Override
        public void afterTextChanged(Editable s) {
            setJianSZWC(selectEditText);
        }
    };

    /**
     * Dispatches by view id; ids not listed fall through to do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selectUnit:
                showUnitPopup();
                break;
            case R.id.tv_setzero:

                // Without a selected sensor there is no id to send, so zeroing is skipped
                // entirely.
                if (selectSensor != null) {
                    mDeviceHelper.SetZeroCMD(selectSensor.getId());
                    mhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setZero();
                        }
                    }, 500);
                }
                break;
            case R.id.btn_record:
                setRecord();
                break;
            case R.id.btn_statistics:
                showStatistics();
                break;
            case R.id.btn_record_reset:
                setRecordReset();
                break;
            case R.id.btn_record_back:
                setRecordBack();
                break;
            case R.id.tv_lc:
                showLCEdit();
                break;
            case R.id.rl_xsw:
                showXSWPop();
                break;
            case R.id.ll_ding:
                showPopup();
                break;
            case R.id.ll_cishu:
                showCiShuPopup();
                break;
            case R.id.tv_type:
                showTestTypePop();
                break;
            case R.id.btn_testSw:
                // Each press flips the mode, and changeUnit(DefaultSenorDW) redraws the labels and
                // values for it. Leaving speed mode while the device reports status 1 clicks
                // btn_testSp to stop the running test.
                if (testType == 0) {
                    btn_testSw.setText(getString(R.string.dis_testdis));
                    btn_testSp.setVisibility(View.VISIBLE);
                    testType = 1;
                    tv_disValName2.setText(R.string.dis_sssudu);
                    tv_avgSpGroup.setVisibility(View.VISIBLE);
                    changeUnit(DefaultSenorDW);
                    rl_js.setVisibility(View.VISIBLE);
                } else {
                    btn_testSw.setText(getString(R.string.dis_testsp));
                    btn_testSp.setVisibility(View.INVISIBLE);
                    testType = 0;
                    tv_disValName2.setText(R.string.regular_fengzhi);
                    tv_avgSpGroup.setVisibility(View.INVISIBLE);
                    changeUnit(DefaultSenorDW);
                    rl_js.setVisibility(View.INVISIBLE);
                    if (avgSpeedSt == 1) {

                        btn_testSp.callOnClick();
                    }
                }

                break;
            case R.id.btn_testSp:
                // Starting resets the clock and cancels any earlier timer, so only one ticker
                // posts to mhandler. Ticks begin after 500 ms and repeat every 500 ms.
                if (avgSpeedSt == 0) {
                    btn_testSp.setText(R.string.dis_stop);
                    //开始采集数据
                    mDeviceHelper.setStartSpeedTest(true);
                    startTime = System.currentTimeMillis();
                    if (timer != null) timer.cancel();
                    timer = new Timer();
                    timer.schedule(new CounterTask(), 500, 500);

                } else {
                    //结束采集数据
                    btn_testSp.setText(R.string.dis_start);
                    mDeviceHelper.setStartSpeedTest(false);
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                        timer = null;
                    }

                }

                break;
            default:
                break;
        }
    }

    /**
     * Deviation percent is (point − measured) / measured × 100, formatted with tv_xsw's decimal
     * count. For example, point 50 and measured 49 give 2.0408…, shown as "2.04%" with 2 decimals.
     * An empty result clears the deviation. Any exception leaves the cell as it was.
     */
    private void setJianSZWC(EditText currentText) {
        int decimalPlaces = ObjectHelper.toInt(tv_xsw.getText().toString());
        try {
            int curRow = ObjectHelper.toInt(currentText.getTag().toString().replace("et_result", "").split("_")[0]);
            String pointval = editTextMap.get("et_point_" + (curRow) + "_0").getText().toString();
            double txl = ObjectHelper.toDouble(pointval);
            if ("".equals(currentText.getText().toString())) {
                editTextMap.get("et_deviation" + (curRow) + "_2").setText("");
            } else {
                double xsj = ObjectHelper.toDouble(currentText.getText().toString());
                // A measured 0 divides by zero in double arithmetic, which gives an infinite or
                // NaN value instead of an exception.
                double jianszwc = (txl - xsj) / xsj * 100;
                String sWC = ObjectHelper.toXSWDoubleString(jianszwc, decimalPlaces);
                editTextMap.get("et_deviation" + (curRow) + "_2").setText(sWC + "%");
            }
        } catch (Exception ex) {

        }


    }

    /**
     * Runs on the Timer's own thread and only posts an empty message; mhandler does the view
     * update on its looper thread.
     */
    class CounterTask extends TimerTask {

        @Override
        public void run() {
            android.os.Message message = new android.os.Message();
            mhandler.sendMessage(message);
        }

    }

	@Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // Drops the delayed zero and the ticks already posted, as both write to the views.
        mhandler.removeCallbacksAndMessages(null);

        // Pairs with the registration in onViewCreated. Stopping the measurement messages directly
        // bypasses stopJian, so isJian keeps its value.
        getActivity().getApplicationContext().unregisterReceiver(mReceiver);
		if (selectSensor != null) {
            mDeviceHelper.StopCalMessage(selectSensor.getId());
        }
        // Unbinding comes last because the calls above still use bound views and listeners.
        unbinder.unbind();
    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread and handleMcuMsg can
     * update views directly.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d(TAG, "Action==" + action);
            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                String mcuMsg = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                handleMcuMsg(mcuMsg);
            }

        }
    };
}
