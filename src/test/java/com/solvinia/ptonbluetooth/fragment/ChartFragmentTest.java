/*
 * Checks the chart tab of a force sensor: the live value, its maximum and the chart's newest point
 * follow the simulated box, and the zero, unit, picture and Excel-list buttons work. Each test
 * starts through ForceBench.start and opens the tab with chart(), which taps rb_chart and returns
 * the visible ChartFragment view. Two tests cover the page's broadcast receiver. Revisiting the
 * tab must leave exactly one registered, and a round trip to ExcelListActivity must leave the page
 * still receiving. A torque box shows that its frames reach the chart as well.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

import static com.solvinia.ptonbluetooth.fragment.ForceBench.page;
import static com.solvinia.ptonbluetooth.fragment.ForceBench.pick;
import static com.solvinia.ptonbluetooth.fragment.ForceBench.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The chart tab of a force sensor (ChartFragment), from the app's start with the simulated box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartFragmentTest {

    /**
     * A fresh box for each test, since JUnit builds a new instance for every test method; tests
     * set its input before or after starting the app.
     */
    private final SimulatedBox box = ForceBench.box("Force-SIM01");

    private static View chart(MainActivity activity) {
        Phone.tap(activity.findViewById(R.id.rb_chart));
        Phone.idle(200);
        return page(activity, ChartFragment.class);
    }

    /** The shown values and the chart's newest point. */
    private static String shown(View page) {
        LineData data = ((LineChart) page.findViewById(R.id.lineChart)).getData();
        // The newest point is the entry at the last index of the first data set.
        float last = data.getDataSets().get(0).getEntryForIndex(data.getEntryCount() - 1).getY();
        return text(page, R.id.tv_realVal) + " " + text(page, R.id.tv_realUnit) + " max " + text(page, R.id.tv_maxVal) + " chart " + last;
    }

    @Test
    public void chartFollowsTheLiveValueWithZeroUnitPictureAndExcelList() throws Exception {
        box.setInput("1", 50);
        MainActivity activity = ForceBench.start(box).get();
        View page = chart(activity);
        assertEquals("50.00 N max 50.00 chart 50.0", shown(page));
        box.setInput("1", -80);
        Phone.idle(200);
        // The maximum is taken by magnitude: -80 after 50 gives max 80.00.
        assertEquals("-80.00 N max 80.00 chart -80.0", shown(page));

        Phone.tap(page.findViewById(R.id.tv_setzero));
        // 600 ms lets the delayed reset after zeroing run before the values are read as 0.00.
        Phone.idle(600);
        assertEquals("0.00 N max 0.00", text(page, R.id.tv_realVal) + " " + text(page, R.id.tv_realUnit) + " max " + text(page, R.id.tv_maxVal));
        box.setInput("1", 920);
        Phone.idle(200);
        // Zeroed at -80, an input of 920 reads 920 − (−80) = 1000.00, both on screen and in the
        // chart.
        assertEquals("1000.00 N max 1000.00 chart 1000.0", shown(page));

        Phone.tap(page.findViewById(R.id.tv_selectUnit));
        pick("kN");
        // kN shows 1000 N as 1.00000 with five decimals, while the chart keeps the value in N.
        assertEquals("1.00000 kN max 1.00000 chart 1000.0", shown(page));

        // Lays the window out first, so the chart has a size when its picture is saved.
        Phone.layout(activity.getWindow().getDecorView());
        Phone.tap(page.findViewById(R.id.btn_saveImage));
        File[] pngs = new File(Environment.getExternalStorageDirectory(), "pton").listFiles((dir, name) -> name.endsWith(".png"));
        assertEquals(1, pngs.length);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(pngs[0])) {
            assertEquals(4, in.read(head));
        }
        // The first four bytes must be the PNG signature, so the file is a real PNG and not just
        // named like one.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);

        Phone.tap(page.findViewById(R.id.btn_openExcel));
        // lastStarted drains the queue of started activities and returns the last one.
        assertEquals(ExcelListActivity.class.getName(), ForceBench.lastStarted().getComponent().getClassName());
    }

    @Test
    public void torqueBoxMovesTheChartWith124FramesWhoseSecondFieldIsNoPeak() throws Exception {
        SimulatedBox torque = new SimulatedBox("Torque-SIM01", "00:11:22:33:AA:08");
        torque.addSensor("1", "TQ-5", "T01", "50", "Nm", "2");
        torque.setInput("1", 12);
        View page = chart(ForceBench.start(torque).get());
        assertEquals("12.00 Nm max 12.00 chart 12.0", shown(page));
        torque.setInput("1", -5);     // "124:-5.00+1"
        Phone.idle(200);
        // The max stays 12.00, while the live value and the chart follow -5.
        assertEquals("-5.00 Nm max 12.00 chart -5.0", shown(page));
    }

    @Test
    public void aSecondVisitToTheChartTakesEachReadingOnce() throws Exception {
        MainActivity activity = ForceBench.start(box).get();
        chart(activity);
        Phone.tap(activity.findViewById(R.id.rb_regular));
        chart(activity);
        long receivers = shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver.getClass().getName().startsWith(ChartFragment.class.getName())).count();
        // Exactly one means that leaving and re-entering the tab did not register a second
        // receiver, which would take each reading twice.
        assertEquals(1, receivers);
    }

    @Test
    public void leavingForTheExcelListAndBackTwiceKeepsTheChartReceiving() throws Exception {
        box.setInput("1", 10);
        ActivityController<MainActivity> main = ForceBench.start(box);
        View page = chart(main.get());
        for (int visit = 1; visit <= 2; visit++) {
            Phone.tap(page.findViewById(R.id.btn_openExcel));
            Intent intent = ForceBench.lastStarted();
            // Replays the lifecycle order of opening another activity and pressing back. The main
            // activity pauses, the list starts, and the main one stops; then the list pauses, the
            // main one restarts and resumes, and the list is destroyed.
            main.pause();
            ActivityController<ExcelListActivity> list = Robolectric.buildActivity(ExcelListActivity.class, intent).setup();
            main.stop();
            Phone.idle(300);
            list.pause();       // back
            main.restart().resume();
            list.stop().destroy();

            box.setInput("1", 10 + visit);
            Phone.idle(200);
            // A new value after each return must reach the fields and the chart, so the page still
            // receives after every visit and not only the first.
            assertEquals("visit " + visit, (10 + visit) + ".00 N max " + (10 + visit) + ".00 chart " + (10f + visit), shown(page));
        }
    }
}
