/*
 * Gives MineOrderActivity's color animation its in-between colors, computed from two Integer color
 * values and the animator's fraction.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.animation.TypeEvaluator;

class MineOrderActivity$ArgbColorEvaluator implements TypeEvaluator {
    final MineOrderActivity activity;

    MineOrderActivity$ArgbColorEvaluator(MineOrderActivity activity) {
        super();
        this.activity = activity;
    }

    // Interpolates each ARGB channel of the two colors separately
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startColor = ((Integer)startValue).intValue();
        // Each channel is start plus the difference times fraction, cut toward zero. From
        // 0xFF000000 to 0xFFFFFFFF at 0.5, red is 0 + (int)127.5 = 127, giving 0xFF7F7F7F; from
        // red 255 to 0 it is 255 + (int)-127.5 = 128.
        int alpha = (startColor >> 24 & 255) + ((int)(((float)((((Integer)endValue).intValue() >> 24 & 255) - (startColor >> 24 & 255))) * fraction));
        int red = (startColor >> 16 & 255) + ((int)(((float)((((Integer)endValue).intValue() >> 16 & 255) - (startColor >> 16 & 255))) * fraction));
        int green = (startColor >> 8 & 255) + ((int)(((float)((((Integer)endValue).intValue() >> 8 & 255) - (startColor >> 8 & 255))) * fraction));
        int blue = (startColor & 255) + ((int)(((float)((((Integer)endValue).intValue() & 255) - (startColor & 255))) * fraction));
        return Integer.valueOf(alpha << 24 | red << 16 | green << 8 | blue);
    }
}
