// Stand-in for the line chart library's Axis (com.rong.map, not served): the ticks of an axis and how its grid lines look.
package com.rong.map.linechartview;

import android.graphics.Color;
import android.graphics.PathEffect;

import java.util.ArrayList;
import java.util.List;

public class Axis {
    List<AxisValue> values = new ArrayList<>();
    boolean hasLines;
    int lineColor = Color.LTGRAY;
    PathEffect pathEffect;

    public Axis() {
    }

    public Axis(List<AxisValue> values) {
        setValues(values);
    }

    public Axis setValues(List<AxisValue> values) {
        this.values = values == null ? new ArrayList<AxisValue>() : values;
        return this;
    }

    public Axis setHasLines(boolean hasLines) {
        this.hasLines = hasLines;
        return this;
    }

    // Labels are drawn level; tilting is not done here.
    public Axis setHasTiltedLabels(boolean hasTiltedLabels) {
        return this;
    }

    public Axis setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public Axis setPathEffect(PathEffect pathEffect) {
        this.pathEffect = pathEffect;
        return this;
    }
}
