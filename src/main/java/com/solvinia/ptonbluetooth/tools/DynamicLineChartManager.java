/*
 * Drives a live MPAndroidChart line chart with one data set that grows by one point per addEntry
 * call. The constructor styles the chart, and the first addEntry, or an explicit initChart, builds
 * the data set and LineData and starts the clock. Each point's x value is its position in the set,
 * and timeList holds one label at the same position, which the x-axis formatter reads back; a
 * label is filled only when the elapsed whole second changes. Limit lines, the y-axis label count
 * and the description go to the same chart and are redrawn at once.
 */
package com.solvinia.ptonbluetooth.tools;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 实时曲线 方便曲线更改风格，参数等
 */
public class DynamicLineChartManager {

    private LineChart lineChart;
    private YAxis leftAxis;                //左侧Y轴
    private XAxis xAxis;

    private LineDataSet lineDataSet;    //曲线实体
    private List<ILineDataSet> lineDataSets = new ArrayList<>();        //曲线数据集合

    private LineData lineData;

    private int mColor;
    private String mName;

    /**
     * Wall-clock milliseconds when initChart last ran; addEntry measures elapsed time from it.
     */
    private long mBeginTime;//曲线开始时间
    /**
     * Elapsed milliseconds of the last labelled point; initChart sets -1000 so that the first
     * point always falls in a different whole second.
     */
    private long mLastTime;//上次标注时间的时刻
    private SimpleDateFormat df = new SimpleDateFormat("mm:ss");//时间格式化
    /**
     * One label per entry, aligned by index with the entry x values; an empty string marks an
     * unlabelled point.
     */
    private List<String> timeList = new ArrayList<>();

    /**
     * mName and mColor are assigned after initLineChart, which does not read them; initChart does,
     * so the data set is built only when it or addEntry runs.
     */
    public DynamicLineChartManager(LineChart mChart, String name, int color) {
        lineChart = mChart;
        leftAxis = lineChart.getAxisLeft();
        xAxis = lineChart.getXAxis();

        initLineChart();

        this.mName = name;
        this.mColor = color;
    }

    /**
     * 初始化LineChart
     */
    private void initLineChart() {
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setDrawMarkers(true);
        lineChart.setDrawGridBackground(false);
        YAxis rightYAxis = lineChart.getAxisRight();
        rightYAxis.setEnabled(false); //设置图表右边的y轴禁用
        lineChart.setDrawBorders(false);//边框
        Legend l = lineChart.getLegend();
        l.setEnabled(false);//不展示

        //———————X轴———————
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴位置
        xAxis.setGranularity(1f);//设置x轴的间隔，若数据是1,2,3...这样的不设置不会显示数据缺失
        xAxis.setLabelCount(8);//设置x轴坐标显示的数量。
        xAxis.setDrawGridLines(false);
        // Truncates the x value to an int and returns the timeList label at that index; positions
        // outside the list, such as axis values past the last point, show the bare index.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try{
                    int index = (int)value;
                    if(index < timeList.size() && index >= 0)
                        return timeList.get(index);
                    else return String.valueOf(index);
                }catch (Exception e){
                    return "";
                }
            }
        });

        //———————Y轴———————
        leftAxis.setDrawGridLines(false);
    }

    /**
     * 初始化曲线
     * @param lineName
     */
    private void initLineDataSet(String lineName, int color) {
        // Replaces both the data set and the LineData; the new LineData goes onto the chart empty,
        // and ensureSingleLineData attaches the data set on the next addEntry.
        lineDataSet = new LineDataSet(null, lineName);
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(1.5f);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setHighLightColor(color);
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置曲线

        //展示数据
        lineData = new LineData();
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try{
                    return "" + value;
                }catch (Exception e){
                    return "";
                }
            }
        });
        lineChart.setData(lineData);
    }

    /**
     * 65432 ms gives "65.432" and 5 ms gives "0.005"; the millisecond part is zero-padded to three
     * digits.
     */
    private String getTimeString(long time){
        long s = time / 1000;
        long ms = time % 1000;
        return "" + s + "." + String.format("%03d", ms);
    }

    /**
     * Builds the chart data on first use and attaches the data set only when the LineData holds
     * none, so repeated calls never add a second set and index 0 in addEntry refers to
     * lineDataSet.
     */
    private LineDataSet ensureSingleLineData(){
        if(lineDataSet == null){
            initChart();
        }
        if(lineDataSet == null){
            return null;
        }
        if(lineData == null){
            lineData = new LineData();
            lineChart.setData(lineData);
        }
        if(lineData.getDataSetCount() == 0){
            lineData.addDataSet(lineDataSet);
        }
        return lineDataSet;
    }

    public void addEntry(double res) {
        LineDataSet dataSet = ensureSingleLineData();
        if(dataSet == null){
            return;
        }
        // After initChart, a point at 200 ms compares second 0 with -1 and gets "0.200", one at
        // 700 ms is still in second 0 and gets an empty label, and one at 1100 ms reaches second 1
        // and gets "1.100".
        long time = System.currentTimeMillis() - mBeginTime;
        String strTime = getTimeString(time);
        if(time / 1000 == mLastTime / 1000){
            timeList.add("");
        }else{//每秒
            timeList.add(strTime);
            mLastTime = time;
        }

        // The x value is the entry count before adding, so it equals the index of the label just
        // appended to timeList.
        Entry entry = new Entry(dataSet.getEntryCount(), (float) res);
        lineData.addEntry(entry, 0);

        lineData.notifyDataChanged();   //通知数据更新
        lineChart.notifyDataSetChanged();    //通知数据已经改变
        // Shows between 3 and 8 x units and scrolls so the view starts four points before the end,
        // keeping the newest points in sight.
        lineChart.setVisibleXRange(3, 8);
        lineChart.moveViewToX(lineData.getEntryCount()-4);
    }

    /**
     * Restarts the timing and labels and sets a new LineData, so earlier entries no longer appear
     * on the chart. The first entry after it is labelled.
     */
    public void initChart(){
        mBeginTime = System.currentTimeMillis();
        mLastTime = -1000;
        initLineDataSet(mName, mColor);
        timeList.clear();
    }
    /**
     * Returns without change when max is below min; otherwise it applies the label count unforced
     * and redraws.
     */
    public void setYAxis(float max, float min, int labelCount) {
        if (max < min) {
            return;
        }

        leftAxis.setLabelCount(labelCount, false);//标签数量

        lineChart.invalidate();
    }

    /**
     * 设置高限制线
     *
     * @param high
     * @param name
     */
    public void setHightLimitLine(float high, String name, int color) {
        // Each call adds another limit line to the left axis and none are removed here, so
        // repeated calls stack lines.
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * 设置低限制线
     *
     * @param low
     * @param name
     */
    public void setLowLimitLine(int low, String name) {
        // Takes an int level and sets no colour, so this line uses the library's default colour.
        if (name == null) {
            name = "低限制线";
        }
        LimitLine lowLimit = new LimitLine(low, name);
        lowLimit.setLineWidth(4f);
        lowLimit.setTextSize(10f);
        leftAxis.addLimitLine(lowLimit);
        lineChart.invalidate();
    }

    /**
     * 设置描述信息
     *
     * @param str
     */
    public void setDescription(String str) {
        // Replaces the chart's description with a new one carrying only the text, so its other
        // settings are the library defaults.
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }
}
