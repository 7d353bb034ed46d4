/*
 * End-to-end Robolectric tests from a cold start through a simulated box. They cover device
 * scanning and filtering, connecting, listing and choosing sensors, live readings, battery, sensor
 * deletion and leaving with back. Each test drives the real screens through Phone helpers and
 * idles the main looper so posted and delayed work runs before it asserts. The static chooseSensor
 * helper is also used by the export list tests.
 */
package com.solvinia.ptonbluetooth;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvinia.ptonbluetooth.dlg.ChooseDeviceFragment;
import com.solvinia.ptonbluetooth.dlg.ChooseSensorFragment;
import com.solvinia.ptonbluetooth.fragment.RegularFragment;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;
import com.solvinia.ptonbluetooth.tools.DataHelper;
import com.solvinia.ptonbluetooth.tools.DeviceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start with the simulated box: find it, connect, choose a sensor, measure, leave.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {
    private SimulatedBox box;

    @Before
    public void box() {
        // A fresh box per test with two sensors, ids 1 and 41, in N and in mm.
        box = new SimulatedBox("Force-SIM01", "00:11:22:33:AA:01");
        box.addSensor("1", "BK-2", "S001", "1000", "N", "2");
        box.addSensor("41", "GS-50", "D007", "50", "mm", "3");
    }

    @Test
    public void deviceListShowsTheBoxOnly() {
        MainActivity activity = Phone.start().get();
        // Idling 300 ms before advertising lets any delayed start of scanning run first, so the
        // advertisement that follows is seen.
        Phone.idle(300);
        box.advertise();
        // A second advertiser with another name must be left out of the list.
        new SimulatedBox("Phone-X", "00:11:22:33:AA:02").advertise();
        Phone.idle(0);
        View root = Phone.dialog(activity, ChooseDeviceFragment.class).getDialog().getWindow().getDecorView();
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertTrue(Phone.texts(root).contains("Force-SIM01"));
    }

    @Test
    public void scanningAgainForgetsTheCheckedRow() {
        MainActivity activity = Phone.start().get();
        Phone.idle(300);
        box.advertise();
        Phone.idle(0);
        View root = Phone.dialog(activity, ChooseDeviceFragment.class).getDialog().getWindow().getDecorView();
        Phone.tapRow((RecyclerView) root.findViewById(R.id.recycler_view), 0);
        Phone.tap(root.findViewById(R.id.btn_scan));
        Phone.idle(300);
        new SimulatedBox("Force-SIM02", "00:11:22:33:AA:02").advertise();   // another box, in the same row
        Phone.idle(0);
        // Confirming must not connect to anything, since the earlier check belonged to the cleared
        // list, so mCurDevice stays null.
        Phone.tap(root.findViewById(R.id.btn_confirm));
        assertNull(DataHelper.mCurDevice);
    }

    @Test
    public void choosingTheBoxConnectsAndListsItsSensors() {
        MainActivity activity = Phone.startAndConnect(box).get();
        assertEquals(activity.getString(R.string.mian_j_yilianjie), text(activity, R.id.tv_connect_str));
        ImageView icon = activity.findViewById(R.id.iv_deviceconnect);
        // Checks which resource the icon's drawable came from, here the connected icon.
        assertEquals(R.mipmap.ic_buletooth_connect, shadowOf(icon.getDrawable()).getCreatedFromResId());
        String list = Phone.texts(sensorList(activity));
        assertTrue(list, list.contains("BK-2") && list.contains("GS-50"));
    }

    @Test
    public void choosingAForceSensorShowsItAndItsLoad() {
        MainActivity activity = Phone.startAndConnect(box).get();
        chooseSensor(activity, 0);
        assertEquals("BK-2", text(activity, R.id.tv_sensorname));
        assertEquals("(S001)", text(activity, R.id.tv_sensorbh));
        RegularFragment page = (RegularFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(page.isVisible());
        box.setInput("1", 250);
        // The input of 250 must show with two decimals once the looper has idled.
        Phone.idle(300);
        assertEquals("250.00", ((TextView) page.getView().findViewById(R.id.tv_realVal)).getText().toString());
    }

    @Test
    public void batteryShowsTheBoxPercent() {
        MainActivity activity = Phone.startAndConnect(box).get();
        box.setBattery(42);
        Phone.idle(0);
        assertEquals("42%", text(activity, R.id.tv_dl));
    }

    @Test
    public void deletingASensorAsksTheBoxForItsSensorsAgain() {
        MainActivity activity = Phone.startAndConnect(box).get();
        // what EditSensorFragment.del() does once the password is right (its dialog path is not used: Robolectric
        // hands the box's reply to the fragment's receiver after the fragment has gone)
        DeviceHelper.getInstance().DelSensorCmd("1");
        // The broadcast makes the main screen ask the box for its sensors again. The 500 ms wait
        // lets the reply arrive and the list refresh, after which the list must lack the deleted
        // BK-2.
        activity.sendBroadcast(new Intent("com.example.bluetooth.le.ACTION_RECONNECT_SENSOR"));
        Phone.idle(500);
        String shown = Phone.texts(sensorList(activity));
        assertFalse(shown, shown.contains("BK-2"));
        assertTrue(shown, shown.contains("GS-50"));
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity activity = Phone.start().get();
        back(activity);
        // Waiting 2100 ms lets the first press expire, so the next press starts a new pair and
        // does not finish; the third press, right after it, does.
        Phone.idle(2100);
        back(activity);
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
        // Runs the remaining delayed work before the test ends.
        Phone.idle(2100);
    }

    /** In the open sensor chooser: taps row position, then confirms. */
    static void chooseSensor(MainActivity activity, int position) {
        RecyclerView list = sensorList(activity);
        Phone.tapRow(list, position);
        // The confirm button sits in the same dialog as the list, so it is found from the list's
        // root view.
        Phone.tap(list.getRootView().findViewById(R.id.btn_confirm));
        Phone.idle(300);
    }

    private static RecyclerView sensorList(MainActivity activity) {
        ChooseSensorFragment chooser = Phone.dialog(activity, ChooseSensorFragment.class);
        // Fails the test if the sensor chooser is not showing.
        assertNotNull(chooser);
        return chooser.getDialog().findViewById(R.id.recycler_view);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void back(MainActivity activity) {
        // Only a key-down is sent; idling then runs whatever the press posted.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Phone.idle(0);
    }
}
