// Stands in for the phone's delivery of broadcasts: like the phone's LoadedApk, it drops a broadcast that reaches a receiver after the receiver was unregistered, which Robolectric still delivers.
package com.solvinia.ptonbluetooth.sim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.robolectric.Shadows.shadowOf;

@Implements(BroadcastReceiver.class)
public class PhoneReceiver extends ShadowBroadcastReceiver {
    @RealObject
    BroadcastReceiver real;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver == real) {
                super.onReceive(context, intent, abort);
                return;
            }
        }
    }
}
