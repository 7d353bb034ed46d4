/*
 * Static helpers that turn strings and objects into numbers without throwing on bad input, and
 * that format doubles to a fixed number of decimals.
 */
package com.solvinia.ptonbluetooth.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值转换工具：空或无效的输入得 0，小数按位数四舍五入，总用 '.'，不用科学计数法
 */
public class ObjectHelper {

    public static int toInt(String s) {
        if (s == null) return 0;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            // Example: 3.7 fails integer parsing, is read as a double and cut to 3; -3.7 gives -3,
            // and abc gives 0.
            return (int) toDouble(s);
        }
    }

    public static double toDouble(String s) {
        if (s == null) return 0;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        return o == null ? 0 : toDouble(o.toString());
    }

    public static double toDouble(double v, int xsw) {
        return toDouble(toXSWDoubleString(v, xsw));
    }

    public static String toXSWDoubleString(double v, int xsw) {
        if (Double.isNaN(v) || Double.isInfinite(v)) return String.valueOf(v);
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 2.345 at 2
        // decimals gives 2.35. NaN and the infinities come back as their usual text.
        return BigDecimal.valueOf(v).setScale(xsw, RoundingMode.HALF_UP).toPlainString();
    }

    public static Double DoubleMax(Double a, Double b) {
        return Math.max(a, b);
    }

    public static Double DoubleMin(Double a, Double b) {
        return Math.min(a, b);
    }

    public static boolean isNumeric(String s) {
        // Accepts an optional minus sign, digits and an optional fraction, e.g. -1.5. Values such
        // as 1., .5, +1 and 1e3 are rejected.
        return s != null && s.matches("-?\\d+(\\.\\d+)?");
    }
}
