/*
 * Dialog that lists Bluetooth devices found by a scan and lets the user pick one. The scan button
 * empties the list and asks MainActivity to start scanning. Each find arrives at handler as a
 * DeviceHelper.Fragment_Find_Device message carrying a BluetoothDevice, which is added if its name
 * has an accepted prefix and its address is not already listed; it is marked connected when it
 * matches connectDevice. Tapping a row makes it the only checked one, tracked by lastPosition, and
 * Confirm passes that row to the listener and closes. The list, lastPosition and adapter are
 * shared by all these callbacks, and onDestroy stops the scan.
 */
package com.solvinia.ptonbluetooth.dlg;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.adapter.ChooseDeviceAdapter;
import com.solvinia.ptonbluetooth.model.ChooseDeviceBean;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择蓝牙设备弹出框
 *
 */

public class ChooseDeviceFragment extends BaseDialogFragment {


    Button btn_scan;
    RecyclerView mRecyclerView;
    Button mBtnConfirm;
    TextView mTvCancel;

    /**
     * 目前连接的设备
     */
    ChooseDeviceBean connectDevice;
    private ChooseDeviceAdapter mAdapter;

    /**
     * 扫描到的设备集合
     */
    private List<ChooseDeviceBean> chooseDeviceBeans;

    private ChooseDeviceListener listener;
    /**
     * Index in chooseDeviceBeans of the checked row, or -1 when none is checked. The scan button
     * resets it whenever it empties the list.
     */
    private int lastPosition=-1;

    /**
     * Compared only when a device is added, so it must be set before scanning for the matching row
     * to be flagged; rows already listed are not updated.
     */
    public void setConnectDevice(ChooseDeviceBean connectDevice) {
        this.connectDevice = connectDevice;
    }
    public void setOnChooseDeviceListener(ChooseDeviceListener listener) {
       this.listener = listener;
    }

    @Override
    protected void initActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    protected int setLayout() {
        return R.layout.choose_device_pop_layout;
    }

    @Override
    protected void initViewData() {
        // The list is created here and shared with the adapter, so the handler and the click
        // listeners rely on initViewData having run first. Later code changes this same list and
        // then notifies the adapter.
        chooseDeviceBeans = new ArrayList<>();

        mAdapter = new ChooseDeviceAdapter(R.layout.adapter_choose_device_item, chooseDeviceBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the checked row again does nothing. Otherwise, say row 2 is checked and
                // row 5 is tapped: row 2 is unchecked and redrawn, row 5 is checked and redrawn,
                // and lastPosition becomes 5.
                if(position==lastPosition){
                    return;
                }
                if(lastPosition!=-1){
                    chooseDeviceBeans.get(lastPosition).setChecked(false);
                    adapter.setData(lastPosition,chooseDeviceBeans.get(lastPosition));
                }
                chooseDeviceBeans.get(position).setChecked(true);
                adapter.setData(position,chooseDeviceBeans.get(position));
                lastPosition=position;
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes even when no row is checked or no listener is set; the
                // callback fires only when both are present.
                if(listener!=null&&lastPosition!=-1){
                    listener.onChooseDeviceListener(chooseDeviceBeans.get(lastPosition));
                }
                dismiss();
            }
        });

        btn_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old results and the checked row are cleared before a new scan so the list
                // shows only devices reported by this scan.
                if (chooseDeviceBeans != null) {
                    chooseDeviceBeans.clear();
                    // Reset together with the clear, so a later Confirm or tap never indexes into
                    // the emptied list.
                    lastPosition = -1;
                    mAdapter.notifyDataSetChanged();
                }
                ((MainActivity) getActivity()).scanLeDevice(true);
            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * A Handler built without a Looper runs its messages on the thread that creates it, so the
     * list and adapter changes below happen there, not on the thread that posts the find.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case DeviceHelper.Fragment_Find_Device:
                    BluetoothDevice device  = (BluetoothDevice) msg.obj;
                    // Devices that report no name are skipped, as are names that start with none
                    // of Force, Master or Torque.
                    if(device != null && device.getName() != null) {

                        if(device.getName().startsWith("Force")
                                ||device.getName().startsWith("Master")
                                ||device.getName().startsWith("Torque")){
                            // Duplicates are found by address; return leaves handleMessage at
                            // once, so a repeated report changes nothing.
                            for (int i = 0; i < chooseDeviceBeans.size(); i++) {
                                //已经添加过相同设备就不添加
                                if(chooseDeviceBeans.get(i).getBluetoothDevice().getAddress().equals(device.getAddress())){
                                    return;
                                }
                            }
                            ChooseDeviceBean chooseDeviceBean = new ChooseDeviceBean(device);
                            if(connectDevice != null){
                                if(connectDevice.getBluetoothDevice().getAddress().equals(device.getAddress())){
                                    chooseDeviceBean.setConnect(true);
                                }
                            }
                            chooseDeviceBeans.add(chooseDeviceBean);
                            // The whole list is redrawn for each device added.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Stops the scan when the fragment is destroyed, casting the activity to MainActivity just as
     * the scan button does.
     */
    @Override
    public void onDestroy() {
        ((MainActivity)getActivity()).scanLeDevice(false);
        super.onDestroy();
    }

    /**
     * Receives the row that was checked when Confirm was pressed, with its connect flag as set
     * when that device was listed.
     */
    public interface ChooseDeviceListener{
        void onChooseDeviceListener(ChooseDeviceBean chooseDeviceBean);
    }
}
