// Stand-in for the line chart library's PointValue (com.rong.map, not served): one point of a line, with its label.
package com.rong.map.linechartview;

public class PointValue {
    float x;
    float y;
    String label;

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    // No animation here: the point moves to its target at once.
    public PointValue setTarget(float targetX, float targetY) {
        x = targetX;
        y = targetY;
        return this;
    }

    public PointValue setLabel(String label) {
        this.label = label;
        return this;
    }
}
