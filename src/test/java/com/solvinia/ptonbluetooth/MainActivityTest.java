/*
 * Robolectric tests of the main screen on its own. They check that the device chooser opens empty
 * at start and that a language choice carries over into the next start. They also check that the
 * box receiver is registered once and not exported, and that scanning stops when the activity is
 * destroyed early.
 */
package com.solvinia.ptonbluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solvinia.ptonbluetooth.dlg.ChooseDeviceFragment;
import com.solvinia.ptonbluetooth.sim.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensTheDeviceChooser() {
        MainActivity activity = Phone.start().get();
        ChooseDeviceFragment chooser = Phone.dialog(activity, ChooseDeviceFragment.class);
        assertNotNull(chooser);
        RecyclerView list = chooser.getDialog().findViewById(R.id.recycler_view);
        // No box has advertised yet, so the chooser has no rows.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void languageIsSavedAppliedAndShownAtTheNextStart() {
        ActivityController<MainActivity> controller = Phone.start();
        Phone.tap(controller.get().findViewById(R.id.ll_language));
        // Item 1 of the language list is the one expected to switch the texts to English.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Phone.idle(0);
        MainActivity recreated = controller.get();
        assertEquals("English", ((TextView) recreated.findViewById(R.id.tv_mainlanguage)).getText().toString());
        // The choice is stored under the key language in the preferences named data.
        assertEquals("English", recreated.getSharedPreferences("data", 0).getString("language", null));
        assertEquals("Not connected", ((TextView) recreated.findViewById(R.id.tv_connect_str)).getText().toString());
        // Ending this activity makes the next start a separate one, which must read the stored
        // choice.
        controller.pause().stop().destroy();

        MainActivity next = Phone.start().get();
        assertEquals("English", ((TextView) next.findViewById(R.id.tv_mainlanguage)).getText().toString());
    }

    @Test
    public void boxBroadcastsReachOnlyThisAppsOwnReceiver() {
        Phone.start();
        int found = 0;
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.intentFilter.hasAction("com.example.bluetooth.le.ACTION_DATA_ALLSEND")) {
                // Masking the flags keeps only the not-exported bit, which must be set.
                assertEquals(Context.RECEIVER_NOT_EXPORTED, w.flags & Context.RECEIVER_NOT_EXPORTED);
                found++;
            }
        }
        // Exactly one match is required, so a second registration of the same receiver fails the
        // test.
        assertEquals(1, found);
    }

    @Test
    public void scanStopsWhenTheAppClosesBeforeItsDelayedStart() {
        Phone.start().pause().stop().destroy();
        // Running the delayed tasks lets any start posted before destroy happen; after that, no LE
        // scan callback may remain.
        Phone.idle(300);
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
    }
}
