/*
 * Parses decimal strings into BigDecimal through one private helper, then compares them, converts
 * one to a float or multiplies two with half-up rounding.
 */
package cn.mibetia.supersdk.demo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Arithmetic on decimal strings. An empty or non-numeric string counts as 0.
 */
public class MathUtil {

    public static boolean lt(String a, String b) {
        return toBigDecimal(a).compareTo(toBigDecimal(b)) < 0;
    }

    public static float stringToFloat(String value) {
        return toBigDecimal(value).floatValue();
    }

    /**
     * For example, multiply("12.34", "100", 0) is 1234.
     */
    public static BigDecimal multiply(String a, String b, int scale) {
        // setScale rounds the exact product, so multiply("0.5", "0.5", 1) turns 0.25 into 0.3.
        return toBigDecimal(a).multiply(toBigDecimal(b)).setScale(scale, RoundingMode.HALF_UP);
    }

    /**
     * Null, or text that BigDecimal rejects after trimming, gives zero, so lt("abc", "1") is true.
     */
    private static BigDecimal toBigDecimal(String value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
