/*
 * Does double arithmetic through BigDecimal values built from each number's Double.toString form,
 * then converts the result back to double.
 */
package com.cyrovia.util;

import java.math.BigDecimal;

/**
 * 由于Java的简单类型不能够精确的对浮点数进行运算，这个工具类提供精
 * 确的浮点数运算，包括加减乘除。
 */

public class DecimalMath {
    /**
     * 提供精确的加法运算。
     */
    public static double add2(double v1, double v2) {
        // Double.toString gives the short decimal form, so 0.1 + 0.2 is summed as 0.1 and 0.2 and
        // returns 0.3; NaN or infinity makes the constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。
     */
    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     */
    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算。 当发生除不尽的情况时精确到小数点以后10位，以后的数字四舍五入。
     */
    public static double divide2(double v1, double v2) {
        return divideWithScale(v1, v2, 10);
    }

    /**
     * 提供（相对）精确的除法运算。 当发生除不尽的情况时由scale参数指定精度，以后的数字四舍五入。
     */
    public static double divideWithScale(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // A zero divisor throws ArithmeticException; the quotient is rounded half up at scale
        // places, e.g. 2 / 3 with scale 2 gives 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
