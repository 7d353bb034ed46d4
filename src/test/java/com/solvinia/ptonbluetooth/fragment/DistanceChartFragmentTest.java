/*
 * Checks the chart tab for a distance sensor, using SensorPages' helpers for the box, starting,
 * choosing a sensor and reading pages. The first test follows one reading from the box to the
 * fields and the chart. It then converts the unit, zeros, saves a picture and opens the Excel
 * list. The other two tests check that the page still receives after a round trip to
 * ExcelListActivity, and that its receiver is registered once after the tab is revisited.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.content.Intent;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.solvinia.ptonbluetooth.ExcelListActivity;
import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DistanceChartFragmentTest extends SensorPages {

    @Test
    public void chartAndValuesFollowTheBoxWithZeroUnitPictureAndExcelList() {
        SimulatedBox box = box();
        // Sensor 41 gets a distance of 12.345 and a speed of 30.
        box.setInput("41", 12.345, 30);
        MainActivity activity = startWith(box, 0);
        Phone.tap(activity.findViewById(R.id.rb_chart));
        Phone.idle(300);
        View page = page(activity);
        LineChart chart = page.findViewById(R.id.lineChart);
        // the box's "71:41+12.345+30.000+0.000+0+0": the fields after the id
        assertEquals("12.345 30.000 0.000", text(page, R.id.tv_disVal) + " " + text(page, R.id.tv_speedVal)
                + " " + text(page, R.id.tv_avg_speedVal));
        ILineDataSet line = chart.getData().getDataSets().get(0);
        // The chart's newest point carries the distance; it is compared within 1e-4 because it is
        // a float.
        assertEquals(12.345f, line.getEntryForIndex(line.getEntryCount() - 1).getY(), 1e-4);

        tap(page, R.id.tv_selectUnit);
        pick("m");
        // m converts 12.345 mm to 0.012345 m, and the speed unit follows as m/min.
        assertEquals("0.012345 m m/min", text(page, R.id.tv_disVal) + " " + text(page, R.id.tv_disUnit)
                + " " + text(page, R.id.tv_speedUnit));

        tap(page, R.id.tv_setzero);
        // Zeroing sends 181: to the box at once; the shown value is reset later, hence the 600 ms
        // idle.
        assertTrue(box.getCommands().contains("181:"));
        Phone.idle(600);
        box.setInput("41", 13.345, 30);
        Phone.idle(200);
        assertEquals("0.001000", text(page, R.id.tv_disVal));
        line = chart.getData().getDataSets().get(0);
        // Zeroed at 12.345, a distance of 13.345 shows 1 mm as 0.001000 m on screen, while the
        // chart's newest point is 1, not converted.
        assertEquals(1f, line.getEntryForIndex(line.getEntryCount() - 1).getY(), 1e-4);

        Phone.layout(activity.getWindow().getDecorView());
        tap(page, R.id.btn_saveImage);
        // The save reports the picture's path in a toast; the file must be a non-empty .png.
        File picture = new File(ShadowToast.getTextOfLatestToast());
        assertTrue(picture.getPath(), picture.getName().endsWith(".png") && picture.length() > 0);

        tap(page, R.id.btn_openExcel);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExcelListActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void leavingForTheExcelListAndBackTwiceKeepsTheChartReceiving() {
        SimulatedBox box = box();
        // Starts and chooses the sensor in two steps, to keep the controller for the lifecycle
        // calls below.
        ActivityController<MainActivity> main = Phone.startAndConnect(box);
        choose(main.get(), 0);
        Phone.tap(main.get().findViewById(R.id.rb_chart));
        View page = page(main.get());
        for (int visit = 1; visit <= 2; visit++) {
            tap(page, R.id.btn_openExcel);
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            main.pause();
            ActivityController<ExcelListActivity> list = Robolectric.buildActivity(ExcelListActivity.class, intent).setup();
            main.stop();
            list.pause();       // back
            main.restart().resume();
            list.stop().destroy();

            // Each visit sets a new distance, so a value left over from before cannot pass as
            // received.
            box.setInput("41", visit, 0);
            Phone.idle(300);
            assertEquals("visit " + visit, visit + ".000", text(page, R.id.tv_disVal));
        }
    }

    @Test
    public void aSecondVisitToTheChartTakesEachReadingOnce() {
        SimulatedBox box = box();
        box.setInput("41", 1, 0);
        MainActivity activity = startWith(box, 0);
        Phone.tap(activity.findViewById(R.id.rb_chart));
        Phone.tap(activity.findViewById(R.id.rb_regular));
        Phone.tap(activity.findViewById(R.id.rb_chart));
        long receivers = shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver.getClass().getName().startsWith(DistanceChartFragment.class.getName())).count();
        assertEquals(1, receivers);
    }
}
