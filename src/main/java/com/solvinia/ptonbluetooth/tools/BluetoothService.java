/*
 * Wraps one BLE link for the app. A client binds through LocalBinder, calls initialize and then
 * connect, and the GATT callback reports progress as broadcasts. After connecting it discovers
 * services, keeps the write characteristic and turns on notifications. Outgoing text goes through
 * WriteValue into a packet queue that writeNext drains one packet per write callback, while
 * notifications pass through receive to rebuild newline-ended lines. The queue and its busy flag
 * are shared with the GATT callback thread, so both are only touched under the queue's lock.
 */
package com.solvinia.ptonbluetooth.tools;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.UUID;

/**
 * 蓝牙 BLE 通信服务：连接设备，命令按 20 字节分包依次写出，通知数据拼成整行后广播
 */
public class BluetoothService extends Service {
    private final static String TAG = BluetoothService.class.getSimpleName();

    /**
     * Each action is sent as a plain broadcast; only ACTION_DATA_AVAILABLE carries an extra, the
     * received line under EXTRA_DATA.
     */
    public final static String ACTION_GATT_CONNECTED = "com.example.bluetooth.le.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED = "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED = "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE = "com.example.bluetooth.le.ACTION_DATA_AVAILABLE";
    public final static String EXTRA_DATA = "com.example.bluetooth.le.EXTRA_DATA";

    /** 串口透传服务（Nordic UART）：RX 由手机写入，TX 由设备通知 */
    public final static UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public final static UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public final static UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * Standard client configuration descriptor; writing the enable value to it makes the device
     * start sending notifications.
     */
    public final static UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final static int PACKET_SIZE = 20;
    private final static Charset CHARSET = Charset.forName("UTF-8");

    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private String mBluetoothDeviceAddress;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    /**
     * Set only through setConnect and cleared by close; the GATT callbacks never change it.
     */
    private boolean isConnect = false;

    private final LinkedList<byte[]> mWriteQueue = new LinkedList<>();
    /**
     * True while one packet has been handed to the stack and its write callback is still pending.
     */
    private boolean mWriting = false;
    /**
     * Bytes of the current unfinished line, kept across notifications until a newline arrives.
     */
    private final ByteArrayOutputStream mReceived = new ByteArrayOutputStream();

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                broadcastUpdate(ACTION_GATT_CONNECTED);
                // The write characteristic is only set after discovery, so commands queued before
                // then wait in the queue.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Pending packets are dropped and the busy flag reset, since no write callback
                // will come for them once the link is gone.
                synchronized (mWriteQueue) {
                    mWriteQueue.clear();
                    mWriting = false;
                }
                mWriteCharacteristic = null;
                broadcastUpdate(ACTION_GATT_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            // Without the serial service no write characteristic is set, so writeNext leaves
            // anything queued unsent.
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                Log.w(TAG, "onServicesDiscovered: no serial service, status " + status);
                return;
            }
            mWriteCharacteristic = service.getCharacteristic(WRITE_UUID);
            BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY_UUID);
            if (notify != null) {
                // This only enables local delivery of notifications; the descriptor write below
                // switches them on at the device.
                gatt.setCharacteristicNotification(notify, true);
                BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG_UUID);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            }
            broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (mWriteQueue) {
                // The flag is cleared whatever the status, so one failed packet does not stop the
                // rest of the queue.
                mWriting = false;
            }
            writeNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            receive(characteristic.getValue());
        }
    };

    private void broadcastUpdate(final String action) {
        sendBroadcast(new Intent(action));
    }

    /**
     * 收到的字节拼接起来，每遇到 '\n' 广播一整行（去掉 '\r'）
     */
    private void receive(byte[] data) {
        if (data == null) return;
        for (byte b : data) {
            if (b == '\n') {
                // Decoding the buffered bytes as a whole keeps a multi-byte UTF-8 character intact
                // even when it was split across notifications.
                String line = new String(mReceived.toByteArray(), CHARSET).replace("\r", "");
                mReceived.reset();
                if (line.length() > 0) {
                    final Intent intent = new Intent(ACTION_DATA_AVAILABLE);
                    intent.putExtra(EXTRA_DATA, line);
                    sendBroadcast(intent);
                }
            } else {
                mReceived.write(b);
            }
        }
    }

    /**
     * Gives in-process clients the service object itself.
     */
    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        close();
        return super.onUnbind(intent);
    }

    /**
     * Must succeed before connect, which returns false while the adapter is null.
     */
    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) return false;
        mBluetoothAdapter = manager.getAdapter();
        return mBluetoothAdapter != null;
    }

    public boolean connect(final String address) {
        if (mBluetoothAdapter == null || address == null) {
            return false;
        }
        // Reconnecting to the same address reuses the existing client and returns its connect
        // result; any other address closes the old client first.
        if (address.equals(mBluetoothDeviceAddress) && mBluetoothGatt != null) {
            return mBluetoothGatt.connect();
        }
        close();
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // With autoConnect false this asks for a direct connection. True is returned at once, and
        // the outcome arrives later through the callback.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        mBluetoothDeviceAddress = address;
        return true;
    }

    public void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        mBluetoothDeviceAddress = null;
        isConnect = false;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public boolean isConnect() {
        return isConnect;
    }

    /**
     * 命令按 20 字节分包排队，一次只写一包，写完回调后再写下一包
     */
    public void WriteValue(String value) {
        byte[] bytes = value.getBytes(CHARSET);
        synchronized (mWriteQueue) {
            for (int i = 0; i < bytes.length; i += PACKET_SIZE) {
                mWriteQueue.add(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + PACKET_SIZE)));
            }
        }
        writeNext();
    }

    private void writeNext() {
        byte[] packet;
        synchronized (mWriteQueue) {
            // Nothing is sent while a packet is in flight, while the queue is empty, or while
            // there is no client or write characteristic yet.
            if (mWriting || mWriteQueue.isEmpty() || mBluetoothGatt == null || mWriteCharacteristic == null) {
                return;
            }
            packet = mWriteQueue.poll();
            mWriting = true;
        }
        mWriteCharacteristic.setValue(packet);
        // If the stack refuses the write, the whole queue is cleared, so the rest of this command
        // and any later queued ones are lost.
        if (!mBluetoothGatt.writeCharacteristic(mWriteCharacteristic)) {
            synchronized (mWriteQueue) {
                mWriting = false;
                mWriteQueue.clear();
            }
            Log.w(TAG, "writeCharacteristic failed");
        }
    }
}
