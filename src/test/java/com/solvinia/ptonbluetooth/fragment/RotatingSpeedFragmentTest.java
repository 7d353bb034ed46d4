/*
 * Drives the rotating-speed page (sensor 81, range 3000 r/min) end to end through the simulated
 * box. Choosing the sensor starts the "76:" stream, and the live value and peak then track the box
 * input. Table points come from the range, and recorded readings fill the table and the statistics
 * dialog. Stopping the stream freezes the shown value. A second test destroys the activity right
 * after a zero and checks that the delayed zero does not fail on the gone page.
 */
package com.solvinia.ptonbluetooth.fragment;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RotatingSpeedFragmentTest extends SensorPages {

    @Test
    public void speedAndPeakFollowTheBoxTableStatisticsAndStop() {
        SimulatedBox box = box();
        box.setInput("81", 1499.8);
        MainActivity activity = startWith(box, 2);
        View page = page(activity);
        // Choosing row 2 in startWith has already sent the stream start for sensor 81.
        assertTrue(box.getCommands().contains("76:"));
        box.setInput("81", 1200);
        Phone.idle(200);
        // The peak keeps 1499.8 from before the drop, so the real value and the maximum now
        // differ.
        assertEquals("1200.0 1499.8 r/min", text(page, R.id.tv_realVal) + " " + text(page, R.id.tv_maxVal)
                + " " + text(page, R.id.tv_realUnit));

        // the table's points come from the range (3000) and the point count (5)
        assertEquals("600 3000", text(page, R.id.et_point_1_0) + " " + text(page, R.id.et_point_5_0));
        tap(page, R.id.btn_record);
        // The first row's point is 600, so the deviation is (600 − 1200) / 1200 = −50.00%.
        assertEquals("1200.0 -50.00%", text(page, R.id.et_result1_1) + " " + text(page, R.id.et_deviation1_2));
        tap(page, R.id.btn_statistics);
        StatisticsFragment statistics = Phone.dialog(activity, StatisticsFragment.class);
        View dialog = statistics.getDialog().getWindow().getDecorView();
        Phone.layout(dialog);
        assertTrue(Phone.texts(dialog), Phone.texts(dialog).contains("1200.0"));
        tap(dialog, R.id.tv_cancel);

        // the sensor chooser asks to stop first: "114:", the stop of "76:", then the ratio of the sensor ("5:81")
        Phone.tap(activity.findViewById(R.id.ll_sensor));
        confirm();
        int stop = box.getCommands().lastIndexOf("114:");
        assertEquals("5:81", box.getCommands().get(stop + 1));
        box.setInput("81", 900);
        // After the stop the new box input of 900 no longer reaches the page, so the shown value
        // stays at 1200.0.
        Phone.idle(300);
        assertEquals("1200.0", text(page, R.id.tv_realVal));
        tap(page, R.id.btn_record);
        assertEquals("1200.0", text(page, R.id.et_result2_1));
        // the round's readings stay over a visit to the info tab and a new choice of the same sensor
        Phone.tap(activity.findViewById(R.id.rb_info));
        Phone.tap(activity.findViewById(R.id.rb_regular));
        assertEquals("1200.0 1200.0", text(page, R.id.et_result1_1) + " " + text(page, R.id.et_result2_1));
        choose(activity, 2);
        assertEquals("1200.0 1200.0", text(page, R.id.et_result1_1) + " " + text(page, R.id.et_result2_1));
        // Choosing the sensor again restarts the stream, so 900.0 shows, while the peak still
        // reads 1499.8.
        assertEquals("900.0 1499.8", text(page, R.id.tv_realVal) + " " + text(page, R.id.tv_maxVal));
    }

    @Test
    public void leavingTheAppRightAfterZeroDropsTheDelayedZero() {
        SimulatedBox box = box();
        box.setInput("81", 1200);
        ActivityController<MainActivity> main = Phone.startAndConnect(box);
        choose(main.get(), 2);
        tap(page(main.get()), R.id.tv_setzero);
        // The test has no assertion: it passes as long as nothing throws while the looper runs
        // past the zero's delay.
        main.pause().stop().destroy();
        Phone.idle(600);        // the zero's 500 ms have passed: nothing runs on the gone page
    }
}
