// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay), written from this app's calls: the chart's description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String mText = "";

    public void setText(String text) {
        mText = text;
    }
}
