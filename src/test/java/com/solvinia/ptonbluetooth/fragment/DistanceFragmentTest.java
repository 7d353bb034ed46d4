/*
 * Checks the regular page for distance and angle sensors. It covers the values and units shown
 * from the simulated box, the commands the page sends, the speed test, zeroing, the record table
 * with its rounds, and the statistics export. Tests start through SensorPages' startWith with a
 * sensor index: 0 for distance sensor 41 and 1 for angle sensor 55. They read the commands sent to
 * the box with getCommands or last. Box changes reach the page only after Phone.idle, and delayed
 * work such as the zero reset or the speed average needs the longer idles used here.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.content.Intent;
import android.view.View;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.dlg.StatisticsFragment;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jxl.Sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DistanceFragmentTest extends SensorPages {

    @Test
    public void choosingTheSensorStartsMeasuringAndTheSpeedTestAverages() {
        SimulatedBox box = box();
        box.setInput("41", 12.345, 30);
        MainActivity activity = startWith(box, 0);
        View page = page(activity);
        // Choosing the sensor must send 71:41 to the box before any value is read.
        assertTrue(box.getCommands().contains("71:41"));
        assertEquals("12.345", text(page, R.id.tv_disVal));
        box.setInput("41", -5, 30);
        Phone.idle(200);
        // Before speed mode, the second field holds 12.345 rather than the box's speed of 30.
        assertEquals("-5.000 12.345", text(page, R.id.tv_disVal) + " " + text(page, R.id.tv_speedVal));

        tap(page, R.id.btn_testSw);     // speed mode: real speed, then the box's average
        Phone.idle(200);
        assertEquals("30.000 mm/min", text(page, R.id.tv_speedVal) + " " + text(page, R.id.tv_speedUnit));
        tap(page, R.id.btn_testSp);
        Phone.idle(200);
        // Starting the test sends 72: and shows Testing... until the box's average arrives, which
        // the 3000 ms idle waits for.
        assertEquals("72:", last(box));
        assertEquals("Testing...", text(page, R.id.tv_avg_speedVal));
        Phone.idle(3000);
        assertEquals("30.000 mm/min", text(page, R.id.tv_avg_speedVal) + " " + text(page, R.id.tv_avg_speedUnit));
    }

    @Test
    public void zeroAndUnitPopup() {
        SimulatedBox box = box();
        box.setInput("41", 12.345, 30);
        View page = page(startWith(box, 0));
        tap(page, R.id.tv_selectUnit);
        // m turns 12.345 mm into 0.012345 m, and the speed units follow as m/min.
        pick("m");
        Phone.idle(200);
        assertEquals("0.012345 m m/min", text(page, R.id.tv_disVal) + " " + text(page, R.id.tv_disUnit)
                + " " + text(page, R.id.tv_avg_speedUnit));     // the box's speeds are per minute

        tap(page, R.id.tv_setzero);
        assertEquals("181:", last(box));
        Phone.idle(600);
        // After the 600 ms delayed reset, the distance shows 0 with the six decimals used for m.
        assertEquals("0.000000", text(page, R.id.tv_disVal));
        box.setInput("41", 13.345, 30);
        Phone.idle(200);
        // Zeroed at 12.345, a distance of 13.345 is 1 mm: 0.001000 m in both the distance field
        // and the second field.
        assertEquals("0.001000 0.001000", text(page, R.id.tv_disVal) + " " + text(page, R.id.tv_speedVal));
    }

    @Test
    public void typePopupSpeedTestStopAndRecordingTheAverage() {
        SimulatedBox box = box();
        box.setInput("41", 12.345, 30);
        View page = page(startWith(box, 0));
        tap(page, R.id.ll_ding);
        pick("5");
        tap(page, R.id.tv_type);
        // Choosing the speed-test type shows the test button and the average group, and labels the
        // second field as speed in mm/min.
        pick(page.getContext().getString(R.string.dis_testsp));
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_testSp).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_avgSpGroup).getVisibility());
        assertEquals(page.getContext().getString(R.string.dis_sssudu) + " mm/min", text(page, R.id.tv_disValName2)
                + " " + text(page, R.id.tv_speedUnit));
        tap(page, R.id.btn_testSp);
        Phone.idle(200);
        tap(page, R.id.btn_record);     // refused while the box averages
        assertEquals(page.getContext().getString(R.string.dis_speed_testing), ShadowToast.getTextOfLatestToast());
        // The refused record must leave the first result empty.
        assertEquals("", text(page, R.id.et_result1_1));
        tap(page, R.id.btn_testSp);
        // A second tap stops the test with 112:, and the last average, 30.000, stays shown.
        assertEquals("112:", last(box));
        Phone.idle(200);
        assertEquals("30.000", text(page, R.id.tv_avg_speedVal));
        tap(page, R.id.btn_record);
        // Deviation is (point − result) / result: with point 1 at 10, (10 − 30) / 30 = −66.67%.
        assertEquals("30.000 -66.67%", text(page, R.id.et_result1_1) + " " + text(page, R.id.et_deviation1_2));
    }

    @Test
    public void leavingTheAppRightAfterZeroDropsTheDelayedZero() {
        SimulatedBox box = box();
        box.setInput("41", 12.345, 30);
        ActivityController<MainActivity> main = Phone.startAndConnect(box);
        choose(main.get(), 0);
        tap(page(main.get()), R.id.tv_setzero);
        main.pause().stop().destroy();
        Phone.idle(600);        // the zero's 500 ms have passed: nothing runs on the gone page
        // The zero command was still sent before the page went away.
        assertTrue(box.getCommands().contains("181:"));
    }

    /** Live threads of java.util.Timer: the speed test's clock runs on one. */
    private static int timers() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads Timer-0, Timer-1 and so on, so the prefix finds
            // them; any other thread named that way would count too.
            if (t.getName().startsWith("Timer-") && t.isAlive()) n++;
        }
        return n;
    }

    @Test
    public void aSpeedTestStartedAgainAfterTheBoxFinishedLeavesNoClockRunning() throws Exception {
        SimulatedBox box = box();
        box.setInput("41", 12.345, 30);
        View page = page(startWith(box, 0));
        // Counting before the test keeps timer threads left from elsewhere in the JVM from failing
        // it.
        int before = timers();
        tap(page, R.id.btn_testSw);
        tap(page, R.id.btn_testSp);
        // 3500 ms outlasts the box's averaging, after which the button starts a new test instead
        // of stopping one.
        Phone.idle(3500);               // the box has finished averaging: the button starts again
        tap(page, R.id.btn_testSp);
        Phone.idle(200);
        tap(page, R.id.btn_testSp);     // stop
        // Polls for up to 100 × 20 ms = 2 s, since a cancelled timer's thread can end some time
        // after the stop.
        for (int i = 0; i < 100 && timers() > before; i++) Thread.sleep(20);
        assertTrue(timers() + " > " + before, timers() <= before);
    }

    @Test
    public void tableRecordBackRoundsAndReset() {
        SimulatedBox box = box();
        box.setInput("41", 9.9, 0);
        View page = page(startWith(box, 0));
        tap(page, R.id.ll_ding);
        pick("5");
        // With five points, point 1 is 10 and point 5 is 50.
        assertEquals("10 50", text(page, R.id.et_point_1_0) + " " + text(page, R.id.et_point_5_0));
        tap(page, R.id.btn_record);
        box.setInput("41", 20.2, 0);
        Phone.idle(200);
        tap(page, R.id.btn_record);
        // (10 − 9.9) / 9.9 = 1.01% and (20 − 20.2) / 20.2 = −0.99%, shown with two decimals.
        assertEquals("9.900 1.01% 20.200 -0.99%", text(page, R.id.et_result1_1) + " " + text(page, R.id.et_deviation1_2)
                + " " + text(page, R.id.et_result2_1) + " " + text(page, R.id.et_deviation2_2));
        tap(page, R.id.btn_record_back);
        // Back removes only the last record, which is the second row.
        assertEquals("", text(page, R.id.et_result2_1) + text(page, R.id.et_deviation2_2));

        tap(page, R.id.ll_cishu);
        pick("2");
        // Round 2 shows the same points but an empty result, so each round keeps its own records.
        assertEquals("2/3 10", text(page, R.id.tvCiShu) + " " + text(page, R.id.et_point_1_0) + text(page, R.id.et_result1_1));
        tap(page, R.id.ll_cishu);
        pick("1");
        // Going back to round 1 shows its 9.900 again.
        assertEquals("9.900", text(page, R.id.et_result1_1));

        tap(page, R.id.btn_record_reset);
        confirm();
        // After the reset is confirmed, both the points and the results are empty.
        assertEquals("", text(page, R.id.et_point_1_0) + text(page, R.id.et_result1_1));
    }

    @Test
    public void statisticsAndItsCertificateExport() throws Exception {
        SimulatedBox box = box();
        box.setInput("41", 9.9, 0);
        MainActivity activity = startWith(box, 0);
        View page = page(activity);
        tap(page, R.id.ll_ding);
        pick("5");
        tap(page, R.id.btn_record);
        // Leaving for the info tab and coming back must keep the recorded row for the statistics.
        Phone.tap(activity.findViewById(R.id.rb_info));
        Phone.tap(activity.findViewById(R.id.rb_regular));
        tap(page, R.id.btn_statistics);
        StatisticsFragment statistics = Phone.dialog(activity, StatisticsFragment.class);
        View dialog = statistics.getDialog().getWindow().getDecorView();
        // Lays the dialog out so its texts are in place before they are read.
        Phone.layout(dialog);
        assertTrue(Phone.texts(dialog), Phone.texts(dialog).contains("9.900"));

        tap(dialog, R.id.btn_confirm);
        Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
        // Confirming exports the sheet and starts a VIEW intent.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        Sheet sheet = sheet(newestExport("JianFile"));
        // jxl's getCell takes the column and then the row, both counted from 0; these two cells
        // hold the sensor text and its unit.
        assertEquals("(光栅)GS-50 mm", sheet.getCell(1, 26).getContents() + " " + sheet.getCell(4, 29).getContents());
        // Row 31 holds point 10, the result 9.9 in two columns, and the deviation with three
        // decimals, 1.010%, where the screen shows 1.01%.
        assertEquals("10 9.9 9.9 1.010%", sheet.getCell(0, 31).getContents() + " " + sheet.getCell(1, 31).getContents()
                + " " + sheet.getCell(4, 31).getContents() + " " + sheet.getCell(6, 31).getContents());
    }

    @Test
    public void angleSensorShowsDegreesAndRevolutionsWithoutUnitPopup() {
        SimulatedBox box = box();
        box.setInput("55", 90.5, 12);
        View page = page(startWith(box, 1));
        // Index 1 is sensor 55, and choosing it sends 71:55.
        assertTrue(box.getCommands().contains("71:55"));
        assertEquals(page.getContext().getString(R.string.dis_angle1) + " 90.50 ° r/min", text(page, R.id.tv_disValName1)
                + " " + text(page, R.id.tv_disVal) + " " + text(page, R.id.tv_disUnit) + " " + text(page, R.id.tv_speedUnit));
        assertEquals(page.getContext().getString(R.string.rotating_speed) + " 12.00", text(page, R.id.tv_disValName2)
                + " " + text(page, R.id.tv_speedVal));
        tap(page, R.id.tv_selectUnit);
        // Angles offer no unit choice, so the tap must leave no dialog showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
