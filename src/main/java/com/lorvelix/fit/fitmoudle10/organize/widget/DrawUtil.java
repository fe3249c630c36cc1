/*
 * Converts dip and sp values to pixels using a shared static density that starts at 1; dip2px
 * rounds while sp2px truncates.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

public class DrawUtil {
    public static float sDensity = 1;
    public static int sWidthPixels;
    public static int sHeightPixels;

    public static int dip2px(float dipValue) {
        return (int) (dipValue * sDensity + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int)(spValue * sDensity);
    }
}
