/*
 * Runs the real BluetoothService against the simulated box under Robolectric. The @Before hook
 * registers a receiver that records each broadcast action and the text of each data line, and then
 * connects. Writes are whole command lines ending in a newline. The main looper is advanced by
 * hand, so replies and streamed values appear only after idleFor.
 */
package com.solvinia.ptonbluetooth.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.solvinia.ptonbluetooth.sim.SimulatedBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * BluetoothService against the simulated box: GATT connection, chunked writes, lines rebuilt from notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothServiceBoxTest {
    private final List<String> actions = new ArrayList<>();
    /**
     * Holds the EXTRA_DATA of each ACTION_DATA_AVAILABLE broadcast, one entry per rebuilt line.
     */
    private final List<String> lines = new ArrayList<>();
    private BluetoothService service;
    private SimulatedBox box;

    @Before
    public void connect() {
        IntentFilter filter = new IntentFilter(BluetoothService.ACTION_GATT_CONNECTED);
        filter.addAction(BluetoothService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BluetoothService.ACTION_DATA_AVAILABLE);
        // The receiver is registered before connect so that the connected broadcast is not missed.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
                if (BluetoothService.ACTION_DATA_AVAILABLE.equals(intent.getAction())) {
                    lines.add(intent.getStringExtra(BluetoothService.EXTRA_DATA));
                }
            }
        }, filter);
        box = new SimulatedBox("Force-SIM01", "00:11:22:33:AA:01");
        box.addSensor("1", "BK-2", "S001", "1000", "N", "2");
        box.addSensor("41", "GS-50", "D007", "50", "mm", "3");
        service = Robolectric.setupService(BluetoothService.class);
        assertTrue(service.initialize());
        assertTrue(service.connect(box.getAddress()));
        // Zero time runs the queued connection callbacks without letting any timed stream advance.
        idleFor(0);
        service.setConnect(true);
    }

    @Test
    public void connectsAndExchangesWholeLines() {
        assertEquals(Arrays.asList(BluetoothService.ACTION_GATT_CONNECTED, BluetoothService.ACTION_GATT_SERVICES_DISCOVERED,
                BluetoothService.ACTION_DATA_AVAILABLE), actions);
        // The box sends this single line on its own right after the connection.
        assertEquals(Collections.singletonList("13:87"), lines);

        lines.clear();
        service.WriteValue("2:\n");
        idleFor(0);
        // The force sensor's line carries five extra empty fields, while the distance sensor's
        // line has only six fields.
        assertEquals(Arrays.asList("2:1+BK-2+S001+9.8+1000+N+2+++++", "2:41+GS-50+D007+50+mm+3"), lines);

        // A base frame of many 20-byte chunks, with multi-byte characters across chunk edges, both ways
        lines.clear();
        String base = "1+BK-50+S002+9.8+2000+kN+3+2018年11月12号+ACME+0.3级+Z-01+2030-01-01";
        service.WriteValue("4:1\n");
        service.WriteValue("9:" + base + "\n");
        service.WriteValue("2:\n");
        idleFor(0);
        // Replies come back in write order, and the second "2:" shows the first sensor now
        // carrying the new base fields.
        assertEquals(Arrays.asList("4:1", "9:true", "2:" + base, "2:41+GS-50+D007+50+mm+3"), lines);
    }

    @Test
    public void forceStreamFollowsTheLoadUntilStopped() {
        service.WriteValue("4:1\n");
        box.setInput("1", 123.45);
        service.WriteValue("12:\n");
        idleFor(250);
        // Sensor 1 has 2 decimals, so 123.45 is sent as is, and −40 below becomes −40.00.
        assertEquals("12:123.45", lines.get(lines.size() - 1));

        box.setInput("1", -40);
        idleFor(100);
        assertEquals("12:-40.00", lines.get(lines.size() - 1));

        service.WriteValue("18:\n");
        idleFor(100);
        // "18:" zeroes at the current load of −40, so the stream reads 0.00 afterwards.
        assertEquals("12:0.00", lines.get(lines.size() - 1));

        service.WriteValue("1:\n");
        idleFor(0);
        lines.clear();
        // Lines already in flight are drained before the clear, so a full second with no new line
        // shows that "1:" stopped the stream.
        idleFor(1000);
        assertEquals(Collections.emptyList(), lines);
    }

    private static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs the tasks due by then; a value of 0 runs
        // only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
