// Stand-in for MPAndroidChart 3.1 (com.github.PhilJay), written from this app's calls: a plain View drawing each data set as a polyline.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Holds its LineData and axes and draws the entries in view as one line per data set, scaled to
 * fill the view. With a visible x range set, the entries from the left edge (moveViewToX) to
 * that edge plus the range are in view; otherwise all of them.
 */
public class LineChart extends View {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private LineData mData;

    /**
     * These flags are only stored: this stub has no touch, drag or pinch handling, markers, grid
     * background or borders, all of which MPAndroidChart acts on.
     */
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDrawMarkers = true;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;

    private float mVisibleXRangeMax;
    private float mLeftX;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * Only redraws; MPAndroidChart also recomputes its axis ranges here, while this stub works out
     * the ranges again on each draw.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * At most maxXRange of x is in view; the smallest range is not used.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMax = maxXRange;
        invalidate();
    }

    /**
     * Puts the left edge of the view at xValue (not before 0).
     */
    public void moveViewToX(float xValue) {
        mLeftX = Math.max(0f, xValue);
        invalidate();
    }

    /**
     * The chart as drawn now, on a white ground unless the view has a background.
     */
    public Bitmap getChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getBackground() == null) {
            canvas.drawColor(Color.WHITE);
        }
        draw(canvas);
        return bitmap;
    }

    private boolean inView(Entry e) {
        return mVisibleXRangeMax <= 0 || (e.getX() >= mLeftX && e.getX() <= mLeftX + mVisibleXRangeMax);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, whereas MPAndroidChart shows its no-data text.
        if (mData == null) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!inView(e)) continue;
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        if (mVisibleXRangeMax > 0) {
            minX = mLeftX;
            maxX = mLeftX + mVisibleXRangeMax;
        }
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY > minY ? maxY - minY : 1f;
        float density = getResources().getDisplayMetrics().density;
        float pad = 8 * density;
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        // Only the lines are drawn; the axes, grid lines, limit lines, legend, description,
        // circles and value labels that MPAndroidChart also draws are skipped.
        for (ILineDataSet set : mData.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (!inView(e)) continue;
                float px = pad + (e.getX() - minX) / spanX * w;
                float py = pad + h - (e.getY() - minY) / spanY * h;
                if (first) {
                    path.moveTo(px, py);
                    first = false;
                } else {
                    path.lineTo(px, py);
                }
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, mPaint);
        }
    }
}
