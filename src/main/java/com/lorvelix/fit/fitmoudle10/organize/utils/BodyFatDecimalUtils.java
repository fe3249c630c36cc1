/*
 * Does float arithmetic through BigDecimal, so results follow decimal rather than binary rounding.
 * Each float goes through Float.toString first, which makes 0.1f exactly 0.1 instead of its binary
 * expansion. Methods that take a scale round half up to that many decimals, and the String
 * variants take and return decimal text.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import java.math.BigDecimal;

public class BodyFatDecimalUtils {
    public static float add(float v1, float v2) {
        // Example: add(0.1f, 0.2f) sums 0.1 and 0.2 exactly to 0.3, and floatValue then gives
        // 0.3f.
        return new BigDecimal(Float.toString(v1)).add(new BigDecimal(Float.toString(v2))).floatValue();
    }

    public static float sub(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).subtract(new BigDecimal(Float.toString(v2))).floatValue();
    }

    public static float mul(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).multiply(new BigDecimal(Float.toString(v2))).floatValue();
    }

    public static float div(float v1, float v2, int scale) {
        if (scale < 0) throw new IllegalArgumentException("The scale must be a positive integer or zero");
        // Rounds half up at the given scale, so div(1, 3, 2) gives 0.33 and div(2, 3, 2) gives
        // 0.67. A zero divisor throws ArithmeticException.
        return new BigDecimal(Float.toString(v1)).divide(new BigDecimal(Float.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float round(float v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b = new BigDecimal(Float.toString(v));
        // Example: round(2.345f, 2) reads "2.345" and rounds it to 2.35.
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static String round(String v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        // v must be text that BigDecimal accepts; otherwise NumberFormatException is thrown.
        BigDecimal b = new BigDecimal(v);
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal res = new BigDecimal(v1).multiply(new BigDecimal(v2));
        return res.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static float mul(float v1, float v2, int scale) {
        BigDecimal res = new BigDecimal(Float.toString(v1)).multiply(new BigDecimal(Float.toString(v2)));
        // Rounds the product after converting it to float, not the exact product. A negative scale
        // throws only inside round.
        return round(res.floatValue(), scale);
    }

    public static float add(float v1, float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal res = new BigDecimal(Float.toString(v1)).add(new BigDecimal(Float.toString(v2)));
        return res.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float sub(float v1, float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal res = new BigDecimal(Float.toString(v1)).subtract(new BigDecimal(Float.toString(v2)));
        return res.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static boolean compare(String str1, String str2) {
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        // True only when str1 is strictly greater. compareTo ignores scale, so "1.0" against "1"
        // counts as equal and gives false.
        return b1.compareTo(b2) > 0 ? true : false;
    }
}
