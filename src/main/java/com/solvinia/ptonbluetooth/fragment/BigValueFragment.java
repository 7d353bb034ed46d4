/*
 * Shows the selected sensor's readings in large type on a panel turned a quarter turn, fed by data
 * broadcasts that the receiver gets between onCreateView and onDestroyView. handleMcuMsg sorts
 * each message by command type: CAL_MEAS readings update the live and peak rows in the chosen
 * unit, and STD_MEAS readings update the third row as a distance from a local zero point. onClick
 * switches between those two modes, swaps which row shows the peak, zeroes, or opens the unit
 * list; unit choices and device zeroing are also broadcast.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.DataHelper;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;
import com.solvinia.ptonbluetooth.tools.SensorPara;
import com.solvinia.ptonbluetooth.widget.CustomBubbleDialog;
import com.xujiaji.happybubble.BubbleDialog;

public class BigValueFragment extends BaseFragment {
    private static final String TAG = BigValueFragment.class.getSimpleName();

    TextView bigVal1Text;
    TextView bigVal2Text;
    LinearLayout bigValPanel;
    LinearLayout bigJDPanel;
    TextView tv_bigVal1;
    TextView tv_bigVal2;
    TextView tv_bigVal1Unit;
    TextView tv_bigVal2Unit;

    LinearLayout bigLMDPanel;
    TextView tv_bigVal3;
    TextView tv_bigVal3Unit;

    TextView tv_bigSelectUnit;
    TextView tv_bigClearZero;

    Button btn_lmd;
    Button btn_switch;

    Unbinder unbinder;
    // Posts the delayed zero; onDestroyView drops what is still pending.
    Handler zeroHandler = new Handler();

    /**
     * True while the third row (bigLMDPanel) is shown instead of the live and peak rows; btn_lmd
     * toggles it.
     */
    boolean isLMDDisplay = false;

    //定义为“实时值”（区分“最大值”）
    double realDeviceVal = 0;
    /**
     * Largest magnitude seen since the last zero, always stored as a positive number.
     */
    double maxDeviceVal = 0;
    boolean switchShow = false;//为true时第一行显示最大值，第二行显示实时值
    /**
     * Set from DeviceHelper.getUnitState whenever a unit is chosen, and passed into every force
     * conversion; 1 until then.
     */
    int unitState = 1;//记录当前选取的单位状态


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bigvalue, container, false);
        unbinder = ButterKnife.bind(this, view);

        // 将父级container的宽高置换，利用旋转特性
        int w = container.getWidth();
        int h = container.getHeight();
        // The panel gets the container's height as its width and vice versa, is rotated 90 degrees
        // about its centre, then shifted so its centre meets the container's; e.g. a 1080x1920
        // container gives a 1920x1080 panel at x = -420, y = 420, whose centre lands at (540,
        // 960). This needs the container to be measured already, since its size is read here.
        bigValPanel.setLayoutParams(new LinearLayout.LayoutParams(h, w));
        bigValPanel.setRotation(90);
        bigValPanel.setY((h-w)/2);
        bigValPanel.setX((w-h)/2);

        // Only data broadcasts are subscribed; the receiver is registered on the application
        // context, so onDestroyView must unregister it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        getActivity().getApplicationContext().registerReceiver(mReceiver, filter);

        return view;
    }

    /**
     * Relabels both value rows and the unit selector, stores the unit state, then redraws the live
     * and peak rows from the stored values so they show in the new unit at once, without waiting
     * for a reading.
     */
    private void changeUnit(String selUnit){
        tv_bigSelectUnit.setText("单位"+selUnit);
        tv_bigVal1Unit.setText(selUnit);
        tv_bigVal2Unit.setText(selUnit);

        unitState = DeviceHelper.getUnitState(selUnit);
        tv_bigVal1.setText(GetUnitVal(switchShow ? maxDeviceVal : realDeviceVal));
        tv_bigVal2.setText(GetUnitVal(switchShow ? realDeviceVal : maxDeviceVal));
    }
    /**
     * Formats a value for the live and peak rows: force sensors go through DeviceHelper.GetUnitVal
     * with their decimal count, own unit, the current unitState and the sensor's coefficient; any
     * other sensor is printed with its decimal count only. A selected sensor must exist, as it is
     * used without a null check.
     */
    private String GetUnitVal(double adValue){
        BaseSensorBean sensorBean = SensorPara.getSelSensor();
        //小数位数
        int xsw = ObjectHelper.toInt(sensorBean.getXSW());
        if (sensorBean instanceof ForceSensorBean){
            //计量单位
            String unit = sensorBean.getDW();

            //转化系数
            double zlxs = ObjectHelper.toDouble(((ForceSensorBean) sensorBean).getZLXS());

            return DeviceHelper.GetUnitVal(xsw, unit, unitState, zlxs, adValue);
        }else{
            return ObjectHelper.toXSWDoubleString(adValue, xsw);
        }
    }

    /**
     * Sends StartCalMessage only when not already measuring, so repeated calls send it once; this
     * overload takes no argument and is separate from BaseFragment.startJian(String).
     */
    public void startJian() {
        if (!isJian){
            isJian = true;
            mDeviceHelper.StartCalMessage(SensorPara.getSelSensor().getId());
        }
    }

    /**
     * StopCalMessage is sent only if measuring, which lets onDestroyView call this
     * unconditionally.
     */
    public void stopJian() {
        if (isJian){
            isJian = false;
            mDeviceHelper.StopCalMessage(SensorPara.getSelSensor().getId());
        }
    }
    /**
     * Messages of any command type other than CAL_MEAS and STD_MEAS are ignored.
     */
    private void handleMcuMsg(String extraData){
        int cmdType = mDeviceHelper.GetDeviceCMDType(extraData);
        if (cmdType == DeviceHelper.CAL_MEAS){
            realDeviceVal = mDeviceHelper.GetData(extraData);

            // The peak keeps whichever of the old peak and the new reading has the larger
            // magnitude, then drops the sign; e.g. peak 3.0 and reading -5.0 give 5.0, and a later
            // reading of 2.0 leaves it at 5.0.
            maxDeviceVal = Math.abs(maxDeviceVal) >= Math.abs(realDeviceVal) ? maxDeviceVal : realDeviceVal;
            maxDeviceVal = Math.abs(maxDeviceVal);

            // With switchShow set, the first row shows the peak and the second the live value;
            // otherwise the reverse.
            tv_bigVal1.setText(GetUnitVal(switchShow ? maxDeviceVal : realDeviceVal));
            tv_bigVal2.setText(GetUnitVal(switchShow ? realDeviceVal : maxDeviceVal));

        } else if (cmdType == DeviceHelper.STD_MEAS) {
            // The raw reading is kept for zeroing; shown is its distance from the zero point,
            // scaled; e.g. raw 1050, zeroAD 1000 and ratio 0.02 give 1.0, which is shown as 0.0 if
            // it is below the accuracy threshold.
            realAdVal = mDeviceHelper.GetData(extraData);
            double lmdVal= DataHelper.getDeviceRatio() * Math.abs(realAdVal - zeroAD);

            if (Math.abs(lmdVal) < DataHelper.getDeviceDataAcc())
                lmdVal = 0.0;

            tv_bigVal3.setText(ObjectHelper.toXSWDoubleString(lmdVal, DataHelper.getDeviceDataBit()));
        }
    }
    /**
     * Last raw STD_MEAS reading and the zero point it is measured from; zeroing copies the former
     * into the latter.
     */
    double realAdVal = 0.0;
    double zeroAD = 0.0;
    /**
     * Registered without a handler, so onReceive runs on the main thread and may update views
     * directly.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d(TAG, "Action=="+action);
            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                String extraData = intent.getStringExtra(BluetoothService.EXTRA_DATA);

                handleMcuMsg(extraData);
            }else if (DeviceHelper.FragmentSetZero.equals(action)){
            }
        }
    };
 @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActive() {
        // Each show starts in the selected sensor's own unit, so its readings are converted from
        // that unit and labelled with it.
        if (SensorPara.getSelSensor() != null) changeUnit(SensorPara.getSelSensor().getDW());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The base call runs onActive when the fragment is shown; on hiding in the third-row mode,
        // onClick(btn_lmd) switches back and sends StartCalMessage.
        super.onHiddenChanged(hidden);
        // Leaving in mV/V puts the box back on the force readings that the other pages show.
        if (hidden && isLMDDisplay) onClick(btn_lmd);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending zero runnables are dropped first, since they call getContext and set views that
        // unbind below nulls; the receiver is unregistered before unbind for the same reason.
        zeroHandler.removeCallbacksAndMessages(null);
        stopJian();
        getActivity().getApplicationContext().unregisterReceiver(mReceiver);
        unbinder.unbind();
    }

    private void showUnitPopup(){
        // The units offered are those DeviceHelper lists for the sensor's own unit; when it
        // returns null, no list opens.
        String[] units = DeviceHelper.getUnitsFromUnit(SensorPara.getSelSensor().getDW());
        if (units != null){
            final CustomBubbleDialog dialog = new CustomBubbleDialog(getContext(), units);
            // 设置箭头位置
            dialog.setPosition(BubbleDialog.Position.TOP);
            // 设置偏移量
            dialog.setOffsetY(0);
            // 设置点击的View
            dialog.setClickedView(tv_bigSelectUnit);
            dialog.setOnChooseDialogItemListener(new CustomBubbleDialog.ChooseDialogItemListener() {
                @Override
                public void onChooseDialogItemListener(String item) {
                    // 广播所选单位
                    Intent intent = new Intent(DeviceHelper.Fragment_Jian_Change_Unit);
                    intent.putExtra(BluetoothService.EXTRA_DATA, item);
                    getContext().sendBroadcast(intent);
                    // After the broadcast, changeUnit applies the choice to this page's rows.
                    changeUnit(item);
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    /**
     * Clears the real and max values and takes the last raw reading as the new zero point.
     */
    private void setJDZero() {
        realDeviceVal = 0;
        maxDeviceVal = 0;
        tv_bigVal2.setText(GetUnitVal(realDeviceVal));
        tv_bigVal1.setText(GetUnitVal(maxDeviceVal));

        // The raw zero point is reset too, so the third row also starts from 0.
        zeroAD = realAdVal;
        tv_bigVal3.setText(ObjectHelper.toXSWDoubleString(0.0, DataHelper.getDeviceDataBit()));
    }
    /**
     * Zeroes only the third row, leaving the live and peak values as they are.
     */
    private void setBDZero(){
        zeroAD = realAdVal;
        tv_bigVal3.setText(ObjectHelper.toXSWDoubleString(0.0, DataHelper.getDeviceDataBit()));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_lmd:
                // Entering the third-row mode hides the live and peak rows and the swap and zero
                // controls, and requests STD_MEAS data with StartBiaodingCmd; isJian is cleared
                // directly with no StopCalMessage, so a later startJian would send again. Leaving
                // restores them, sets isJian and sends StartCalMessage.
                isLMDDisplay = !isLMDDisplay;
                if(isLMDDisplay){
                    bigJDPanel.setVisibility(View.GONE);
                    bigLMDPanel.setVisibility(View.VISIBLE);
                    btn_switch.setVisibility(View.INVISIBLE);
                    tv_bigClearZero.setVisibility(View.INVISIBLE);

                    btn_lmd.setText(R.string.main_force_display);

                    isJian = false;
                    mDeviceHelper.StartBiaodingCmd(SensorPara.getSelSensor().getId());
                }else{
                    bigJDPanel.setVisibility(View.VISIBLE);
                    bigLMDPanel.setVisibility(View.GONE);
                    btn_switch.setVisibility(View.VISIBLE);
                    tv_bigClearZero.setVisibility(View.VISIBLE);

                    btn_lmd.setText(R.string.main_lmd_display);

                    isJian = true;
                    mDeviceHelper.StartCalMessage(SensorPara.getSelSensor().getId());
                }
                break;
            case R.id.btn_switch:
                switchShow = !switchShow;
                // Only the captions swap here; the numbers follow on the next CAL_MEAS reading or
                // unit change, when the rows are redrawn from switchShow.
                CharSequence firstCaption = bigVal1Text.getText();
                bigVal1Text.setText(bigVal2Text.getText());
                bigVal2Text.setText(firstCaption);
                break;
            case R.id.tv_bigClearZero:
                if(isLMDDisplay){
                    setBDZero();
                }else {
                    // With no selected sensor nothing is sent or cleared.
                    final BaseSensorBean bean = SensorPara.getSelSensor();
                    if(bean != null){
                        mDeviceHelper.SetZeroCMD(bean.getId());
                        // The device gets SetZeroCMD at once; 500 ms later the zero is broadcast
                        // and the local values are cleared, unless onDestroyView has dropped the
                        // runnable first.
                        zeroHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(DeviceHelper.Fragment_Jian_SetZero);
                                getContext().sendBroadcast(intent);
                                setJDZero();
                            }
                        },500);
                    }
                }
                break;
            case R.id.tv_bigSelectUnit:
                showUnitPopup();
                break;
        }
    }
}
