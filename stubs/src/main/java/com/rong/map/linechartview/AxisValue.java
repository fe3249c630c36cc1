// Stand-in for the line chart library's AxisValue (com.rong.map, not served): one tick of an axis and its label.
package com.rong.map.linechartview;

public class AxisValue {
    float value;
    String label;

    public AxisValue(float value) {
        this.value = value;
    }

    public AxisValue setLabel(String label) {
        this.label = label;
        return this;
    }
}
