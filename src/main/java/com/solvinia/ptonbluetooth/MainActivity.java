/*
 * Drives the main screen of a Bluetooth LE measuring app: it binds BluetoothService, listens for
 * its GATT broadcasts, and turns device replies into sensor lists, battery text and sensor
 * selections. Control runs from device choice (scan, pick, connect), through service discovery,
 * which opens the sensor panel, to sensor choice, which sends select commands and swaps in the
 * matching test fragment. One fragment instance per class is cached in mFragmentMap and shown or
 * hidden in a single container. Shared static state in DataHelper, SensorPara and the DeviceHelper
 * singleton decides which fragment and command set apply. The saved language is applied before the
 * layout is built, and a language change recreates the activity.
 */
package com.solvinia.ptonbluetooth;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.solvinia.ptonbluetooth.dlg.BaseChooseSensorFragment;
import com.solvinia.ptonbluetooth.dlg.ChooseDeviceFragment;
import com.solvinia.ptonbluetooth.dlg.ChooseMultSensorFragment;
import com.solvinia.ptonbluetooth.dlg.ChooseSensorFragment;
import com.solvinia.ptonbluetooth.fragment.BaseFragment;
import com.solvinia.ptonbluetooth.fragment.BigValueFragment;
import com.solvinia.ptonbluetooth.fragment.CH6Fragment;
import com.solvinia.ptonbluetooth.fragment.ChartFragment;
import com.solvinia.ptonbluetooth.fragment.ConcentricityFragment;
import com.solvinia.ptonbluetooth.fragment.DistanceChartFragment;
import com.solvinia.ptonbluetooth.fragment.DistanceFragment;
import com.solvinia.ptonbluetooth.fragment.ImpactCountFragment;
import com.solvinia.ptonbluetooth.fragment.ImpactFragment;
import com.solvinia.ptonbluetooth.fragment.InfoFragment;
import com.solvinia.ptonbluetooth.fragment.MultCHFragment;
import com.solvinia.ptonbluetooth.fragment.RegularFragment;
import com.solvinia.ptonbluetooth.fragment.RotatingSpeedFragment;
import com.solvinia.ptonbluetooth.model.AllReportData;
import com.solvinia.ptonbluetooth.model.BaseSensorBean;
import com.solvinia.ptonbluetooth.model.ChooseDeviceBean;
import com.solvinia.ptonbluetooth.model.ConcentricitySensorBean;
import com.solvinia.ptonbluetooth.model.DistanceSensorBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.model.ImpactBean;
import com.solvinia.ptonbluetooth.model.RotatingSensorBean;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.DataHelper;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.DialogHelper;
import com.solvinia.ptonbluetooth.tools.SDUtil;
import com.solvinia.ptonbluetooth.tools.SensorPara;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothService mBluetoothService;

    /**
     * Used by showFragment for the test views; the two pick dialogs are shown through
     * getSupportFragmentManager() directly.
     */
    private FragmentManager mFragmentManager;
    /**
     * 当前选中的Fragment
     */
    private BaseFragment mCurMainFragment;
    /**
     * 测试用的Fragment，和上面的区别在于，force/distance在十字区切换后为构成测试主届面的Fragment
     */
    private BaseFragment mCurTestFragment;


    RadioGroup mRadioGroup;
    LinearLayout mLinearLayout;
    /**
     * Cache of one fragment instance per fragment class; switchMainFragment fills it on first use,
     * and getReportData reads the instances back from it.
     */
    private Map<Class<?>, BaseFragment> mFragmentMap = new HashMap<>();
    /**
     * Address of the last device picked in the device panel; it stays null until a device is
     * picked.
     */
    private String mDeviceAddress = null;

    private DeviceHelper mDeviceHelper;
    /**
     * Both sensor panels are created once and reused; _showSensorChoosePanel picks one into
     * sensorFragment according to the device type.
     */
    private ChooseSensorFragment chooseSensorFragment = new ChooseSensorFragment();
    private ChooseMultSensorFragment chooseMultSensorFragment = new ChooseMultSensorFragment();

    /**
     * Replaced by a new instance each time the device panel opens; the scan callback delivers
     * found devices only to the newest one.
     */
    private ChooseDeviceFragment chooseDeviceFragment;
    /**
     * 主界面显示的当前选中的设备名字
     */
    TextView mainDeviceName;
    /**
     * 显示电量的text
     */
    TextView tv_dl;
    /**
     * 显示传感器名字的textview
     */
    TextView tv_sensorname;
    /**
     * 显示传感器编号的textview
     */
    TextView tv_sensorbh;
    /**
     * 显示设备连接状态的textview
     */
    TextView tv_connect_str;
    /**
     * 显示设备连接状态的图标
     */
    ImageView iv_deviceconnect;
    /**
     * 主界面显示当前语言的textview
     */
    TextView tv_mainlanguage;
    /**
     * 大数值的选择卡里，显示大数值的TextView
     */
    TextView rb_bigVal;
    /**
     * 选择卡中，大数值的分割线
     */
    View rb_bigValbar;
    /**
     * 图表/次数/灵敏度的TextView
     */
    TextView rb_chart;

    /**
     * 传感器选择面板
     */
    private BaseChooseSensorFragment sensorFragment;

    /**
     * Editor and preferences of the private "data" file, which holds the chosen language under the
     * key "language".
     */
    private SharedPreferences.Editor mEditor;
    private SharedPreferences mSharedPreferences;

    /**
     * Stays null unless initBL got as far as registering the receiver and binding the service;
     * onDestroy uses it as that flag.
     */
    Intent gattServiceIntent;

    /**
     * Reacts to the service's connection broadcasts and to data from the device, updating the
     * status views and handing device lines to handleMcuMsg.
     */
    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The progress dialog opened after a device is picked is closed here on success, and
            // in the disconnect branch on failure.
            if (BluetoothService.ACTION_GATT_CONNECTED.equals(action)) {
                Log.e(TAG, "连接成功");
                DialogHelper.hideProgressDialog();
                tv_connect_str.setText(getString(R.string.mian_j_yilianjie));
                iv_deviceconnect.setImageResource(R.mipmap.ic_buletooth_connect);
                DialogHelper.showToast(MainActivity.this,getString(R.string.main_j_lianjiechenggong));
            } else if ("com.example.bluetooth.le.ACTION_DATA_ALLSEND".equals(action)) {
                String data = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                mDeviceHelper.SendStringCmd(data);
            } else if ("com.example.bluetooth.le.ACTION_RECONNECT_SENSOR".equals(action)) {
                if (sensorFragment != null) {
                    Message message = new Message();
                    message.what = DeviceHelper.Fragment_Clear_Sensor;
                    sensorFragment.handler.sendMessage(message);
                }
                scanSensor();
            } else if (BluetoothService.ACTION_GATT_DISCONNECTED.equals(action)) {
                Log.e(TAG, "连接失败");
                mBluetoothService.setConnect(false);
                DialogHelper.hideProgressDialog();
                tv_connect_str.setText(getString(R.string.main_j_lianjieshibai));
                iv_deviceconnect.setImageResource(R.mipmap.ic_buletooth_unconnect);
                DialogHelper.showToast(MainActivity.this,getString(R.string.main_j_lianjieshibai));
            } else if (BluetoothService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                Log.e(TAG, "可以通信");
                mBluetoothService.setConnect(true);
                mDeviceHelper = DeviceHelper.getInstance();
                mDeviceHelper.init(mBluetoothService);
                // The sensor panel opens 200 ms later, so the stop-calibration command below goes
                // out before the panel sends its find-sensor commands.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSensorChoosePanel();
                    }
                }, 200);
                // 连上后先发送一条停止校准命令
                mDeviceHelper.StopCalMessage("1");
            } else if (BluetoothService.ACTION_DATA_AVAILABLE.equals(action)) {
                String data = intent.getStringExtra(BluetoothService.EXTRA_DATA);
                // Each data line from the device goes through handleMcuMsg, which sorts it by
                // command type.
                handleMcuMsg(data);
            }
        }
    };

    /**
     * Back does not call super, so the default back action does not finish the activity; exit()
     * decides instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Static, so it is shared by all instances of this activity and outlives a recreate; it is
     * true only inside the 2-second window after the first back press.
     */
    private static boolean isExit = false;

    /**
     * Any message clears isExit; exit() posts one 2000 ms after the first press, ending the
     * window.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Double press to quit: a first back at 0 s shows the toast, a second at 1.5 s finishes, but a
     * second at 2.5 s only shows the toast again because the handler has cleared isExit.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
          Toast.makeText(getApplicationContext(), getString(R.string.mian_j_exit), Toast.LENGTH_SHORT)
                    .show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // initBL sets gattServiceIntent only once the receiver is registered and the service bound.
        if (gattServiceIntent != null) {
            unregisterReceiver(mGattUpdateReceiver);
            unbindService(mServiceConnection);
        }
        super.onDestroy();
    }

    //请求权限
    private void requestPermission() {
        // Below API 23 permissions are granted at install, so nothing is asked; above it, only the
        // missing group is requested, with request code 1 in each case.
        if (Build.VERSION.SDK_INT >= 23) {
            // Only the write and coarse-location grants are tested; the read, BLUETOOTH and
            // BLUETOOTH_ADMIN entries are asked for alongside them.
            boolean needStorage = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
            boolean needLocation = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
            if (needLocation && needStorage) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.BLUETOOTH_ADMIN},
                        1
                );
            } else if (needLocation) {
                requestPermissions(
                        new String[]{
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.BLUETOOTH_ADMIN},
                        1);
            } else if (needStorage) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,},
                        1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化语言
        mSharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        String language = mSharedPreferences.getString("language", "中文");
        // Runs before super.onCreate and setContentView so the layout is inflated with the saved
        // locale; "中文" is the default when nothing is saved.
        shiftLanguage(language,false);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 获取GPS是否打开
        if(!isLocationEnabled()){
            startGPSSetting();
        }
        requestPermission();

        // The fragment map entries and the view listener below need the layout to be inflated, so
        // setContentView and ButterKnife.bind come before initBL and the listener set-up.
        SDUtil.copyTmpFile(this);
        mFragmentManager = getSupportFragmentManager();

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initBL();

        // Each tab change is routed to changeFragment, which picks the fragment from the tab id
        // and the selected sensor.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               changeFragment(checkedId);
            }
        });

        // 当Activity创建时就初始化常用的Fragment并保存，包括InfoFragment
        mFragmentMap.put(InfoFragment.class, InfoFragment.newInstance());

        // Info, regular, distance and multi-channel fragments are created up front; getReportData
        // reads the first three from the map without a null check.
        mFragmentMap.put(RegularFragment.class, RegularFragment.newInstance());
        mFragmentMap.put(DistanceFragment.class, DistanceFragment.newInstance());
        mFragmentMap.put(MultCHFragment.class, MultCHFragment.newInstance());

        // 初始化选中状态
        mRadioGroup.check(R.id.rb_regular);
        // 显示蓝牙设备选择面板
        showDeviceChosePanel();
    }

    public void startGPSSetting() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Returns whether any location source is on, since BLE scanning needs it on newer Android
     * versions.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                // From KitKat on, any mode other than LOCATION_MODE_OFF counts as enabled; a
                // missing setting is treated as disabled.
                locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            // Before KitKat, a non-empty list of allowed location providers means location is on.
            String locationProviders = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Sets up Bluetooth: finishes the activity when BLE or an adapter is missing, otherwise
     * registers the GATT receiver and binds BluetoothService.
     */
    private void initBL() {
        // Use this check to determine whether BLE is supported on the device. Then you can
        // selectively disable BLE-related features.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast toast = Toast.makeText(this, getString(R.string.mian_j_buzhichible), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            finish();
            return;
        }
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        //蓝牙没有打开就主动打开
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }
        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            Toast toast = Toast.makeText(this, getString(R.string.mian_j_shebeibuzhichilanya), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            finish();
            return;
        }

        // Not exported from API 33, so only this app's broadcasts reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        }
        gattServiceIntent = new Intent(this, BluetoothService.class);
        // BIND_AUTO_CREATE starts the service if needed; the ServiceConnection below then
        // initializes it and connects.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }


    // Code to manage Service lifecycle.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The service runs in this process, so the binder is cast to its LocalBinder to reach
            // the service object directly.
            mBluetoothService = ((BluetoothService.LocalBinder) service).getService();
            // When initialization fails the activity is told to finish, but the method still goes
            // on to the connect call below.
            if (!mBluetoothService.initialize()) {
                Log.e(TAG, "Unable to initialize Bluetooth");
                Toast toast = Toast.makeText(MainActivity.this, getString(R.string.main_j_lanyawufachushihua), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.show();
                finish();
            }
            // Connects to the device once the service is bound.
            Log.i(TAG, "mBluetoothLeService is okay");
            // Connects to whatever address has been picked so far; on the first bind
            // mDeviceAddress is still null because the device panel has not yet been used.
            mBluetoothService.connect(mDeviceAddress);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The system has dropped the service, so the status views fall back to unconnected and
            // the reference is cleared.
            tv_connect_str.setText(getString(R.string.mian_j_weilianjie));
            iv_deviceconnect.setImageResource(R.mipmap.ic_buletooth_unconnect);
            mBluetoothService = null;
        }
    };
    /**
     * Communication msgs
     *
     * @param mstr
     */
    private void handleMcuMsg(String mstr) {
        Log.e(TAG, "handleMcuMsg rec data::" + mstr);
        int currentCmdType = mDeviceHelper.GetDeviceCMDType(mstr);
        if (currentCmdType == DeviceHelper.GET_SEN) {//查询传感器
            // The sensor type id is the integer between the first ':' and the first '+'; a line
            // without them or with non-digits there makes substring or parseInt throw.
            int typeid = Integer.parseInt(mstr.substring(mstr.indexOf(":") + 1, mstr.indexOf("+")));
            BaseSensorBean sensorBean = null;
            // Type ids split by device kind: on multi-channel devices below 91 is force and 91 or
            // 92 is concentricity; on single-channel devices below 41 is force, 41 to 76 distance,
            // 77 impact and 81 rotating.
            if (DataHelper.isMultSelDevice()) {
                if (typeid < 91) {//力值传感器
                    sensorBean = ForceSensorBean.InitChooseSensorBean(mstr);
                } else if (typeid < 93) {//几合一的同心度类型
                    String type = "(" + getString(R.string.mult_concentricity);
                    // Type 91 is labelled with ① and 92 with ②, each after the multi-concentricity
                    // name in brackets.
                    if (typeid == 91) {
                        type += "①";
                    } else if (typeid == 92) {
                        type += "②";
                    }
                    type += ")";
                    sensorBean = ConcentricitySensorBean.InitChooseSensorBean(mstr, type);
                }
            } else {
                if (typeid < 41) {//力值传感器
                    sensorBean = ForceSensorBean.InitChooseSensorBean(mstr);
                } else if (typeid < 77) {//距离传感器
                    // Only ids 41, 42, 51, 55 and 61 get a bracketed kind label;
                    // DistanceSensorBean receives the whole map and picks its own entry.
                    HashMap<String, String> types = new HashMap<>();
                    types.put("41", "(" + getResources().getString(R.string.dis_raster) + ")");
                    types.put("51", "(" + getResources().getString(R.string.dis_pullwire) + ")");
                    types.put("55", "(" + getResources().getString(R.string.dis_angle) + ")");
                    types.put("61", "(" + getResources().getString(R.string.dis_dialgage) + ")");
                    types.put("42", "(" + getResources().getString(R.string.dis_laser) + ")");
                    sensorBean = DistanceSensorBean.InitChooseSensorBean(mstr, types);
                } else if (typeid == 77) {//冲击
                    sensorBean = ImpactBean.InitChooseSensorBean(mstr, "(" + getString(R.string.impact_test) + ")");
                } else if (typeid == 81) {//旋转体
                    sensorBean = RotatingSensorBean.InitChooseSensorBean(mstr);
                }
            }
            // Ids matching no branch, such as 78 to 80 or above 81 on a single-channel device,
            // leave sensorBean null and nothing is sent to the panel.
            if (sensorBean != null) {
                if (sensorFragment != null) {
                    Message message = new Message();
                    message.what = DeviceHelper.Fragment_Find_Sensor;
                    message.obj = sensorBean;
                    sensorFragment.handler.sendMessage(message);
                }
            }
        } else if (currentCmdType == DeviceHelper.BAT_LEV) {//获取电量
            // A battery line that cannot be read leaves the label showing the previous value,
            // since the exception is swallowed.
            try {
                String power = mDeviceHelper.GetDataString(mstr);
                tv_dl.setText(power + "%");
            } catch (Exception ignored) {
            }
        } else if (currentCmdType == DeviceHelper.SEL_SEN || currentCmdType == DeviceHelper.UPLOAD_SEL_SEN) {//选择传感器
            String id = mDeviceHelper.GetDataString(mstr);
            if (sensorFragment != null) {
                Message message = new Message();
                message.what = DeviceHelper.Fragment_Select_Sensor;
                message.obj = id;
                sensorFragment.handler.sendMessage(message);
            }
        }
    }

    /**
     * Lists the actions the receiver is registered for; the two com.example strings are matched
     * literally in onReceive.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothService.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BluetoothService.ACTION_GATT_DISCONNECTED);
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_ALLSEND");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_RECONNECT_SENSOR");
        intentFilter.addAction(BluetoothService.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        intentFilter.addAction(BluetoothDevice.ACTION_UUID);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    /**
     * 切换FRagment,通过RadioGroup
     */
    private void changeFragment(int checkedId) {
        BaseSensorBean sensorBean = SensorPara.getSelSensor();
        switch (checkedId) {
            case R.id.rb_bigVal:
                switchMainFragment(BigValueFragment.class);
                break;
            case R.id.rb_chart:
                // Multi-channel force devices reuse one CH6Fragment or MultCHFragment for both
                // tabs; extra param 1 marks the chart view here and 0 marks the regular view.
                if (DataHelper.isMultSelDevice()) {//多通道的
                    if (sensorBean instanceof ForceSensorBean) {
                        switchMainFragment(DataHelper.getDeviceType().equals("Force6CH") ? CH6Fragment.class : MultCHFragment.class);
                        mCurMainFragment.setExtraParam(1);
                    } else {
                        switchMainFragment(DistanceChartFragment.class);
                        // Starts the concentricity measurement on the test fragment, which this
                        // tab leaves unchanged, while the distance chart is shown.
                        mCurTestFragment.startJian(Integer.toString(DeviceHelper.CONCENTRICITY_MEAS));
                    }
                } else {
                    if (sensorBean instanceof DistanceSensorBean) {
                        switchMainFragment(DistanceChartFragment.class);
                    } else if (sensorBean instanceof ImpactBean) {
                        switchMainFragment(ImpactCountFragment.class);
                        // The impact count view starts its own test with the sensor id, unlike the
                        // chart views, which only show data.
                        mCurMainFragment.startJian(sensorBean.getId());
                    } else {
                        switchMainFragment(ChartFragment.class);
                    }
                }
                break;
            case R.id.rb_info:
                switchMainFragment(InfoFragment.class);
                break;
            case R.id.rb_regular:
                //如果几合一的
                if (DataHelper.isMultSelDevice()) {
                    // Device type "Force6CH" uses the six-channel fragment; every other
                    // multi-channel device uses MultCHFragment.
                    switchMainFragment(DataHelper.getDeviceType().equals("Force6CH") ? CH6Fragment.class : MultCHFragment.class);
                    mCurTestFragment = mCurMainFragment;
                    mCurTestFragment.setExtraParam(0);
                } else {//单通道的
                    if (sensorBean instanceof DistanceSensorBean) {
                        switchMainFragment(DistanceFragment.class);

                    } else if (sensorBean instanceof ForceSensorBean) {
                        switchMainFragment(RegularFragment.class);

                    } else if (sensorBean instanceof ConcentricitySensorBean) {
                        switchMainFragment(ConcentricityFragment.class);
                    } else if (sensorBean instanceof ImpactBean) {
                        switchMainFragment(ImpactFragment.class);
                    } else {
                        switchMainFragment(RotatingSpeedFragment.class);
                    }
                    mCurTestFragment = mCurMainFragment;
                    // With no sensor selected, the fragment is shown but no test is started.
                    if (null != sensorBean) {
                        mCurTestFragment.startJian(sensorBean.getId());
                    }
                }
                break;
        }
    }

    /**
     * Shows the cached fragment of the given class, creating it by reflection on first use, which
     * needs a public no-argument constructor; a failed creation is printed and leaves the current
     * fragment in place.
     */
    public void switchMainFragment(Class<? extends BaseFragment> clazz) {
        try {
            if (!mFragmentMap.containsKey(clazz)) {
                System.out.println("还没存在" + clazz.getSimpleName() + "，new一个");
                mFragmentMap.put(clazz, clazz.newInstance());
            }
            showFragment(mFragmentMap.get(clazz));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the currently shown fragment and adds or re-shows the new one in frame_layout in one
     * transaction, then records it as mCurMainFragment.
     */
    private void showFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        // Runs earlier commits first so isAdded() reflects them; without it, a fragment added by a
        // still-pending commit could be added a second time.
        mFragmentManager.executePendingTransactions();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            if (mCurMainFragment == null) {
                ft.add(R.id.frame_layout, fragment);
            } else {
                ft.hide(mCurMainFragment).add(R.id.frame_layout, fragment);
            }
        } else {
            if (mCurMainFragment == null) {
                ft.show(fragment);
            } else {
                ft.hide(mCurMainFragment).show(fragment);
            }
        }
        mCurMainFragment = fragment;
        ft.commit();
    }

    /**
     * Opens the sensor panel matching the device kind, clears its old list and asks the device for
     * its sensors, whose replies reach the panel through handleMcuMsg.
     */
    private void _showSensorChoosePanel() {
        if (DataHelper.isMultSelDevice()) {//几合一设备
            sensorFragment = chooseMultSensorFragment;
        } else {//单通道设备
            sensorFragment = chooseSensorFragment;
        }
        sensorFragment.setOnChooseSensorListener(new BaseChooseSensorFragment.ChooseSensorListener() {
            @Override
            public void onChooseSensorListener(BaseSensorBean sensorBean) {
                chooseSensor(sensorBean);
            }
        });
        // The clear message goes out before the dialog is shown, so a reused panel starts empty.
        sensorFragment.handler.sendEmptyMessage(DeviceHelper.Fragment_Clear_Sensor);
        // Both panels are reused, so an already showing one is not shown again.
        if (!sensorFragment.isAdded()) {
            sensorFragment.show(getSupportFragmentManager(), BaseChooseSensorFragment.class.getSimpleName());
        }
        // When no service discovery has yet set up DeviceHelper, the singleton is bound to the
        // current service here before any command is sent.
        if (null == mDeviceHelper) {
            DialogHelper.showToast(this, "mDeviceHelper==null");
            mDeviceHelper = DeviceHelper.getInstance();
            mDeviceHelper.init(mBluetoothService);
            // The find-sensor command is sent twice, 200 ms apart; sleep blocks the calling
            // thread, which is the main thread when this runs from the receiver or a click.
            mDeviceHelper.SendFindSensorCmd();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mDeviceHelper.SendFindSensorCmd();
        } else {
            mDeviceHelper.SendFindSensorCmd();
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mDeviceHelper.SendFindSensorCmd();
        }
    }

    /**
     * 显示通道选择面板
     */
    private void showSensorChoosePanel() {
        try {
            if (mCurTestFragment.isJian()) {//正在检定，不允许上位机发送
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.mian_j_tishi));
                builder.setMessage(getString(R.string.mian_j_tingzhijianding));
                builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCurTestFragment.stopJian(SensorPara.getSelSensor().getId());
                        _showSensorChoosePanel();
                    }
                });
                builder.setNegativeButton(getString(R.string.j_guanbi), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();
            } else {
                _showSensorChoosePanel();
            }
        } catch (Exception e) {
            DialogHelper.showToast(this, "showSensorChoosePanel---Exception:::" + e.getMessage());
        }
    }

    /**
     * Records the picked sensor, shows its model and number, sends the matching select command,
     * and brings the regular tab to the front.
     */
    private void chooseSensor(BaseSensorBean sensorBean) {
        SensorPara.setSelSensor(sensorBean);
        if (sensorBean == null) {
            tv_sensorname.setText("-----");
            tv_sensorbh.setText("");
        } else {
            tv_sensorname.setText(sensorBean.getXH());
            // An empty number shows nothing; otherwise it is shown in brackets, for example
            // "(A12)".
            if ("".equals(sensorBean.getBH())) {
                tv_sensorbh.setText("");
            } else {
                tv_sensorbh.setText("(" + sensorBean.getBH() + ")");
            }
        }
        if (DataHelper.isMultSelDevice()) {
            List<BaseSensorBean> list = chooseMultSensorFragment.getSelSensorList();
            SensorPara.setAllSelSensors(list);
            String[] sensorArray;
            // More than three channels gives six slots, otherwise three; unused slots stay "0", so
            // two picked sensors with ids "12" and "35" on a three-channel device send {"12",
            // "35", "0"}.
            if (DataHelper.getMultSelDeviceChannelNum() > 3) {
                sensorArray = new String[]{"0", "0", "0", "0", "0", "0"};
            } else {
                sensorArray = new String[]{"0", "0", "0"};
            }
            int i = 0;
            for (BaseSensorBean bean : list) {
                sensorArray[i] = bean.getId();
                i++;
            }
            // Concentricity on a multi-channel device selects only the first slot and labels the
            // second tab as a chart; force selects every slot and labels it as sensitivity.
            if ((sensorBean instanceof ConcentricitySensorBean)) {
                rb_chart.setText(R.string.mian_tubiao);
                mDeviceHelper.SelectConcentricitySensorCmd(sensorArray[0]);
            } else {
                rb_chart.setText(R.string.sensivity);
                if (DataHelper.getMultSelDeviceChannelNum() > 3) {
                    mDeviceHelper.SelecCH6SensorCmd(sensorArray);
                } else {
                    mDeviceHelper.SelectMultSensorCmd(sensorArray);
                }
            }
        } else {
            // On single-channel devices the second tab reads "count" for impact sensors and
            // "chart" for the rest.
            if (sensorBean instanceof ImpactBean) {
                rb_chart.setText(R.string.count);
            } else {
                rb_chart.setText(R.string.mian_tubiao);
            }
            mDeviceHelper.SelectSensorCmd(sensorBean.getId());
        }
        // Checking the tab that is already checked fires no change event, so changeFragment is
        // called directly in that case to refresh the test fragment for the new sensor.
        if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_regular) {
            changeFragment(R.id.rb_regular);
        } else {
            mRadioGroup.check(R.id.rb_regular);
        }
    }

    /**
     * Restarts the LE scan and opens a fresh device panel; picking a device stores it in
     * DataHelper, updates the device-dependent views and starts the connect.
     */
    private void _showDeviceChoosePanel() {
        scanLeDevice(true);
        chooseDeviceFragment = new ChooseDeviceFragment();
        chooseDeviceFragment.show(getSupportFragmentManager(), ChooseDeviceFragment.class.getSimpleName());
        chooseDeviceFragment.setOnChooseDeviceListener(new ChooseDeviceFragment.ChooseDeviceListener() {
            @Override
            public void onChooseDeviceListener(ChooseDeviceBean deviceBean) {
                DataHelper.mCurDevice = deviceBean;
                // Called right after the new device is stored in DataHelper.mCurDevice, so the
                // command switch is based on that device.
                DataHelper.changeCmdForNewDev();
                mainDeviceName.setText(deviceBean.getAnotherName());
                mDeviceAddress = deviceBean.getBluetoothDevice().getAddress();
                if (mDeviceAddress == null) {
                    DialogHelper.showToast(MainActivity.this, getString(R.string.mian_j_chongxinxuanze));
                    return;
                }
                // The big-value tab and its divider are shown only for devices DataHelper reports
                // as big-value devices.
                rb_bigVal.setVisibility(DataHelper.isBigValDevice() ? View.VISIBLE : View.GONE);
                rb_bigValbar.setVisibility(DataHelper.isBigValDevice() ? View.VISIBLE : View.GONE);
                mBluetoothService.connect(mDeviceAddress);
                // This dialog stays up until the receiver sees a connected or disconnected
                // broadcast.
                DialogHelper.showProgressDialog(MainActivity.this, getString(R.string.mian_j_tishi), getString(R.string.main_j_zhengzailianjie));
            }
        });
    }

    /**
     * 显示连接蓝牙设备面板
     */
    private void showDeviceChosePanel() {
        //正在检定，不允许上位机发送
        if (mCurTestFragment.isJian()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.mian_j_tishi));
            builder.setMessage(getString(R.string.mian_j_tingzhijianding));
            builder.setPositiveButton(getString(R.string.j_queding), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mCurTestFragment.stopJian(SensorPara.getSelSensor().getId());
                    _showDeviceChoosePanel();
                }
            });
            builder.setNegativeButton(getString(R.string.j_guanbi), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        } else {
            _showDeviceChoosePanel();
        }
    }


    /**
     * Dispatches a click by view id to the device panel, the sensor panel or the language list;
     * other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_device:
                showDeviceChosePanel();
                break;
            case R.id.ll_sensor:
                showSensorChoosePanel();
                break;
            case R.id.ll_language:
                showLanguage();
                break;
        }
    }
    /**
     * 切换语言
     */
    private void showLanguage(){
        final String[] items = {"中文","English"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.mian_j_qingxuanze));
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                tv_mainlanguage.setText(items[which]);
                mEditor.putString("language",items[which]);
                mEditor.apply();
                shiftLanguage(items[which],true);
            }
        });
        builder.show();
    }
    /**
     * "English" selects Locale.US and any other value selects simplified Chinese; with recreateNow
     * false the new configuration only affects resources loaded afterwards.
     */
    public void shiftLanguage(String language,boolean recreateNow){
        if(language.equals("English")){
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            config.locale = Locale.US;
            resources.updateConfiguration(config, dm);
            if(recreateNow){
                recreate();
            }
        }else{
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            config.locale = Locale.SIMPLIFIED_CHINESE;
            resources.updateConfiguration(config, dm);
            if(recreateNow){
                recreate();
            }
        }
    }

    /**
     * Holds the delayed scan start so the stop branch of scanLeDevice can cancel it.
     */
    private final Handler mScanHandler = new Handler();

    /**
     * With true, stops any running scan and starts a new one 200 ms later on the same callback;
     * with false, cancels a pending start and stops scanning.
     */
    public void scanLeDevice(final boolean enable) {
        // initBL leaves no adapter where the phone has no BLE or Bluetooth, and finishes.
        if (mBluetoothAdapter == null) {
            return;
        }
        if (enable) {
            // 先停止扫描，200ms后重新开始扫描
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mScanHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBluetoothAdapter.startLeScan(mLeScanCallback);
                }
            }, 200);
        } else {
            // A start still waiting for its 200ms would scan on after this stop.
            mScanHandler.removeCallbacksAndMessages(null);
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Scan results arrive off the main thread, so each is moved to the UI thread; devices without
     * a name are dropped and the rest go to the current device panel's handler.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi,
                                     byte[] scanRecord) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            if (device.getName() != null) {
                                message.what = DeviceHelper.Fragment_Find_Device;
                                message.obj = device;
                                // Results may arrive before the first device panel exists, and
                                // these are dropped.
                                if (chooseDeviceFragment != null) {
                                    chooseDeviceFragment.handler.sendMessage(message);
                                }
                            }
                        }
                    });
                }
            };


    /**
     * Asks the device for its sensor list again; replies come back through handleMcuMsg as
     * sensor-found messages.
     */
    public void scanSensor() {
        mDeviceHelper.SendFindSensorCmd();
    }

    /**
     * 获取整个主界面中需要导出的数据
     */
    public AllReportData getReportData() {
        InfoFragment info = (InfoFragment) mFragmentMap.get(InfoFragment.class);
        RegularFragment regular = (RegularFragment) mFragmentMap.get(RegularFragment.class);
        DistanceFragment dis = (DistanceFragment) mFragmentMap.get(DistanceFragment.class);

        AllReportData allReportData = new AllReportData();
        allReportData.forceInfo = info.getForceInfo();
        allReportData.factoryInfo = info.getFactoryInfo();
        // The unit string comes from the regular fragment even on multi-channel devices.
        allReportData.factoryInfo.setDW(regular.getDWString());
        allReportData.disInfo = info.getDisInfo();
        //几合一和单
        if (DataHelper.isMultSelDevice()) {//几合一设备
            if (DataHelper.getDeviceType().equals("Force6CH")) {
                CH6Fragment ch6 = (CH6Fragment) mFragmentMap.get(CH6Fragment.class);
                allReportData.forceData = ch6.getTableData();
                allReportData.forceSensor = (ForceSensorBean) ch6.getSelectSensor(0);
            } else {
                MultCHFragment multCH = (MultCHFragment) mFragmentMap.get(MultCHFragment.class);
                allReportData.forceData = multCH.getTableData();
                // Only a force sensor in the first channel is stored; with a concentricity sensor
                // there, forceSensor is left unset.
                if (multCH.getSelectSensor(0) instanceof ForceSensorBean)
                    allReportData.forceSensor = (ForceSensorBean) multCH.getSelectSensor(0);
            }
        } else {//单通道设备
            // Single-channel devices export both the force and the distance tables, each with its
            // own selected sensor.
            allReportData.forceData = regular.getTableData();
            allReportData.disData = dis.getTableData();
            allReportData.forceSensor = regular.getSelectSensor();
            allReportData.distanceSensor = dis.getSelectSensor();
        }
        return allReportData;
    }

}
