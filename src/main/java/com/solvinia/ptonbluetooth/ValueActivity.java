/*
 * Shows one fragment filling the activity's content area, with no layout of its own.
 */
package com.solvinia.ptonbluetooth;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.solvinia.ptonbluetooth.fragment.ValueFragment;

/**
 * 力值和位移同时测量的界面，只承载 ValueFragment
 */
public class ValueActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ValueFragment())
                    .commit();
        }
    }
}
