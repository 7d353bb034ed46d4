// The phone that hosts the app under Robolectric: it gives MainActivity what a phone gives it (the BLE feature, granted permissions, mounted storage, the bound BluetoothService) and taps through it as a user does.
package com.solvinia.ptonbluetooth.sim;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.dlg.BaseChooseSensorFragment;
import com.solvinia.ptonbluetooth.tools.BluetoothService;
import com.solvinia.ptonbluetooth.tools.DataHelper;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;
import com.solvinia.ptonbluetooth.tools.ExportExcel;
import com.solvinia.ptonbluetooth.tools.SensorPara;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    /** Prepares the phone and starts MainActivity through its real lifecycle, in a new process. */
    public static ActivityController<MainActivity> start() {
        newProcess();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent bind = new Intent(app, BluetoothService.class);
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, BluetoothService.class), service.onBind(bind));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        return controller;
    }

    /**
     * What a new process starts with. Robolectric keeps statics from one run to the next: the chosen device and
     * sensor, the sensor list, the link of DeviceHelper to the last run's service, the exit flag, the certificate
     * template and FileProvider's roots, cached from the last run's storage folder.
     */
    private static void newProcess() {
        SensorPara.setSelSensor(null);
        ExportExcel.setJianTemplate("tmp.xls");
        BaseChooseSensorFragment.mSensorBeans.clear();
        DataHelper.mCurDevice = null;
        DataHelper.changeCmdForNewDev();
        DeviceHelper.getInstance().init(null);
        try {
            Field exit = MainActivity.class.getDeclaredField("isExit");
            exit.setAccessible(true);
            exit.set(null, false);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper's clock run on by ms, running what falls due. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps a view and lets the app answer. */
    public static void tap(View view) {
        view.performClick();
        idle(0);
    }

    /** Taps row position of a list. */
    public static void tapRow(RecyclerView list, int position) {
        layout(list.getRootView());
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The shown dialog fragment of that class, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends DialogFragment> T dialog(AppCompatActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (T) f;
            }
        }
        return null;
    }

    /** Starts the app, then finds the box in the device list and connects to it. */
    public static ActivityController<MainActivity> startAndConnect(SimulatedBox box) {
        ActivityController<MainActivity> controller = start();
        connect(controller.get(), box);
        return controller;
    }

    /** In the open device list: waits for the scan, picks the box, confirms. */
    public static void connect(MainActivity activity, SimulatedBox box) {
        idle(300);
        box.advertise();
        idle(0);
        DialogFragment chooser = dialog(activity, com.solvinia.ptonbluetooth.dlg.ChooseDeviceFragment.class);
        View root = chooser.getDialog().getWindow().getDecorView();
        tapRow((RecyclerView) root.findViewById(com.solvinia.ptonbluetooth.R.id.recycler_view), 0);
        tap(root.findViewById(com.solvinia.ptonbluetooth.R.id.btn_confirm));
        idle(500);
    }

    /** The texts shown in a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    /** The texts of the activity's window and of the dialog on top, if any. */
    public static String screenText(Activity activity) {
        String text = texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) text += "--- dialog ---\n" + texts(dialog.getWindow().getDecorView());
        return text;
    }

    /** Draws the view tree at phone size into a PNG. */
    public static void picture(View root, File file) throws IOException {
        layout(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
