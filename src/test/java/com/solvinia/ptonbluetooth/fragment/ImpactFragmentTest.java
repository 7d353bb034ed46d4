/*
 * Drives an impact sensor's test and count tabs through a simulated box, then asserts what the app
 * shows, sends and exports. The angle case feeds three readings and checks their two-decimal
 * display. It then records two table rows and exports them through the statistics dialog into a
 * sheet. The count case switches to the chart tab, waits for a new count, starts timing and
 * records the count with the elapsed seconds. Both cases use helpers from SensorPages and call
 * Phone.idle so that the app's scheduled reads of the box get to run.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.view.View;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.dlg.MultStatisticsFragment;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jxl.Sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The test tab (ImpactFragment) and the count tab (ImpactCountFragment) of an impact sensor. */
@RunWith(RobolectricTestRunner.class)
public class ImpactFragmentTest extends SensorPages {

    @Test
    public void anglesAreShownRecordedAndExportedFromTheStatistics() throws Exception {
        SimulatedBox box = box();
        // Three angle inputs on channel 77; the page rounds them to two places, so 12.345 shows as
        // 12.35 and -3.1 as -3.10.
        box.setInput("77", 12.345, -3.1, 0.52);
        MainActivity activity = startWith(box, 3);
        View page = page(activity);
        // Once the page is open, the app must have polled channel 77.
        assertTrue(box.getCommands().contains("77:"));
        assertEquals("12.35° -3.10° 0.52°", text(page, R.id.tv_Val1) + text(page, R.id.tv_Unit1) + " "
                + text(page, R.id.tv_Val2) + text(page, R.id.tv_Unit2) + " " + text(page, R.id.tv_Val3) + text(page, R.id.tv_Unit3));
        tap(page, R.id.btn_record);
        // New inputs arrive only after the first record, so the second record must pick up 1, 2, 3
        // after the 200 ms idle.
        box.setInput("77", 1, 2, 3);
        Phone.idle(200);
        tap(page, R.id.btn_record);
        // Row 1 spreads the three angles across the point, result and deviation columns. Row 2
        // starts with the new first angle, 1.00.
        assertEquals("1 12.35 -3.10 0.52", text(page, R.id.index_col_1) + " " + text(page, R.id.et_point_1_0) + " "
                + text(page, R.id.et_result1_1) + " " + text(page, R.id.et_deviation1_2));
        assertEquals("2 1.00", text(page, R.id.index_col_2) + " " + text(page, R.id.et_point_2_0));

        tap(page, R.id.btn_statistics);
        View dialog = Phone.dialog(activity, MultStatisticsFragment.class).getDialog().getWindow().getDecorView();
        Phone.layout(dialog);
        // The first statistics column title comes from a string resource rather than a fixed
        // channel name.
        assertEquals(activity.getString(R.string.x_axis_hor), text(dialog, R.id.statisitics_t1));
        assertTrue(Phone.texts(dialog), Phone.texts(dialog).contains("-3.1"));
        tap(dialog, R.id.btn_confirm);
        // The confirm button writes a workbook into the JianFile folder. Row 0 holds the axis
        // titles and rows 1 and 2 hold the two records.
        Sheet sheet = sheet(newestExport("JianFile"));
        assertEquals(activity.getString(R.string.y_axis), sheet.getCell(2, 0).getContents());
        assertEquals("12.35 -3.10 0.52", sheet.getCell(0, 1).getContents() + " " + sheet.getCell(1, 1).getContents()
                + " " + sheet.getCell(2, 1).getContents());
        assertEquals("1.00 2.00 3.00", sheet.getCell(0, 2).getContents() + " " + sheet.getCell(1, 2).getContents()
                + " " + sheet.getCell(2, 2).getContents());
    }

    @Test
    public void countAndTimingAreShownAndRecorded() {
        SimulatedBox box = box();
        // The fourth input value is the count; the three angles stay at zero.
        box.setInput("77", 0, 0, 0, 5);
        MainActivity activity = startWith(box, 3);
        Phone.tap(activity.findViewById(R.id.rb_chart));
        Phone.idle(300);
        View page = page(activity);
        // After switching to the chart tab, the last command sent to the box is the count tab's
        // command.
        assertEquals("76:", last(box));
        box.setInput("77", 0, 0, 0, 6);
        Phone.idle(2000);
        // After 2 s of idling, the page must have picked up the new count of 6.
        assertEquals("6", text(page, R.id.tv_Val1));

        tap(page, R.id.btn_testSw);
        Phone.idle(100);
        // Starting the timer sends its own command to the box.
        assertEquals("186:", last(box));
        // The test idles 2000 ms and then 100 ms before this read, so it accepts only a value from
        // 2 up to, but not including, 3 seconds.
        double seconds = Double.parseDouble(text(page, R.id.tv_Val3));
        assertTrue(text(page, R.id.tv_Val3), seconds >= 2 && seconds < 3);
        assertEquals("s", text(page, R.id.tv_Unit3));
        tap(page, R.id.btn_record);
        // The recorded row pairs the count with the time shown at the moment of recording.
        assertEquals("1 6 " + text(page, R.id.tv_Val3), text(page, R.id.index_col_1) + " " + text(page, R.id.et_point_1_0)
                + " " + text(page, R.id.et_result1_1));
    }
}
