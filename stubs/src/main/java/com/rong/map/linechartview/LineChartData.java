// Stand-in for the line chart library's LineChartData (com.rong.map, not served): the lines, the axes and the
// look of the value labels.
package com.rong.map.linechartview;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class LineChartData {
    List<Line> lines = new ArrayList<>();
    Axis axisXBottom;
    Axis axisYLeft;
    int labelBackgroundColor = Color.TRANSPARENT;
    int labelTextColor = Color.DKGRAY;
    Typeface labelTypeface = Typeface.DEFAULT;

    public List<Line> getLines() {
        return lines;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines == null ? new ArrayList<Line>() : lines;
    }

    public void setAxisXBottom(Axis axisXBottom) {
        this.axisXBottom = axisXBottom;
    }

    public void setAxisYLeft(Axis axisYLeft) {
        this.axisYLeft = axisYLeft;
    }

    public void setValueLabelBackgroundColor(int color) {
        labelBackgroundColor = color;
    }

    // The label background is always the colour set above.
    public void setValueLabelBackgroundAuto(boolean auto) {
    }

    public void setValueLabelsTextColor(int color) {
        labelTextColor = color;
    }

    public void setValueLabelTypeface(Typeface typeface) {
        labelTypeface = typeface;
    }
}
