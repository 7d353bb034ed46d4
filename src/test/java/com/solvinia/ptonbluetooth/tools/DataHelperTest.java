/*
 * Unit tests for DataHelper's static device and statistics helpers. Device tests set the static
 * mCurDevice, and the @After hook clears it. The statistics tests build CheckBean rows with the
 * row helper. They check how the single-channel, multi-channel and six-channel builders turn those
 * rows into StatisticsBean lists.
 */
package com.solvinia.ptonbluetooth.tools;

import com.solvinia.ptonbluetooth.model.CheckBean;
import com.solvinia.ptonbluetooth.model.ChooseDeviceBean;
import com.solvinia.ptonbluetooth.model.ForceSensorBean;
import com.solvinia.ptonbluetooth.model.StatisticsBean;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DataHelperTest {

    @After
    public void resetDevice() {
        // mCurDevice is static, so clearing it keeps one test's device out of the next test.
        DataHelper.mCurDevice = null;
    }

    /**
     * v needs at least three values, and any length above three must be six, since v[3] to v[5]
     * are then read.
     */
    private static CheckBean row(String index, String point, String... v) {
        CheckBean c = new CheckBean();
        c.setIndex(index);
        c.setPoint(point);
        c.setValue1(v[0]);
        c.setValue2(v[1]);
        c.setValue3(v[2]);
        if (v.length > 3) {
            c.setValue4(v[3]);
            c.setValue5(v[4]);
            c.setValue6(v[5]);
        }
        return c;
    }

    /** 设备类型取名字第一个 '-' 之前的部分 */
    @Test
    public void deviceTypeAndChannelsComeFromTheNamePrefix() {
        // With no device chosen, as the @After hook leaves it, the device type falls back to
        // "Force".
        assertEquals("Force", DataHelper.getDeviceType());
        String[][] cases = {{"Force-01", "Force", "1"}, {"Force3CH-01", "Force3CH", "3"},
                {"Force6CH-A-B", "Force6CH", "6"}, {"Force2CH-01", "Force2CH", "2"}, {"Torque-01", "Torque", "1"}};
        for (String[] c : cases) {
            DataHelper.mCurDevice = new ChooseDeviceBean(c[0], null, false);
            assertEquals(c[1], DataHelper.getDeviceType());
            assertEquals(c[0], Integer.parseInt(c[2]), DataHelper.getMultSelDeviceChannelNum());
            // A device counts as multi-select exactly when its channel count is not 1.
            assertEquals(c[0], !"1".equals(c[2]), DataHelper.isMultSelDevice());
            assertFalse(DataHelper.isBigValDevice());
        }
        DataHelper.mCurDevice = new ChooseDeviceBean("ForceP-01", null, false);
        assertTrue(DataHelper.isBigValDevice());
    }

    @Test
    public void statisticsRowsSkipEmptyPointsAndKeepEmptyValuesUnset() {
        ForceSensorBean bean = new ForceSensorBean();
        bean.setXSW("3");
        List<CheckBean> rows = Arrays.asList(row("1", "100", "99", "", "101"),
                row("2", "", "1", "1", "1"), row("3", "200", "200", "200", "200"));
        List<StatisticsBean> out = DataHelper.genStatisticsData(bean, rows);
        // Row 2 is dropped for its empty point; row 1's average uses only 99 and 101, which gives
        // 100.000 with XSW 3.
        assertEquals(2, out.size());
        assertEquals(100.0, out.get(0).getPoint(), 0);
        assertEquals("99.0/--/101.0", out.get(0).getResult());
        assertEquals("100.000", out.get(0).getAvgEx());
        assertEquals(200.0, out.get(1).getPoint(), 0);
        // Without a sensor bean the decimals default to 2.
        assertEquals(2, DataHelper.genStatisticsData(null, rows).get(0).getXsw());
    }

    /** 多通道：Value1 存 Val1，Deviation1 存 Val2，Total1 存 Val3 */
    @Test
    public void multiChannelStatisticsMapValueDeviationAndTotal() {
        CheckBean c = row("4", "10", "10.5", "", "");
        c.setDeviation1("0.3");
        c.setTotal1("20.1");
        List<StatisticsBean> out = DataHelper.genMultStatisticsData(null, Arrays.asList(c, row("5", "", "1", "", "")));
        assertEquals(1, out.size());
        StatisticsBean s = out.get(0);
        assertEquals("4", s.getIndex());
        assertEquals(10.0, s.getPoint(), 0);
        assertEquals(10.5, s.getVal1(), 0);
        assertEquals(0.3, s.getVal2(), 0);
        assertEquals(20.1, s.getVal3(), 0);
        // The multi-channel result shows only Val1, not the slash-joined triple of single-channel
        // rows; row 5 was dropped for its empty point.
        assertEquals("10.5", s.getResult());
    }

    /** 六通道：第一行 value1 为空即结束 */
    @Test
    public void ch6StatisticsStopAtTheFirstEmptyFirstValue() {
        // Every row here has an empty point, yet this builder does not skip rows for that.
        List<CheckBean> rows = Arrays.asList(row("1", "", "1", "2", "3", "4", "5", "6"),
                row("2", "", "7", "", "", "", "", ""), row("3", "", "", "9", "9", "9", "9", "9"),
                row("4", "", "10", "10", "10", "10", "10", "10"));
        List<StatisticsBean> out = DataHelper.genCh6StatisticsData(null, rows);
        // Row 3's empty first value ends the list, so the full row 4 is never read.
        assertEquals(2, out.size());
        StatisticsBean s = out.get(0);
        assertEquals(Arrays.asList(1.0, 2.0, 3.0, 4.0, 5.0, 6.0),
                Arrays.asList(s.getVal1(), s.getVal2(), s.getVal3(), s.getVal4(), s.getVal5(), s.getVal6()));
        assertEquals(7.0, out.get(1).getVal1(), 0);
        // An empty value becomes NaN, not zero.
        assertTrue(Double.isNaN(out.get(1).getVal2()));
    }
}
