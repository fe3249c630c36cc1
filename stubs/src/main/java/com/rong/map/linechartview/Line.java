// Stand-in for the line chart library's Line (com.rong.map, not served): the points of one line and how it is drawn.
package com.rong.map.linechartview;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Line {
    List<PointValue> values;
    int color = Color.DKGRAY;
    int pointColor = Color.DKGRAY;
    int pointRadius = 3;
    int strokeWidth = 2;
    boolean cubic;
    boolean filled;
    boolean gradientToTransparent;
    boolean hasLabels;
    int gradientStart;
    int gradientEnd = Color.TRANSPARENT;

    public Line(List<PointValue> values) {
        setValues(values);
    }

    public Line setValues(List<PointValue> values) {
        this.values = values == null ? new ArrayList<PointValue>() : values;
        return this;
    }

    public Line setColor(int color) {
        this.color = color;
        gradientStart = color;
        return this;
    }

    public Line setCubic(boolean cubic) {
        this.cubic = cubic;
        return this;
    }

    public Line setFilled(boolean filled) {
        this.filled = filled;
        return this;
    }

    public Line setPointRadius(int pointRadius) {
        this.pointRadius = pointRadius;
        return this;
    }

    public Line setHasGradientToTransparent(boolean gradientToTransparent) {
        this.gradientToTransparent = gradientToTransparent;
        return this;
    }

    public Line setPointColor(int pointColor) {
        this.pointColor = pointColor;
        return this;
    }

    // Points are drawn as filled circles; no bitmap is used.
    public Line setPointBitmap(boolean pointBitmap) {
        return this;
    }

    public Line setGradientColors(int start, int end) {
        gradientStart = start;
        gradientEnd = end;
        return this;
    }

    public Line setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public Line setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
        return this;
    }
}
