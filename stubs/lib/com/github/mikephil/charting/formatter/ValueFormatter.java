// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay), written from this app's calls: turns an axis or data value into its label.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
