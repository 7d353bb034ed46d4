/*
 * Plain JUnit checks of ObjectHelper's number handling. Formatting gives fixed decimals with
 * half-up rounding and a '.' separator, parsing turns bad input into zero, and isNumeric accepts
 * only plain decimals.
 */
package com.solvinia.ptonbluetooth.tools;

import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ObjectHelperTest {

    /** 帧里的数值：固定小数位、四舍五入、'.'、不用科学计数法，NaN 不抛异常 */
    @Test
    public void formatsFixedDecimalsHalfUpWithDotAndNoExponent() {
        Locale saved = Locale.getDefault();
        // Germany's locale uses ',' as the decimal separator. The output must still use '.', and
        // the old default is restored in finally so later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            // The double 1.005 is stored a little below 1.005, yet it rounds to 1.01. This shows
            // the rounding works from the decimal form of the value.
            assertEquals("1.01", ObjectHelper.toXSWDoubleString(1.005, 2));
            // 2.5 gives 3, so ties round up, not to the even neighbour.
            assertEquals("3", ObjectHelper.toXSWDoubleString(2.5, 0));
            assertEquals("5", ObjectHelper.toXSWDoubleString(5, 0));
            assertEquals("1.500", ObjectHelper.toXSWDoubleString(1.5, 3));
            assertEquals("0.000003000000000", ObjectHelper.toXSWDoubleString(3e-6, 15));
            assertEquals("100000000000000000000", ObjectHelper.toXSWDoubleString(1e20, 0));
            assertEquals("NaN", ObjectHelper.toXSWDoubleString(Double.NaN, 2));
            // Only checks that infinity does not throw; the text it returns is not asserted.
            ObjectHelper.toXSWDoubleString(Double.POSITIVE_INFINITY, 2);
            assertEquals(1.23, ObjectHelper.toDouble(1.23456, 2), 0);
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void parsesEmptyOrBadInputAsZero() {
        assertEquals(0, ObjectHelper.toInt(""));
        assertEquals(0, ObjectHelper.toInt(null));
        assertEquals(0, ObjectHelper.toInt("abc"));
        // Spaces are trimmed, and decimal text such as "3.0" still yields the int 3.
        assertEquals(12, ObjectHelper.toInt(" 12 "));
        assertEquals(3, ObjectHelper.toInt("3.0"));
        assertEquals(0, ObjectHelper.toDouble(""), 0);
        assertEquals(0, ObjectHelper.toDouble((String) null), 0);
        // "1,5x" gives 0 rather than 1, so a string that cannot be fully parsed yields nothing
        // from its leading digits.
        assertEquals(0, ObjectHelper.toDouble("1,5x"), 0);
        assertEquals(-2.5, ObjectHelper.toDouble(" -2.5"), 0);
        // The Object overload takes both a boxed Integer and a StringBuilder holding "2.5".
        assertEquals(1, ObjectHelper.toDouble((Object) 1), 0);
        assertEquals(2.5, ObjectHelper.toDouble((Object) new StringBuilder("2.5")), 0);
    }

    /** ExportExcel 把 isNumeric 为真的单元格交给 Double.parseDouble */
    @Test
    public void isNumericAcceptsOnlyPlainDecimals() {
        assertTrue(ObjectHelper.isNumeric("12"));
        assertTrue(ObjectHelper.isNumeric("-1.50"));
        for (String s : new String[]{"", "NaN", "2.0%", "--/1.0/--", "1.2.3", "abc"}) {
            assertFalse(s, ObjectHelper.isNumeric(s));
        }
    }
}
