/*
 * Shows live readings from a distance or concentricity sensor as three text values and a line
 * chart. A receiver registered with the view passes each ACTION_DATA_AVAILABLE message to
 * handleMcuMsg. That method stores realDisVal, realSpeed and avgSpeed, formats them through
 * GetUnitVal with senorXSW and unitState, and adds one value to the chart. setSelectSensor sets
 * the mode before initSensor so that changeUnit sees it. The unit popup and the zero buttons send
 * commands or broadcasts, then reformat the stored values. onDestroyView undoes the receiver, the
 * pending zero posts and the bindings.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.solvinia.ptonbluetooth.ExcelListActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.ConcentricitySensorBean;
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.CommonUtil;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.DynamicLineChartManager;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;
import com.solvinia.ptonbluetooth.tools.SensorPara;
import com.solvinia.ptonbluetooth.widget.CustomBubbleDialog;
import com.xujiaji.happybubble.BubbleDialog;

public class DistanceChartFragment extends BaseFragment {
    private LineChart mLineChart;
    /**
     * Created in initView and replaced by setZero. onActive and handleMcuMsg call it, so both need
     * the view to have been created first.
     */
    DynamicLineChartManager dynamicLineChartManager ;

    TextView tv_disVal;
    TextView tv_disUnit;
    TextView tv_speedVal;
    TextView tv_speedUnit;
    TextView tv_avg_speedVal;
    TextView tv_avg_speedUnit;
    TextView tv_selectUnit;

    TextView tv_setzero;

    TextView tv_ch1_name;
    TextView tv_ch2_name;
    TextView tv_ch3_name;

   // 1 unit:mm&mm/min ,2 unit:m&m/min
    int unitState = 1;
    /**
     * Passed to GetUnitVal as xsw for every displayed value. It defaults to 2 and initSensor
     * replaces it from the sensor's getXSW.
     */
    int senorXSW = 2;
    /**
     * The sensor's own unit, or "°" for sensor id "55". Choosing a unit in the popup does not
     * change it, so showUnitPopup keeps offering the choice while it is "mm" or "m".
     */
    String DefaultSenorDW = "mm";
    DistanceSensorBean selectSensor;
    /**
     * The last values received or zeroed. They are kept so changeUnit can reformat them without
     * waiting for a new reading.
     */
    double realDisVal = 0,realSpeed = 0,avgSpeed = 0;
    /**
     * Average status taken from the sixth DIS_MEAS field. It is also read by changeUnit, which
     * shows the average unit only while it is 0.
     */
    int avgSpeedSt = 0;
    Unbinder unbinder;
    /**
     * True when the selected sensor is a ConcentricitySensorBean. It decides the labels, the
     * branch in changeUnit and which zero command tv_setzero sends.
     */
    boolean isConcentricityMode = false;
    // Posts the delayed zeros; onDestroyView drops what is still pending.
    Handler zeroHandler = new Handler();
    /**
     * Swaps the three channel titles and the middle title's background, and hides the unit
     * selector in concentricity mode. It writes to bound views, so it needs the view.
     */
    private void switchConcentricityMode(boolean isMode){
        isConcentricityMode = isMode;
        if(isConcentricityMode){
            tv_ch1_name.setText(R.string.mult_ch1);
            tv_ch2_name.setText(R.string.mult_ch2);
            tv_ch3_name.setText(R.string.mult_ch3);
            tv_ch2_name.setBackgroundResource(R.mipmap.ic_real_time_value_bg);
            tv_selectUnit.setVisibility(View.INVISIBLE);
        }
        else {
            tv_ch1_name.setText(R.string.dis_weiyi);
            tv_ch2_name.setText(R.string.dis_sssudu);
            tv_ch3_name.setText(R.string.dis_pjsudu);
            tv_ch2_name.setBackgroundResource(R.mipmap.ic_top_value_bg);
            tv_selectUnit.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onActive(){
        if(SensorPara.getSelSensor() instanceof DistanceSensorBean){
            setSelectSensor((DistanceSensorBean)SensorPara.getSelSensor());
        }
        dynamicLineChartManager.initChart();
    }
    private void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        // Registered on the application context, so onDestroyView must unregister through that
        // same context.
        getActivity().getApplicationContext().registerReceiver(receiver, filter);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    public DistanceChartFragment() {
    }

    /**
     * Mode is switched before initSensor because changeUnit, reached through initSensor, picks its
     * branch from isConcentricityMode.
     */
    public void setSelectSensor(DistanceSensorBean sensor) {
        selectSensor = sensor;
        switchConcentricityMode(sensor instanceof ConcentricitySensorBean);
        initSensor();
    }
    /**
     * With a null sensor nothing changes, so the defaults stay ("mm" and a senorXSW of 2).
     * Otherwise changeUnit relabels the fields and reformats the stored values in the new unit.
     */
    private void initSensor(){
        if(selectSensor != null){
            senorXSW = ObjectHelper.toInt(selectSensor.getXSW());
            if(selectSensor.getId().equals("55")){
                DefaultSenorDW = "°";
            }
            else DefaultSenorDW = selectSensor.getDW();
            changeUnit(DefaultSenorDW);
        }
    }

    public static DistanceChartFragment newInstance() {
        Bundle args = new Bundle();
        DistanceChartFragment fragment = new DistanceChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distance_chart, container, false);
        // Fills the tv_ fields and wires the click handlers. onDestroyView releases them with
        // unbinder.unbind.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before the receiver is registered, so the chart manager exists before the
        // first reading reaches handleMcuMsg.
        initView(view);
        // Once per view: a receiver registered again on each show would get every reading again.
        registerReceiver();
    }

    @Override
    public void onDestroyView() {
        // The receiver and the delayed setZero both write to tv_ fields, which unbind sets to
        // null. Both are therefore stopped before unbind, and unbind comes last.
        super.onDestroyView();
        getActivity().getApplicationContext().unregisterReceiver(receiver);
        zeroHandler.removeCallbacksAndMessages(null);
        if(selectSensor != null){
            //停止测量
            mDeviceHelper.StopCalMessage(selectSensor.getId());
        }
        unbinder.unbind();
    }

    private void initView(View view) {
        mLineChart = view.findViewById(R.id.lineChart);
        // setZero repeats these three steps to build a fresh manager with the same settings.
        dynamicLineChartManager = new DynamicLineChartManager(mLineChart, getString(R.string.chart_j_shishizhi), getResources().getColor(R.color.deep_blue));
        dynamicLineChartManager.setYAxis(100, 0, 10);
        dynamicLineChartManager.setDescription("");
    }

    //这里设置线的样式
    private LineDataSet createSet() {
        // Yellow line on the left axis, drawn without circles or value labels.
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

    /**
     * Hands the chart's current bitmap and this fragment's context to CommonUtil.saveBitmap2file.
     */
    private void saveImage(){
        CommonUtil.saveBitmap2file(mLineChart.getChartBitmap(), getContext());
    }

    /**
     * Runs on the zero handler 500 ms after a zero command. It clears the stored values, reformats
     * all three fields, then builds a new chart manager on the same chart. Later readings go to
     * the new manager.
     */
    private void setZero(){
        realDisVal = 0;
        realSpeed = 0;
        avgSpeed = 0;
        tv_disVal.setText(GetUnitVal(senorXSW,unitState,realDisVal));
        tv_speedVal.setText(GetUnitVal(senorXSW,unitState,realSpeed));
        tv_avg_speedVal.setText(GetUnitVal(senorXSW,unitState,avgSpeed));

        dynamicLineChartManager = new DynamicLineChartManager(mLineChart, getString(R.string.chart_j_shishizhi), getResources().getColor(R.color.deep_blue));
        dynamicLineChartManager.setYAxis(100, 0, 10);
        dynamicLineChartManager.setDescription("");
    }


    /**
     * Offered only when the sensor's unit is "mm" or "m"; for any other unit a tap does nothing.
     * The choice is broadcast as Fragment_Jian_Change_Unit with the unit in EXTRA_DATA, then
     * applied here through changeUnit.
     */
    private void showUnitPopup(){
        if(DefaultSenorDW.equals("mm") || DefaultSenorDW.equals("m")) {
            final CustomBubbleDialog customBubbleDialog = (CustomBubbleDialog) new CustomBubbleDialog(getContext(), new String[]{"m", "mm"})
                    .setPosition(BubbleDialog.Position.BOTTOM)
                    .setOffsetY(-10)
                    .setClickedView(tv_selectUnit);

            customBubbleDialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
                @Override
                public void onChooseDialogItemListener(String unit) {
                    Intent intent = new Intent(DeviceHelper.Fragment_Jian_Change_Unit);
                    intent.putExtra(BluetoothService.EXTRA_DATA, unit);
                    getContext().sendBroadcast(intent);
                    changeUnit(unit);
                    customBubbleDialog.dismiss();
                }
            });
            customBubbleDialog.show();
        }
    }
    /**
     * State 1 formats val with xsw. State 2 divides by 1000 and adds 3 to xsw, capped at 6: val
     * 1234.5 with xsw 2 becomes 1.2345 with 5, and xsw 4 gives 7, capped to 6. Any other state,
     * such as 99, formats val with xsw unchanged.
     */
    public static String GetUnitVal(int xsw,int unitState,double val){
        String realVal = ObjectHelper.toXSWDoubleString(val,xsw);
        if(unitState == 1){
            realVal = ObjectHelper.toXSWDoubleString(val,xsw);
        }
        else if(unitState == 2){
            realVal = ObjectHelper.toXSWDoubleString(val/1000,(xsw+3)>6?6:xsw+3);
        }
        return realVal;
    }
    /**
     * Sets the unit labels and unitState, then reformats all three stored values. In concentricity
     * mode the selector shows the qingling text and the average unit is "%".
     */
    private void changeUnit(String unit){
        if(isConcentricityMode){
            tv_selectUnit.setText(R.string.qingling);
            tv_disUnit.setText(unit);
            tv_speedUnit.setText(unit);
            tv_avg_speedUnit.setText("%");
            if("mm".equals(unit))
                unitState = 1;
            else if("m".equals(unit))
                unitState = 2;
        }
        else {
            tv_selectUnit.setText(getResources().getString(R.string.dis_danwei)+unit);
            if(unit.equals("mm") || unit.equals("m")){
                if("mm".equals(unit))
                    unitState = 1;
                else if("m".equals(unit))
                    unitState = 2;
                String timeDW = "/min";
                tv_disUnit.setText(unit);
                tv_speedUnit.setText(unit+timeDW);
                if(avgSpeedSt == 0)
                    tv_avg_speedUnit.setText(unit+timeDW);
                else  tv_avg_speedUnit.setText("");
            }
            else {//转速
                // Any unit other than mm or m takes state 99, so GetUnitVal leaves values
                // unscaled. The average unit label is left as it was.
                unitState = 99;
                tv_disUnit.setText(unit);
                tv_speedUnit.setText("r/min");
            }
        }
        tv_disVal.setText(GetUnitVal(senorXSW,unitState,realDisVal));
        tv_speedVal.setText(GetUnitVal(senorXSW,unitState,realSpeed));
        tv_avg_speedVal.setText(GetUnitVal(senorXSW,unitState,avgSpeed));
    }
    /**
     * Does nothing without a selected sensor. Unlike the single-channel zero in onClick, it sends
     * no Fragment_Jian_SetZero broadcast before clearing the display 500 ms later.
     */
    private void send3HZeroCmd(){
        if(selectSensor!=null){
            // three-point zero command
            mDeviceHelper.SendSingleCmd(DeviceHelper.CLEAR_3CH_ZERO);
            zeroHandler.postDelayed(new Runnable() {
                public void run() {
                    setZero();
                }
            }, 500);
        }

    }

    /**
     * Handles clicks on the four views wired by the binding class, picking the action by view id.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_saveImage:
                saveImage();
                break;
            case R.id.btn_openExcel:
                openExcelList();
                break;
            case R.id.tv_selectUnit:
                showUnitPopup();
                break;
            case R.id.tv_setzero:
                // The zero action depends on the mode: the three-point command for concentricity,
                // or the selected sensor's own zero command otherwise.
                if(isConcentricityMode)
                    send3HZeroCmd();
                else{
                    if(selectSensor!=null){
                        mDeviceHelper.SetZeroCMD(selectSensor.getId());
                        // Waits 500 ms after the zero command, then broadcasts
                        // "Fragment_Jian_SetZero" and clears the display. The Handler posts to the
                        // looper of the thread that created the fragment.
                        zeroHandler.postDelayed(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(DeviceHelper.Fragment_Jian_SetZero);
                                getContext().sendBroadcast(intent);
                                setZero();
                            }
                        }, 500);
                    }
                }
                break;
        }
    }
    private void openExcelList(){
        Intent intent = new Intent(getActivity(),ExcelListActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==2&&requestCode==3){
            String filePath=data.getStringExtra("file");
        }
    }
    /**
     * Registered without a Handler, so onReceive runs on the main thread, where handleMcuMsg may
     * update the views. Other actions are ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                String mcuMsg = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                handleMcuMsg(mcuMsg);
            }
        }
    };
    /**
     * The payload is the text after the first ':' (the whole message if there is none, since
     * indexOf gives -1), split on '+'. A payload with the wrong field count is logged, and the
     * stored values and chart stay unchanged.
     */
    private void handleMcuMsg(String msg){
        int cmd_type = mDeviceHelper.GetDeviceCMDType(msg);
        //设备返回 DIS_MEAS 距离实时值
        if(cmd_type == DeviceHelper.DIS_MEAS){
            String mcusubMsg = msg.substring(msg.indexOf(":")+1);
            String[] vals = mcusubMsg.split("\\+");
            // Fields: id, displacement, speed, average, a field not read here, and the average
            // status (DistanceFragment's form). A nonzero status shows "Testing..." instead of the
            // average, and changeUnit then blanks the average unit label.
            if(vals.length>5){
                realDisVal = ObjectHelper.toDouble(vals[1]);
                realSpeed = ObjectHelper.toDouble(vals[2]);
                avgSpeed = ObjectHelper.toDouble(vals[3]);
                avgSpeedSt = ObjectHelper.toInt(vals[5]);
                tv_disVal.setText(GetUnitVal(senorXSW,unitState,realDisVal));
                tv_speedVal.setText(GetUnitVal(senorXSW,unitState,realSpeed));
                if(avgSpeedSt == 0)
                    tv_avg_speedVal.setText(GetUnitVal(senorXSW,unitState,avgSpeed));
                else tv_avg_speedVal.setText("Testing...");

                // In distance mode the chart plots displacement.
                dynamicLineChartManager.addEntry(realDisVal);
            }
            else {
                Log.e("DistanceChart", "recv wrong DIS_MEAS data" + msg);
            }
        }
        //设备返回  CONCENTRICITY_MEAS 三点测量值
        else if(cmd_type == DeviceHelper.CONCENTRICITY_MEAS){
            String mcusubMsg = msg.substring(msg.indexOf(":")+1);
            String[] vals = mcusubMsg.split("\\+");
            // Exactly three fields are needed. The payload "1.2+0.8+5" sets realDisVal 1.2,
            // realSpeed 0.8 and avgSpeed 5.
            if(vals.length == 3){
                realDisVal = ObjectHelper.toDouble(vals[0]);
                realSpeed = ObjectHelper.toDouble(vals[1]);
                avgSpeed = ObjectHelper.toDouble(vals[2]);
                tv_disVal.setText(GetUnitVal(senorXSW,unitState,realDisVal));
                tv_speedVal.setText(GetUnitVal(senorXSW,unitState,realSpeed));
                tv_avg_speedVal.setText(GetUnitVal(senorXSW,unitState,avgSpeed));
                // Here the chart plots the third value rather than the first.
                dynamicLineChartManager.addEntry(avgSpeed);
            }
            else {
                Log.e("DistanceChart", "recv wrong CONCENTRICITY_MEAS data" + msg);
            }
        }
    }
}
