// Stand-in for the line chart library's LineChartView (com.rong.map, not served): draws the lines, points, value
// labels, Y grid lines and axis labels of its LineChartData across its whole width (no zoom, scroll or touch).
package com.rong.map.linechartview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class LineChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineChartData data;
    private float left, top, right, bottom;
    private float[] xRange, yRange;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineChartData(LineChartData data) {
        this.data = data;
        invalidate();
    }

    // Touch, zoom, scroll and viewport settings have no effect here.
    public void setInteractive(boolean interactive) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    public void setScrollEnabled(boolean enabled) {
    }

    public void setValueSelectionEnabled(boolean enabled) {
    }

    public void setViewportCalculationEnabled(boolean enabled) {
    }

    public void setValueTouchEnabled(boolean enabled) {
    }

    private float[] range(Axis axis, boolean isX) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        if (axis != null) for (AxisValue v : axis.values) { min = Math.min(min, v.value); max = Math.max(max, v.value); }
        for (Line line : data.lines) for (PointValue p : line.values) {
            float v = isX ? p.x : p.y;
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        if (min > max) return new float[]{0, 1};
        return min == max ? new float[]{min - 1, max + 1} : new float[]{min, max};
    }

    private float px(float x) {
        return left + (x - xRange[0]) / (xRange[1] - xRange[0]) * (right - left);
    }

    private float py(float y) {
        return bottom - (y - yRange[0]) / (yRange[1] - yRange[0]) * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float d = getResources().getDisplayMetrics().density;
        left = getPaddingLeft() + 36 * d;
        top = getPaddingTop() + 20 * d;
        right = getWidth() - getPaddingRight() - 16 * d;
        bottom = getHeight() - getPaddingBottom() - 32 * d;
        xRange = range(data.axisXBottom, true);
        yRange = range(data.axisYLeft, false);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTypeface(data.labelTypeface);
        if (data.axisYLeft != null) {
            for (AxisValue v : data.axisYLeft.values) {
                float y = py(v.value);
                if (data.axisYLeft.hasLines) {
                    Path grid = new Path();
                    grid.moveTo(left, y);
                    grid.lineTo(right, y);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(d);
                    paint.setColor(data.axisYLeft.lineColor);
                    paint.setPathEffect(data.axisYLeft.pathEffect);
                    canvas.drawPath(grid, paint);
                    paint.setPathEffect(null);
                }
                text(canvas, v.label, left - 4 * d, y + 4 * d, Paint.Align.RIGHT, 0xff999999, 0);
            }
        }
        if (data.axisXBottom != null) {
            for (AxisValue v : data.axisXBottom.values) {
                if (v.label == null) continue;
                String[] rows = v.label.split("\n");
                for (int i = 0; i < rows.length; i++)
                    text(canvas, rows[i], px(v.value), bottom + (14 + 12 * i) * d, Paint.Align.CENTER, 0xff999999, 0);
            }
        }
        for (Line line : data.lines) drawLine(canvas, line, d);
    }

    private void drawLine(Canvas canvas, Line line, float d) {
        List<PointValue> points = line.values;
        if (points.isEmpty()) return;
        Path path = new Path();
        path.moveTo(px(points.get(0).x), py(points.get(0).y));
        for (int i = 1; i < points.size(); i++) {
            float x0 = px(points.get(i - 1).x), y0 = py(points.get(i - 1).y), x1 = px(points.get(i).x), y1 = py(points.get(i).y);
            if (line.cubic) path.cubicTo((x0 + x1) / 2, y0, (x0 + x1) / 2, y1, x1, y1);
            else path.lineTo(x1, y1);
        }
        if (line.filled) {
            Path fill = new Path(path);
            fill.lineTo(px(points.get(points.size() - 1).x), bottom);
            fill.lineTo(px(points.get(0).x), bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(new LinearGradient(0, top, 0, bottom, line.gradientStart,
                    line.gradientToTransparent ? line.gradientEnd : line.gradientStart, Shader.TileMode.CLAMP));
            canvas.drawPath(fill, paint);
            paint.setShader(null);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line.strokeWidth * d);
        paint.setColor(line.color);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (PointValue p : points) {
            paint.setColor(line.pointColor);
            canvas.drawCircle(px(p.x), py(p.y), line.pointRadius * d, paint);
            if (line.hasLabels) text(canvas, p.label, px(p.x), py(p.y) - (line.pointRadius + 4) * d, Paint.Align.CENTER, data.labelTextColor, data.labelBackgroundColor);
        }
    }

    private void text(Canvas canvas, String text, float x, float y, Paint.Align align, int color, int background) {
        if (text == null || text.isEmpty()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(align);
        if (background != 0) {
            float w = paint.measureText(text), l = align == Paint.Align.CENTER ? x - w / 2 : align == Paint.Align.RIGHT ? x - w : x;
            paint.setColor(background);
            canvas.drawRect(l - 2, y - paint.getTextSize(), l + w + 2, y + 4, paint);
        }
        paint.setColor(color);
        canvas.drawText(text, x, y, paint);
    }
}
