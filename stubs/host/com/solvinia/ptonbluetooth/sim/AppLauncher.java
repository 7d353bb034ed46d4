// Starts the app in its host, Robolectric, with the simulated box: prints the texts on the screen and writes a PNG of the window under target/. Run: mvn -q -B test-compile exec:exec
package com.solvinia.ptonbluetooth.sim;

import com.solvinia.ptonbluetooth.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        SimulatedBox box = new SimulatedBox("Force-SIM01", "00:11:22:33:AA:01");
        box.addSensor("1", "BK-2", "S001", "1000", "N", "2");
        box.addSensor("41", "GS-50", "D007", "50", "mm", "3");
        MainActivity activity = Phone.start().get();
        Phone.idle(300);
        box.advertise();
        Phone.idle(0);
        System.out.println("=== The screen after the start ===");
        System.out.println(Phone.screenText(activity));
        File png = new File("target/app-start.png");
        Phone.picture(activity.getWindow().getDecorView(), png);
        System.out.println("=== Window picture: " + png.getAbsolutePath());
    }
}
