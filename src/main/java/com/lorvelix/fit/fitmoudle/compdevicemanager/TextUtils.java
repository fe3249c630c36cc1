/*
 * Supplies typefaces for numeric text. It renders numbers by swapping each digit for an entry of
 * BaseApplication.typeFaceList, then sets the bold or Impact typeface.
 */
package com.lorvelix.fit.fitmoudle.compdevicemanager;

import android.graphics.Typeface;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;

/**
 * 数字字体工具类
 */
public class TextUtils {

    public static Typeface getFontFace() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getFontFaceImpact() {
        return Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf");
    }

    public static Typeface getFontFaceByWM() {
        return Typeface.DEFAULT_BOLD;
    }

    /**
     * 数字逐位映射为 typeFaceList 中的字符后显示
     */
    public static void setFontFaceText(TextView textView, String number) {
        StringBuilder text = new StringBuilder();
        // An ASCII digit c maps to index c - '0', so "12次" becomes typeFaceList[1],
        // typeFaceList[2], then "次" unchanged. number must not be null.
        for (char c : number.toCharArray())
            text.append(Character.isDigit(c) ? BaseApplication.typeFaceList[c - '0'] : String.valueOf(c));
        textView.setTypeface(getFontFace());
        textView.setText(text);
    }

    /**
     * 勋章图上的训练次数
     */
    public static void setMedalTrainNumber(TextView textView, String number) {
        setFontFaceText(textView, number);
        // Runs after setFontFaceText so the Impact typeface replaces the bold one set there. The
        // font asset is loaded anew on each call.
        textView.setTypeface(getFontFaceImpact());
    }
}
