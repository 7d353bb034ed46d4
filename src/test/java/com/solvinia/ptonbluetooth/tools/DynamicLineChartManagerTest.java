/*
 * Checks, on a real LineChart under Robolectric, that DynamicLineChartManager appends each added
 * value as the next entry of the chart's first data set, with x counting up from 0. It also checks
 * that initChart empties the data and starts x at 0 again. The second test draws the chart into a
 * bitmap to show that the entries are really painted in the colour given to the manager, which
 * needs native graphics.
 */
package com.solvinia.ptonbluetooth.tools;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DynamicLineChartManagerTest {

    @Test
    public void eachValueBecomesTheNextEntryUntilInitChart() {
        LineChart chart = new LineChart(RuntimeEnvironment.getApplication());
        DynamicLineChartManager manager = new DynamicLineChartManager(chart, "v", Color.BLUE);
        manager.addEntry(1.5);
        manager.addEntry(-2);

        ILineDataSet set = chart.getData().getDataSets().get(0);
        // Two calls give two entries, so the second sits at index 1 with x 1 and y -2; the int -2
        // is passed as a double.
        assertEquals(2, set.getEntryCount());
        assertEquals(1f, set.getEntryForIndex(1).getX(), 0);
        assertEquals(-2f, set.getEntryForIndex(1).getY(), 0);

        // initChart starts an empty data set, whose first entry is at x 0 again.
        manager.initChart();
        // An entry count of 0 rather than 2 shows that initChart drops the earlier entries instead
        // of keeping them.
        assertEquals(0, chart.getData().getEntryCount());
        manager.addEntry(3);
        assertEquals(0f, chart.getData().getDataSets().get(0).getEntryForIndex(0).getX(), 0);
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void chartBitmapShowsTheLine() {
        LineChart chart = new LineChart(RuntimeEnvironment.getApplication());
        DynamicLineChartManager manager = new DynamicLineChartManager(chart, "v", Color.BLUE);
        // Measured and laid out at 200 by 100 before any drawing, so that getChartBitmap has a
        // real area to paint into.
        chart.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 200, 100);
        Bitmap empty = chart.getChartBitmap();
        manager.addEntry(1);
        manager.addEntry(5);
        manager.addEntry(2);
        Bitmap drawn = chart.getChartBitmap();

        // With no entries, not one pixel is exactly blue. After the values 1, 5 and 2 are added,
        // the line must cover more than 50 of the 20000 pixels.
        assertEquals(0, countBlue(empty));
        assertTrue(countBlue(drawn) > 50);
    }

    /**
     * Counts only pixels exactly equal to opaque Color.BLUE, so anti-aliased edge pixels in
     * blended shades are not counted.
     */
    private static int countBlue(Bitmap bitmap) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == Color.BLUE) n++;
        return n;
    }
}
