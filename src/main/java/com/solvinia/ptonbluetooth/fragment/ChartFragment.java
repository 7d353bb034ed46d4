/*
 * Shows live readings from a Bluetooth force or torque device as current and peak values plus a
 * scrolling line chart. A receiver on the application context takes measurement broadcasts, parses
 * them, formats both values through DeviceHelper.GetUnitVal and adds the current value to the
 * chart. The selected sensor's settings are applied in onActive and feed every later formatting
 * call. Unit changes and zeroing come either from clicks here or as broadcasts, and both paths end
 * in changeUnit or setZero, which rewrite the text views. The receiver lives from onViewCreated
 * until onDestroyView, which also drops pending zero callbacks and unbinds the views.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.solvinia.ptonbluetooth.ExcelListActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.CommonUtil;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.DynamicLineChartManager;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;
import com.solvinia.ptonbluetooth.tools.SensorPara;
import com.solvinia.ptonbluetooth.widget.CommonPopupWindow;
import com.solvinia.ptonbluetooth.widget.CustomBubbleDialog;
import com.xujiaji.happybubble.BubbleDialog;

public class ChartFragment extends BaseFragment implements CommonPopupWindow.ViewInterface {

    /**
     * Set only by changeUnit from DeviceHelper.getUnitState and passed to GetUnitVal; stays 1
     * until a unit is applied.
     */
    int unitState = 1;
    //小数位
    int senorXSW = 2;
    double DefaultZLJSD = 9.8;// 重力加速度
    String DefaultSenorDW = "N";

    /**
     * Raw result of mDeviceHelper.GetData for the current reading; the shown value realDeviceVal
     * is copied from it unchanged.
     */
    double realAdVal = 0;
    double zeroAD = 0;
    double realDeviceVal = 0;
    /**
     * Always stored as an absolute value, so the shown peak is never negative; setZero resets it
     * to 0.
     */
    double maxDeviceVal = 0;
    private LineChart mLineChart;

    @BindView(R.id.tv_realVal) TextView tv_realVal;
    @BindView(R.id.tv_realUnit) TextView tv_realUnit;
    @BindView(R.id.tv_maxVal) TextView tv_maxVal;
    @BindView(R.id.tv_maxUnit) TextView tv_maxUnit;
    @BindView(R.id.tv_selectUnit) TextView tv_selectUnit;
    @BindView(R.id.tv_setzero) TextView tv_setzero;

    /**
     * Null until setSelectSensor runs; zeroing and the stop message in onDestroyView are skipped
     * while it is null.
     */
    ForceSensorBean selectSensor;
    DynamicLineChartManager dynamicLineChartManager;

    /**
     * Reads decimal places, unit and coefficient from the sensor through ObjectHelper, then calls
     * changeUnit, which writes to the bound text views, so this must run while the view exists.
     */
    private void initSensor() {
        if (selectSensor != null) {
            this.senorXSW = ObjectHelper.toInt(selectSensor.getXSW());
            this.DefaultSenorDW = selectSensor.getDW();
            this.DefaultZLJSD = ObjectHelper.toDouble(selectSensor.getZLXS());
            changeUnit(this.DefaultSenorDW);
        }
    }

    public void setSelectSensor(ForceSensorBean selectSensor) {
        this.selectSensor = selectSensor;
        initSensor();
    }

    public static ChartFragment newInstance() {
        Bundle args = new Bundle();
        ChartFragment fragment = new ChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Once per view: a receiver registered again on each show would get every reading again.
        registerReceiver();
    }

    private void initView(View view) {
        mLineChart = view.findViewById(R.id.lineChart);
        // setZero repeats this same setup on a new manager, so a change here must be made there
        // too.
        dynamicLineChartManager = new DynamicLineChartManager(mLineChart, getString(R.string.chart_j_shishizhi), getResources().getColor(R.color.deep_blue));
        dynamicLineChartManager.setYAxis(100, 0, 10);
        dynamicLineChartManager.setDescription("");
    }

    Unbinder unbinder;
    // Posts the delayed zero; onDestroyView drops what is still pending.
    Handler zeroHandler = new Handler();

    /**
     * Order matters: pending zero runnables are dropped before the views go, the receiver is
     * unregistered on the same application context it was registered on, and unbind comes last
     * because it nulls the text views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        zeroHandler.removeCallbacksAndMessages(null);
        getActivity().getApplicationContext().unregisterReceiver(receiver);
        if (selectSensor != null) {
            mDeviceHelper.StopCalMessage(selectSensor.getId());
        }
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActive() {
        // The sensor is applied on each show, before the next reading reaches the receiver, so
        // readings are formatted with that sensor's settings.
        if (SensorPara.getSelSensor() instanceof ForceSensorBean) {
            setSelectSensor((ForceSensorBean) SensorPara.getSelSensor());
        }
        // Uses the manager built in initView, so it needs onViewCreated to have run first.
        dynamicLineChartManager.initChart();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        intentFilter.addAction(DeviceHelper.Fragment_Jian_Change_Unit);
        intentFilter.addAction(DeviceHelper.Fragment_Jian_SetZero);
        Context appContext = getActivity().getApplicationContext();
        // From API 33 the flag is given, so only this app's broadcasts reach the receiver; that
        // still includes the unit and zero broadcasts this fragment sends itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, intentFilter);
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                final String data = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                // The command type picks the branch below; data is also used unsplit here, before
                // the split.
                int cmdCode = mDeviceHelper.GetDeviceCMDType(data);
                switch (cmdCode) {
                    // Command types 12 and 124 (a Torque box) update the display; every other
                    // type is ignored.
                    case DeviceHelper.CAL_MEAS:
                    case DeviceHelper.TOR_MEAS:
                        // The plus sign is escaped because split takes a regex. For "a+b", strs[0]
                        // is the current reading; strs[1] is the maximum reported by the device
                        // for 12, but no maximum for 124.
                        String[] strs = data.split("\\+");
                        realAdVal = mDeviceHelper.GetData(strs[0]);
                        realDeviceVal = realAdVal;

                        // Example with type 12 and "3.2+5.0": the current value comes from
                        // GetData("3.2") and the peak is parsed from "5.0", so the second part
                        // must be a plain decimal or parseDouble throws. With type 124, or type 12
                        // without a plus sign, a running peak is kept instead.
                        if (strs.length > 1 && cmdCode == DeviceHelper.CAL_MEAS) {
                            maxDeviceVal = Double.parseDouble(strs[1]);
                        } else {
                            // Compares magnitudes: if the stored peak is 3.0 and GetData yields
                            // -4.0, |3.0| < |-4.0|, so the peak becomes -4.0 and the next line
                            // stores 4.0.
                            maxDeviceVal = Math.abs(maxDeviceVal) >= Math.abs(realDeviceVal) ? maxDeviceVal : realDeviceVal;
                        }
                        maxDeviceVal = Math.abs(maxDeviceVal);
                        tv_realVal.setText(GetUnitVal(realDeviceVal));
                        tv_maxVal.setText(GetUnitVal(maxDeviceVal));
                        dynamicLineChartManager.addEntry(realDeviceVal); //添加到表上
                        break;
                    default:
                        break;
                }
            } else if (DeviceHelper.Fragment_Jian_Change_Unit.equals(action)) {
                // The popup in this fragment also sends this broadcast and then calls changeUnit
                // itself, so one choice runs changeUnit twice with the same unit, which only
                // rewrites the same text.
                String unit = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                changeUnit(unit);
            } else if (DeviceHelper.Fragment_Jian_SetZero.equals(action)) {
                // A zero click here also resets locally after its broadcast, so setZero runs twice
                // and builds the chart manager twice.
                setZero();
            }
        }
    };

    /**
     * 创建线条
     */
    private LineDataSet createSet() {
        LineDataSet set = new LineDataSet(null, "Dynamic Data");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(Color.parseColor("#FDC328"));
        set.setCircleColor(Color.WHITE);
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        set.setDrawCircles(false);
        set.setFillAlpha(65);
        set.setFillColor(ColorTemplate.getHoloBlue());
        set.setHighLightColor(Color.rgb(244, 117, 117));
        set.setValueTextColor(Color.WHITE);
        set.setValueTextSize(9f);
        set.setDrawValues(false);
        return set;
    }

    //截图
    private void saveImage() {
        // Takes a bitmap of the chart as drawn now, including only entries added since the last
        // setZero.
        Bitmap chartBitmap = mLineChart.getChartBitmap();
        CommonUtil.saveBitmap2file(chartBitmap, getContext());
    }

    //置零
    private void setZero() {
        realDeviceVal = 0;
        maxDeviceVal = 0;
        tv_realVal.setText(GetUnitVal(realDeviceVal));
        tv_maxVal.setText(GetUnitVal(maxDeviceVal));
        dynamicLineChartManager = new DynamicLineChartManager(mLineChart, getString(R.string.chart_j_shishizhi), getResources().getColor(R.color.deep_blue));
        dynamicLineChartManager.setYAxis(100, 0, 10);
        dynamicLineChartManager.setDescription("");
    }

    //单位选择菜单open
    private void showUnitPopup() {
        // The choices depend on the sensor's base unit DefaultSenorDW, not on the unit picked
        // last; if DeviceHelper returns null no popup is shown.
        String[] units = DeviceHelper.getUnitsFromUnit(DefaultSenorDW);
        if (units != null) {
            final CustomBubbleDialog customBubbleDialog = new CustomBubbleDialog(getContext(), units);
            customBubbleDialog
                    .setPosition(BubbleDialog.Position.BOTTOM)
                    .setOffsetY(-10)
                    .setClickedView(tv_selectUnit);

            customBubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
                @Override
                public void onChooseDialogItemListener(String text) {
                    // The choice is broadcast so every receiver registered for this action is
                    // told, then applied here at once without waiting for the broadcast.
                    Intent intent = new Intent(DeviceHelper.Fragment_Jian_Change_Unit);
                    intent.putExtra(BluetoothService.EXTRA_DATA, text);
                    getContext().sendBroadcast(intent);
                    changeUnit(text);
                    customBubbleDialog.dismiss();
                }
            });
            customBubbleDialog.show();
        }
    }

    //修改单位
    private void changeUnit(String unit) {
        // DefaultSenorDW is not changed here; only the labels and unitState change, and the stored
        // values are reformatted so a new unit shows without waiting for a reading.
        tv_selectUnit.setText(getString(R.string.chart_j_danwei) + unit);
        tv_maxUnit.setText(unit);
        tv_realUnit.setText(unit);
        unitState = DeviceHelper.getUnitState(unit);

        tv_realVal.setText(GetUnitVal(realDeviceVal));
        tv_maxVal.setText(GetUnitVal(maxDeviceVal));
    }

    @Override
    public void getChildView(View view, int layoutResId) {

    }

    private String GetUnitVal(double val) {
        // Passes decimal places, base unit, unitState, coefficient and value; before a sensor is
        // applied the field defaults 2, "N", 1 and 9.8 are used.
        return DeviceHelper.GetUnitVal(senorXSW, DefaultSenorDW, unitState, DefaultZLJSD, val);
    }

    @OnClick({R.id.btn_saveImage, R.id.tv_selectUnit, R.id.tv_setzero, R.id.btn_openExcel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_saveImage:
                saveImage();
                break;
            case R.id.tv_selectUnit:
                showUnitPopup();
                break;
            case R.id.tv_setzero:
                // Without a selected sensor the click does nothing. With one, the device command
                // is sent first and the local reset and broadcast follow 500 ms later through
                // zeroHandler, which onDestroyView clears.
                if (selectSensor != null) {
                    mDeviceHelper.SetZeroCMD(selectSensor.getId());
                    zeroHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(DeviceHelper.Fragment_Jian_SetZero);
                            getContext().sendBroadcast(intent);
                            setZero();
                        }
                    }, 500);
                }
                break;
            case R.id.btn_openExcel:
                openExcelList();
                break;
        }
    }

    private void openExcelList() {
        // Starts the list screen with startActivity, so no result comes back to this fragment.
        Intent intent = new Intent(getActivity(), ExcelListActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == 3) {
            data.getStringExtra("file");
        }
    }
}
