// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay), written from this app's calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
