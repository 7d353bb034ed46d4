// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay), written from this app's calls: a marked value line on an axis.
package com.github.mikephil.charting.components;

public class LimitLine {

    private final float mLimit;
    private final String mLabel;
    private float mLineWidth;
    private float mTextSize;
    private int mLineColor;
    private int mTextColor;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
