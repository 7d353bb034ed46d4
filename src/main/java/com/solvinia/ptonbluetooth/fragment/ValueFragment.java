/*
 * Shows live readings from a Bluetooth device. A receiver registered on the application context
 * passes each ACTION_DATA_AVAILABLE payload to handleMcuMsg, which parses the device value,
 * distance and speed, tracks a peak and writes them to the bound TextViews. onCreateView binds the
 * views and registers the receiver, and onStart sends the start message. onDestroyView sends the
 * stop message, unregisters the receiver and unbinds the views, while isJian keeps start and stop
 * paired.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.ObjectHelper;

public class ValueFragment extends BaseFragment {
    private static final String TAG = ValueFragment.class.getSimpleName();

    TextView tv_realVal;
    TextView tv_realUnit;

    TextView tv_maxVal;
    TextView tv_maxUnit;
    TextView tv_speedVal;
    TextView tv_speedUnit;
    TextView tv_disVal;
    TextView tv_disUnit;

    Unbinder unbinder;

    double realTimeVal = 0.0;
    double realDisVal = 0.0;
    double realSpeedVal = 0.0;
    double realDeviceVal = 0.0;
    double maxDeviceVal = 0.0;
    /**
     * Passed as the XSW argument of every toXSWDoubleString call; nothing in this class changes
     * it.
     */
    int senorXSW = 2;
    boolean isJian = false;

    @Override
    public boolean isJian() {
        return isJian;
    }

    /**
     * The flag guard means a later onStart on the same view sends no second start message until
     * stopJian clears it.
     */
    public void startJian() {
        if (isJian)
            return;
        isJian = true;
        mDeviceHelper.StartCalMessage("255");
    }
    public void stopJian(){
        if (!isJian)
            return;
        isJian = false;
        mDeviceHelper.StopCalMessage("255");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_value, container, false);
        unbinder = ButterKnife.bind(this, view);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        getActivity().getApplicationContext().registerReceiver(mReceiver, filter);
        return view;
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d(TAG, "Action==" + action);
            if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                String data = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                handleMcuMsg(data);
            } else if (DeviceHelper.FragmentSetZero.equals(action)) {


            }
        }
    };

    private void handleMcuMsg(String mcuMsg) {
        int cmdType = mDeviceHelper.GetDeviceCMDType(mcuMsg);
        if (cmdType == DeviceHelper.ALL_MEAS) {//接收1s数据包函数
            // Part 0 is the device value, part 1 the distance and part 2 the speed. "a+b+c" gives
            // three parts, but "a+b+" gives two because split drops trailing empty strings, so
            // that payload is logged as wrong.
            String[] values = mcuMsg.split("\\+");
            if (values.length > 2){
                realDeviceVal = mDeviceHelper.GetData(values[0]);
                // Keeps whichever of the old peak and the new reading has the larger magnitude,
                // with its sign: a peak of 5.0 and a reading of -7.2 give -7.2, and equal
                // magnitudes keep the old peak. Nothing in this class resets it, so it spans the
                // fragment instance's life.
                maxDeviceVal = Math.abs(maxDeviceVal)>=Math.abs(realDeviceVal)?maxDeviceVal:realDeviceVal;
                tv_realVal.setText(ObjectHelper.toXSWDoubleString(realDeviceVal,senorXSW));
                tv_maxVal.setText(ObjectHelper.toXSWDoubleString(maxDeviceVal,senorXSW));

                realDisVal =  mDeviceHelper.GetData(values[1]);
                tv_disVal.setText(ObjectHelper.toXSWDoubleString(realDisVal,senorXSW));
                realSpeedVal =  mDeviceHelper.GetData(values[2]);
                tv_speedVal.setText(ObjectHelper.toXSWDoubleString(realSpeedVal,senorXSW));
            }else {
                Log.e(TAG,"recv wrong ALL_MEAS data" + mcuMsg);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ~~~~~~~");
        startJian();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ~~~~~~~");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ~~~~~~~");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopJian();
        // The receiver must be removed before unbind, which nulls the TextViews that handleMcuMsg
        // writes to. It uses the same application context it was registered on.
        getActivity().getApplicationContext().unregisterReceiver(mReceiver);
        unbinder.unbind();
    }
}
