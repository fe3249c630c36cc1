/*
 * Static helpers for a single-line chart. initChartView sets interaction flags once,
 * getLineChartData builds a dataset holding one styled yellow line, and replaceChartData later
 * swaps that line's points in place, keeping its styling. Two switch tables map the seven
 * measurement names to codes "0" to "6" and back, and getSurroundRange gives a default Y-axis span
 * per code. getYMax and getYMin round axis bounds outward to multiples of 4, and three formatters
 * build two-line X-axis labels from WeightModel2 date fields.
 */
package com.lorvelix.fit.fitmoudle10.organize.manager;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

import com.rong.map.linechartview.Line;
import com.rong.map.linechartview.LineChartData;
import com.rong.map.linechartview.LineChartView;
import com.rong.map.linechartview.PointValue;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.util.ArrayList;
import java.util.List;

/**
 * LineChartView相关控制类
 */
public class ChartViewManager {
    /**
     * Viewport calculation is turned off, so the caller has to set the visible range itself, for
     * example from getSurroundRange or getYMin/getYMax. Scrolling works but zoom does not, and
     * value selection is on while value touch is off.
     */
    public static void initChartView(LineChartView chartView) {
        chartView.setInteractive(true);
        chartView.setZoomEnabled(false);
        chartView.setScrollEnabled(true);
        chartView.setValueSelectionEnabled(true);
        chartView.setViewportCalculationEnabled(false);
        chartView.setBackgroundColor(Color.WHITE);
        chartView.setValueTouchEnabled(false);
    }

    /**
     * Returns a new dataset with exactly one line, and replaceChartData relies on that line being
     * at index 0.
     */
    @NonNull
    public static LineChartData getLineChartData(List<PointValue> pointValues) {
        //数据
        Line line = new Line(pointValues).setColor(Color.parseColor("#ffd208"))
                .setCubic(true);
        line.setFilled(true);//设置折线阴影
        line.setPointRadius(3);
        line.setHasGradientToTransparent(true);
        line.setPointColor(Color.parseColor("#ffd208"));
        line.setPointBitmap(true);//设置圆点样式为图片
        // The end colour is the same hue with a zero alpha byte, so the fill fades from solid
        // yellow to fully transparent.
        line.setGradientColors(Color.parseColor("#ffd208"), Color.parseColor("#00ffd208"));//渐变色
        line.setStrokeWidth(2);//线条粗细
        line.setHasLabels(true);
        List<Line> lineList = new ArrayList<>();//存入数据
        lineList.add(line);
        LineChartData chartData = new LineChartData();
        chartData.setValueLabelBackgroundColor(Color.TRANSPARENT);//提示框字体后面的背景色
        chartData.setValueLabelBackgroundAuto(false);
        chartData.setValueLabelsTextColor(Color.parseColor("#313131"));//提示框字体颜色
        chartData.setLines(lineList);//数据集合

        chartData.setValueLabelTypeface(Typeface.DEFAULT);//设置显示字体
        return chartData;
    }

    /**
     * Replaces only the points of the first line, so colours, gradient and labels set by
     * getLineChartData remain. It throws if chartData has no lines, so it expects data built by
     * getLineChartData.
     */
    public static void replaceChartData(LineChartData chartData, List<PointValue> pointValues) {
        Line originLine = chartData.getLines().get(0);

        originLine.setValues(pointValues);
    }

    //图表名称转换为key
    public static String weightChartNameConvertCode(String chartName){
        String code;
        // Names outside the seven listed map to an empty string. A null chartName throws
        // NullPointerException, because a String switch calls hashCode.
        switch (chartName){
            case "体重":
                code = "0";
                break;
            case "臂围":
                code = "1";
                break;
            case "胸围":
                code = "2";
                break;
            case "腰围":
                code = "3";
                break;
            case "臀围":
                code = "4";
                break;
            case "大腿围":
                code = "5";
                break;
            case "小腿围":
                code = "6";
                break;
            default:
                code = "";
                break;
        }
        return code;
    }

    /**
     * Inverse of weightChartNameConvertCode for codes "0" to "6". Any other code yields an empty
     * string, and a null code throws, as in any String switch.
     */
    public static String weightCordConvertChartName(String code) {
        String chartName;
        switch (code){
            case "0":
                chartName = "体重";
                break;
            case "1":
                chartName = "臂围";
                break;
            case "2":
                chartName = "胸围";
                break;
            case "3":
                chartName = "腰围";
                break;
            case "4":
                chartName = "臀围";
                break;
            case "5":
                chartName = "大腿围";
                break;
            case "6":
                chartName = "小腿围";
                break;
            default:
                chartName = "";
        }
        return chartName;
    }

    // 返回的int[]中第一个值为Yaxis起始点，第二个值为Yaxis终点
    public static int[] getSurroundRange(String surroundCode){
        // Every branch assigns a fresh two-element array, so the result is never null. Element 0
        // is the axis start and element 1 the axis end.
        int[] range = null;
        switch (surroundCode){
            case "0":// 体重
                range = new int[]{30, 150};
                break;
            case "1":// 臂围
                range = new int[]{15, 100};
                break;
            case "2":// 胸围
                range = new int[]{50, 150};
                break;
            case "3":// 腰围
                range = new int[]{30, 150};
                break;
            case "4":// 臀围
                range = new int[]{50, 150};
                break;
            case "5":// 大腿围
                range = new int[]{20, 150};
                break;
            case "6":// 小腿围
                range = new int[]{30, 150};
                break;
            // Unknown codes, including an empty string from the name conversion, fall back to the
            // same 30 to 150 span as weight.
            default:
                range = new int[]{30, 150};
        }
        return range;
    }

    @NonNull
    public static String getAxisXLabelYear(WeightModel2 item) {
        // Each label puts the period on the first line and the year on the second, because the
        // format contains a newline.
        return String.format("第%s季度\n%s", item.quarter, item.year);
    }

    @NonNull
    public static String getAxisXLabelMonth(WeightModel2 item) {
        return String.format("%s月\n%s", item.month, item.year);
    }

    @NonNull
    public static String getAxisXLabelDate(WeightModel2 item) {
        // Day labels read month/date; for example, month 5 and date 12 give "5/12" above the year.
        return String.format("%s/%s\n%s", item.month, item.date, item.year);
    }

    /**
     * 为了保证取到 4的倍数 所以做如下处理
     */
    public static int getYMax(float max){
        // Rounds up to the next multiple of 4. For example, 37.5 % 4 = 1.5, so 37.5 - 1.5 + 4 =
        // 40, while an exact 40 stays 40.
        return max%4 == 0 ? (int)max:(int)(max-max%4+4);
    }

    public static int getYMin(float min){
        // Rounds down to a multiple of 4: 37.5 becomes 36 and 33 becomes 32. Because both bounds
        // are multiples of 4, their span is one as well.
        return min%4 == 0?(int)min:(int)(min-min%4);
    }
}
