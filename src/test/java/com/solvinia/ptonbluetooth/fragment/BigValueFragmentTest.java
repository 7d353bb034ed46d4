/*
 * Drives the big-value tab of a ForceP box through the simulated box and the Phone helpers, and
 * reads the screen after each input change and tap. Each test starts the app with
 * ForceBench.start, which connects and chooses the box's first sensor. It then taps rb_bigVal and
 * works on the visible BigValueFragment page. Phone.idle between a change and an assertion lets
 * the box's reply and any delayed reset reach the page; the first zero is followed by 600 ms so
 * its delayed reset has run.
 */
package com.solvinia.ptonbluetooth.fragment;

import android.view.View;

import com.solvinia.ptonbluetooth.MainActivity;
import com.solvinia.ptonbluetooth.R;
import com.solvinia.ptonbluetooth.sim.Phone;
import com.solvinia.ptonbluetooth.sim.SimulatedBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.solvinia.ptonbluetooth.fragment.ForceBench.page;
import static com.solvinia.ptonbluetooth.fragment.ForceBench.text;
import static org.junit.Assert.assertEquals;

/** The big-value tab (BigValueFragment) of a ForceP box, from the app's start with the simulated box. */
@RunWith(RobolectricTestRunner.class)
public class BigValueFragmentTest {

    /**
     * Joins both label-value pairs in on-screen order, so a swap of the two fields shows as a
     * changed label order and not just changed numbers.
     */
    private static String shown(View page) {
        return text(page, R.id.bigVal1Text) + " " + text(page, R.id.tv_bigVal1) + ", " + text(page, R.id.bigVal2Text) + " " + text(page, R.id.tv_bigVal2);
    }

    @Test
    public void bigValueFollowsTheLoadSwitchesAndShowsTheMvPerVRatioFromItsZero() throws Exception {
        SimulatedBox box = ForceBench.box("ForceP-SIM01");
        box.setInput("1", 100);
        MainActivity activity = ForceBench.start(box).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rb_bigVal).getVisibility());
        Phone.tap(activity.findViewById(R.id.rb_bigVal));
        View page = page(activity, BigValueFragment.class);
        box.setInput("1", -250);
        Phone.idle(200);
        box.setInput("1", 50);
        Phone.idle(200);
        // The peak keeps the largest magnitude seen: -250 and then 50 leaves 250.00 as peak, while
        // the live value is 50.00.
        assertEquals("实时值 50.00, 峰值 250.00", shown(page));

        // The switch swaps which field holds the live value and which holds the peak; the numbers
        // themselves stay the same.
        Phone.tap(page.findViewById(R.id.btn_switch));
        Phone.idle(200);
        assertEquals("峰值 250.00, 实时值 50.00", shown(page));

        // mV/V: the box sends raw AD ("79:" on this device type), 50 of 1000 N full scale at 2 mV/V
        Phone.tap(page.findViewById(R.id.btn_lmd));
        Phone.idle(200);
        assertEquals(View.VISIBLE, page.findViewById(R.id.bigLMDPanel).getVisibility());
        assertEquals("0.100001 mV/V", text(page, R.id.tv_bigVal3) + " " + text(page, R.id.tv_bigVal3Unit));

        // back to force, zero there: the ratio then counts from this load
        Phone.tap(page.findViewById(R.id.btn_lmd));
        assertEquals(activity.getString(R.string.main_lmd_display), text(page, R.id.btn_lmd));
        Phone.tap(page.findViewById(R.id.tv_bigClearZero));
        // 600 ms lets the delayed reset after zeroing run before both values are read as 0.00.
        Phone.idle(600);
        assertEquals("峰值 0.00, 实时值 0.00", shown(page));
        Phone.tap(page.findViewById(R.id.btn_lmd));
        Phone.idle(200);
        assertEquals("0.000000", text(page, R.id.tv_bigVal3));
        box.setInput("1", 150);
        Phone.idle(200);
        // Zeroed at 50, an input of 150 is 100 of 1000 N full scale at 2 mV/V: 100 / 1000 × 2 =
        // 0.200000.
        assertEquals("0.200000", text(page, R.id.tv_bigVal3));
        Phone.tap(page.findViewById(R.id.tv_bigClearZero));     // a second zero, here in mV/V
        Phone.idle(200);
        assertEquals("0.000000", text(page, R.id.tv_bigVal3));
    }

    @Test
    public void bigValueShowsTheSensorsOwnUnit() throws Exception {
        // A 100 kN sensor with two decimals, added directly instead of through ForceBench.box, so
        // the page must take its unit and decimals from the sensor.
        SimulatedBox box = new SimulatedBox("ForceP-SIM01", "00:11:22:33:AA:07");
        box.addSensor("1", "BK-3", "S003", "100", "kN", "2");
        box.setInput("1", 12.5);
        MainActivity activity = ForceBench.start(box).get();
        Phone.tap(activity.findViewById(R.id.rb_bigVal));
        Phone.idle(200);
        View page = page(activity, BigValueFragment.class);
        assertEquals("12.50 kN", text(page, R.id.tv_bigVal1) + " " + text(page, R.id.tv_bigVal1Unit));
    }

    @Test
    public void leavingInMvPerVPutsTheBoxBackOnForceForTheTestPage() throws Exception {
        SimulatedBox box = ForceBench.box("ForceP-SIM01");
        box.setInput("1", 100);
        MainActivity activity = ForceBench.start(box).get();
        Phone.tap(activity.findViewById(R.id.rb_bigVal));
        Phone.tap(page(activity, BigValueFragment.class).findViewById(R.id.btn_lmd));
        Phone.idle(200);
        // Leaves the big-value tab while it still shows mV/V; the regular tab must then read 300
        // as 300.00 force, so the box is back on force readings.
        Phone.tap(activity.findViewById(R.id.rb_regular));
        box.setInput("1", 300);
        Phone.idle(200);
        assertEquals("300.00", text(page(activity, RegularFragment.class), R.id.tv_realVal));
    }

    @Test
    public void leavingWithinHalfASecondOfZeroingDropsTheDelayedReset() throws Exception {
        ActivityController<MainActivity> main = ForceBench.start(ForceBench.box("ForceP-SIM01"));
        Phone.tap(main.get().findViewById(R.id.rb_bigVal));
        Phone.tap(page(main.get(), BigValueFragment.class).findViewById(R.id.tv_bigClearZero));
        // Destroys the activity within half a second of zeroing; idling 600 ms afterwards lets the
        // delayed reset's time pass, and the test passes if nothing throws.
        main.pause().stop().destroy();
        Phone.idle(600);
    }
}
