/*
 * Static helpers for body metrics and prices: BMI from weight and height given as strings or
 * floats, the weight range for a healthy BMI at a given height, two labels chosen from the same
 * BMI bands, and a price string. Null or empty inputs count as 0. Other non-numeric strings make
 * Float.valueOf throw NumberFormatException.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class Fit10Utils {

    public static float getBMI(String weight, String height) {
        float weightFloat;
        float heightFloat;
        if (StringUtils.isNull(weight)) {
            weightFloat = 0;
        } else {
            weightFloat = Float.valueOf(weight);
        }
        if (StringUtils.isNull(height)) {
            heightFloat = 0;
        } else {
            heightFloat = Float.valueOf(height);
        }
        return getBMI(weightFloat, heightFloat);
    }

    /**
     * Weight in kg and height in cm: for 70 and 175, 175 * 1.75 / 100 = 3.0625 and 70 / 3.0625 =
     * 22.857, rounded to 22.9. Returns 0.0 unless both are positive.
     */
    public static float getBMI(float weight, float height) {
        float bmiNum = 0;
        if (weight > 0 && height > 0) {
            // height is in centimetres
            bmiNum = weight / (height * (height / 100) / 100);
        }
        return new BigDecimal(bmiNum).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 获取BMI 建议体重
     */
    public static String getAdviceWight(String height) {
        if (StringUtils.isNull(height)) {
            height = "0";
        }
        // Weights giving BMI 18.5 and 25 at this height: for 170 cm, 18.5 * 2.89 = 53.465 and 25 *
        // 2.89 = 72.25, giving "53.5kg - 72.3kg".
        float tempWeightFlg = new BigDecimal(18.5 * Float.valueOf(height) / 100.0 * Float.valueOf(height) / 100.0).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        float maxWeightFlg = new BigDecimal(25f * Float.valueOf(height) / 100f * Float.valueOf(height) / 100f).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.format("%skg - %skg", tempWeightFlg, maxWeightFlg);
    }

    public static String getBodyStates(String bmiNum) {
        String result = "";
        float value;
        if (StringUtils.isNull(bmiNum)) {
            value = 0;
        } else {
            value = Float.valueOf(bmiNum);
        }
        // Rounded to one decimal before the bands are checked, so 18.54 becomes 18.5 and falls in
        // the lowest band.
        float bmi = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        // Bands are up to 18.5, above 18.5 to 25, above 25 to 28, above 28 to 32, and above 32;
        // each returns a string resource.
        if (bmi <= 18.5) {
            result = UseStringUtils.getStr(R.string.c_32_1);
        } else if (bmi > 18.5f && bmi <= 25) {
            result = UseStringUtils.getStr(R.string.c_32_2);
        } else if (bmi > 25 && bmi <= 28) {
            result = UseStringUtils.getStr(R.string.c_32_3);
        } else if (bmi > 28 && bmi <= 32) {
            result = UseStringUtils.getStr(R.string.c_32_4);
        } else if (bmi >= 32) {
            result = UseStringUtils.getStr(R.string.c_32_5);
        }
        return result;
    }

    public static String getSuggestTarget(String bmiNum) {

        String result = "";
        float value;
        if (StringUtils.isNull(bmiNum)) {
            value = 0;
        } else {
            value = Float.valueOf(bmiNum);
        }
        float bmi = new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        // Same bands as getBodyStates, but each returns fixed text; the two bands above 28 return
        // the same text.
        if (bmi <= 18.5) {
            result = "塑形、增肌";
        } else if (bmi > 18.5f && bmi <= 25) {
            result = "塑形";
        } else if (bmi > 25 && bmi <= 28) {
            result = "减脂、塑形";
        } else if (bmi > 28 && bmi <= 32) {
            result = "减脂";
        } else if (bmi >= 32) {
            result = "减脂";
        }
        return result;
    }

    /**
     * Prints a yen/yuan sign and always two decimals, so 3.5 becomes "¥3.50"; on any formatting
     * exception it returns the zero amount.
     */
    public static String convertPrice(double value) {
        DecimalFormat decimalFormat = null;
        try {
            decimalFormat = new DecimalFormat("\u00a50.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String p = decimalFormat.format(value);
            return p;
        } catch (Exception e) {
            LogUtils.e(e);
            return "\u00a50.00";
        }
    }
}
