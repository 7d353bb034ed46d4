/*
 * Checks how StatisticsBean formats the average, repeatability and deviation, including a bean
 * that has no readings.
 */
package com.solvinia.ptonbluetooth.model;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StatisticsBeanTest {

    @Test
    public void averageRepeatabilityAndDeviationOfTheSetReadings() {
        StatisticsBean s = new StatisticsBean();
        s.setPoint(100.0);
        s.setVal1(99);
        s.setVal2(100);
        s.setVal3(101);
        assertEquals("99.0/100.0/101.0", s.getResult());
        assertEquals("100.00", s.getAvgEx());
        assertEquals("2.00", s.getCFXWC());
        // Deviation is (point − average) / average: a point of 100 against an average of 100 gives
        // 0.00%, and against 98 below it gives 2.041%.
        assertEquals("0.00%", s.getDeviationEx());

        StatisticsBean one = new StatisticsBean();
        // The decimals default to 2 and become 3 here, which also sets the precision of the
        // percentage.
        one.setXsw(3);
        one.setPoint(100.0);
        one.setVal1(98);
        assertEquals("98.0/--/--", one.getResult());
        assertEquals("98.000", one.getAvgEx());
        assertEquals("0.000", one.getCFXWC());
        assertEquals("2.041%", one.getDeviationEx());
    }

    /** 没有读数时不抛异常；"NaN" 让 ExportExcel 留空单元格 */
    @Test
    public void noReadingsGiveNaNWithoutThrowing() {
        StatisticsBean s = new StatisticsBean();
        s.setPoint(100.0);
        assertTrue(s.getAvg().isNaN());
        assertEquals("NaN", s.getAvgEx());
        // With no readings the repeatability is a plain "0" with no decimals, and getDeviationEx
        // is called only to show that it does not throw.
        assertEquals("0", s.getCFXWC());
        s.getDeviationEx();
        assertEquals("--/--/--", s.getResult());
    }
}
