/*
 * Wraps a Bluetooth device for a selectable list, with a display name, a second name, a checked
 * flag and a connection flag. The device constructor derives both names from the device, and the
 * other constructor takes them directly.
 */
package com.solvinia.ptonbluetooth.model;

import android.bluetooth.BluetoothDevice;

public class ChooseDeviceBean {
    private String name;
    private String anotherName;
    private boolean checked;
    private BluetoothDevice bluetoothDevice;
    private boolean isConnect;

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public ChooseDeviceBean(BluetoothDevice device) {
        setBluetoothDevice(device);
        // For a device name such as "ABC-12-X", name keeps the whole string and anotherName
        // becomes "12". A name without '-' makes values[1] throw after name is already set, so the
        // catch leaves anotherName null. A null device or a null name leaves both names null.
        if (null != device && null != device.getName()) {
            String[] values = device.getName().split("-");
            try {
                name = device.getName();
                anotherName = values[1];
            } catch (Exception e) {
            }
        }
    }

    public ChooseDeviceBean(String name, String anotherName, boolean checked) {
        super();
        this.name = name;
        this.anotherName = anotherName;
        this.checked = checked;
    }

    public String getAnotherName() {
        return anotherName;
    }

    public void setAnotherName(String anotherName) {
        this.anotherName = anotherName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


}
