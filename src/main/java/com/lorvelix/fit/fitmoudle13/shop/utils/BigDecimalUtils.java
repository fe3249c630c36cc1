/*
 * Does decimal arithmetic on doubles and numeric strings with BigDecimal, rounding half up
 * wherever a scale is given. Double inputs go through Double.toString first, so a value such as
 * 0.1 is used as the decimal 0.1 rather than its exact binary value. Double results are converted
 * back with doubleValue.
 */
package com.lorvelix.fit.fitmoudle13.shop.utils;

import java.math.BigDecimal;

/**
 * 由于Java的简单类型不能够精确的对浮点数进行运算，
 * 这个工具类提供精确的浮点数运算，包括加减乘除和四舍五入。
 */
public class BigDecimalUtils {

    /**
     * 提供精确的加法运算。
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static double add(double v1,double v2){
        // For example, add(0.1, 0.2) gives 0.3, where plain 0.1 + 0.2 gives 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的加法运算
     */
    public static double add(double v1,double v2,int scale){
        // Only a negative scale is rejected; a scale of 0 rounds to a whole number.
        if(scale<0){
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // For example, add(1.005, 2.0, 2) sums to 3.005 and rounds half up to 3.01.
        return b1.add(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 比较两个数的大小：
     * @param n1 第一个数
     * @param n2 第二个数
     * @return n1大于n2时返回true
     */
    public static boolean compare(String n1,String n2){
        // Both strings are parsed as BigDecimal, so a non-numeric string throws
        // NumberFormatException. compareTo ignores scale, so "1.0" against "1.00" is equal and
        // gives false.
        BigDecimal b1 = new BigDecimal(n1);
        BigDecimal b2 = new BigDecimal(n2);
        if(b1.compareTo(b2)>0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，
     * 由scale参数指定精度，以后的数字四舍五入。
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1,double v2,int scale){
        if(scale<0){
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The quotient is rounded half up to scale digits, for example div(10, 3, 2) = 3.33 and
        // div(2, 3, 2) = 0.67. A zero divisor throws ArithmeticException.
        return b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的乘法运算。
     */
    public static double mul(double v1,double v2){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供四舍五入的精确的乘法运算。
     */
    public static double mul(double v1,double v2,int scale){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // The product passes through double before round scales it, and a negative scale is
        // rejected inside round. For example, mul(1.15, 3.0, 1) gives 3.45, which rounds to 3.5.
        return round(b1.multiply(b2).doubleValue(),scale);
    }

    /**
     * 提供精确的乘法运算
     */
    public static String mul(String n1,String n2,int scale){
        if(scale<0){
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(n1);
        BigDecimal b2 = new BigDecimal(n2);
        // toString keeps trailing zeros of the scaled value, so mul("2.5", "4", 2) gives "10.00".
        return  b1.multiply(b2).setScale(scale,BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     * @param v 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v,int scale){
        if(scale<0){
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b = new BigDecimal(Double.toString(v));
        // For example, round(2.345, 2) gives 2.35, because 2.345 is taken as the decimal text from
        // Double.toString.
        return b.setScale(scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     * @param v    需要四舍五入的数字
     * @param scale    小数点后保留几位
     * @return    四舍五入后的结果
     */
    public static String round(String v,int scale){
        if(scale<0){
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b = new BigDecimal(v);
        // The result keeps the requested digits as text, so round("2", 2) gives "2.00".
        return b.setScale(scale,BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的减法运算。
     */
    public static double sub(double v1,double v2){
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // For example, sub(1.0, 0.9) gives 0.1 rather than 0.09999999999999998.
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算
     */
    public static double sub(double v1,double v2,int scale){
        if(scale<0){
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // For example, sub(5.0, 1.255, 2) gives 3.745, which rounds half up to 3.75.
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
