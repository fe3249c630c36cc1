/*
 * Holds one GradientDrawable per view for a solid color with rounded corners.
 */
package com.lorvelix.fit.common.utils.superView.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * R系列控件的背景: 纯色加圆角
 */
public class RBaseHelper {
    private final View view;
    private final GradientDrawable background = new GradientDrawable();

    public RBaseHelper(View view) {
        this.view = view;
    }

    public void setBackgroundColorNormal(int color) {
        background.setColor(color);
        // Only setting the color attaches the drawable to the view, so a radius set on its own
        // shows nothing until a color is set.
        view.setBackground(background);
    }

    public void setCornerRadius(float radius) {
        background.setCornerRadius(radius);
    }
}
