/*
 * Turns weight records into line-chart data. Each added record gets the next x index, an x-axis
 * label chosen by tabType, and a point whose target y is the weight, while setRangeY widens a
 * shared y range. weightModels, axisValuesX and values grow together, so one index addresses the
 * same record in all three lists; indexOf and setData rely on this. A "±" suffix on a weight is
 * split off before parsing and kept in strBodyFatJson.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.rong.map.linechartview.AxisValue;
import com.rong.map.linechartview.PointValue;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntweightData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeightReformer3  extends BaseReformer implements Serializable {

    public static final int DATE = 0;
    public static final int MONTH = 1;
    public static final int YEAR = 2;
    public int tabType = DATE;
    public int min = 0;
    public int max = 0;
    public int ySpace = 0;

    public String lastRecordDate;
    public List<WeightModel2> weightModels = new ArrayList<>();
    public List<AxisValue> axisValuesX = new ArrayList<AxisValue>();
    // 分段数据
    public List<PointValue> values = new ArrayList<PointValue>();
    public boolean haveDate = false;

    public WeightReformer3(int type) {
        tabType = type;
    }

    public void addData(EntweightData data) {
        // Float.parseFloat throws on a null or non-numeric weight; zero or negative weights are
        // dropped before anything is recorded or passed on.
        float weight = Float.parseFloat(data.weight);
        if(weight <= 0) {
            return;
        }

        WeightModel2 weightModel2 = new WeightModel2();
        weightModel2.recordDate = data.recordDate;
        // The suffix is added only when dataJson is not null per StringUtils.isNull, so "70.5"
        // with dataJson "1.2" becomes "70.5±1.2", which addData below splits apart again.
        weightModel2.weight = (data.weight) + (StringUtils.isNull(data.dataJson)?"":("±" + data.dataJson));
        weightModel2.girthType = "0";
        weightModel2.setDMY(weightModel2.recordDate);
        addData(weightModel2);
        WeightCommender.getInstance().addWeight(weightModel2);
    }

    public void addData(WeightModel2 weightModel2) {
        // Read before weightModels.add below, so the first record gets index 0 and the index
        // matches its position in all three lists.
        int index = weightModels.size();
        float weightNumber = Float.parseFloat(convertWeight(weightModel2.weight));
        AxisValue axisValueX = new AxisValue(index);
        axisValueX.setLabel(getLabel(weightModel2));
        axisValuesX.add(axisValueX);
        setRangeY(convertWeight(weightModel2.weight));
        PointValue pointValueNormal = new PointValue(index, 0);
        pointValueNormal.setTarget(index, weightNumber).setLabel(convertWeight(weightModel2.weight));

        values.add(pointValueNormal);

        weightModel2.strBodyFatJson = getDataJson(weightModel2.weight);
        weightModels.add(weightModel2);
        haveDate = true;
    }

    private String convertWeight(String weightStr) {
        // Keeps only the part before "±", e.g. "70.5±1.2" gives "70.5"; a string without "±" comes
        // back unchanged.
        if(weightStr.contains("±")) {
            String[] values = weightStr.split("±");
            weightStr = values[0];
        }
        return weightStr;
    }
    private String getDataJson(String weightStr) {
        if(weightStr.contains("±")) {
            String[] values = weightStr.split("±");
            // String.split drops trailing empty parts, so "70.5±" yields one element and the
            // result is "".
            if(values.length > 1) {
                return values[1];
            } else {
                return "";
            }
        } else {
            return "";
        }
    }
    private String getLabel(WeightModel2 weightModel2) {
        String label = "";
        // Any tabType other than MONTH or YEAR gets the day label, the same as DATE.
        switch (tabType) {
            case WeightReformer3.DATE:
                label = ChartViewManager.getAxisXLabelDate(weightModel2);
                break;
            case WeightReformer3.MONTH:
                label = ChartViewManager.getAxisXLabelMonth(weightModel2);
                break;
            case WeightReformer3.YEAR:
                label = ChartViewManager.getAxisXLabelYear(weightModel2);
                break;
            default:
                label = ChartViewManager.getAxisXLabelDate(weightModel2);
                break;
        }
        return label;

    }

    /**
     * Matches on recordDate and returns the first hit; with no match the result is -1.
     */
    public int indexOf(WeightModel2 weightModel2) {
        // A null recordDate on the argument throws inside the loop; the exception is logged and -1
        // is returned, as for no match.
        try {
            for (int i = 0; i < weightModels.size(); i++) {
                if (weightModel2.recordDate.equals(weightModels.get(i).recordDate)) {
                    return i;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

        return -1;
    }

    public void replaceAll(List<WeightModel2> weightModelList) {
        reset();
        for (WeightModel2 wm: weightModelList) {
            addData(wm);
        }
    }

    private void reset() {
        lastRecordDate = "";
        weightModels.clear();
        min = 0;
        max = 0;
        ySpace = 0;
        axisValuesX.clear();
        values.clear();
        haveDate = false;
    }

    public void setData(WeightModel2 weightModel2) {
        int position = indexOf(weightModel2);
        if (position < 0) {
            return;
        }
        float weightFloat = Float.parseFloat(convertWeight(weightModel2.weight));
        // The range only widens here, so replacing a weight with a smaller one does not pull max
        // back down.
        setRangeY(convertWeight(weightModel2.weight));
        values.get(position).setTarget(position, weightFloat).setLabel(convertWeight(weightModel2.weight));
        // Only the part before "±" is stored, while strBodyFatJson keeps the value set in addData.
        weightModels.get(position).weight = convertWeight(weightModel2.weight);
    }

    // 计算y轴范围
    public void setRangeY(String weightStr) {
        float weightNumber = Float.parseFloat(weightStr);
        // 筛选所有分段中最大和最小值. min,max为过程值
        if (this.min == 0) {
            min = ChartViewManager.getYMin(weightNumber);
        } else {
            min = Math.min(min, ChartViewManager.getYMin(weightNumber));
        }
        max = Math.max(max, ChartViewManager.getYMax(weightNumber));
        // Integer division into four steps, e.g. min 50 and max 80 give ySpace 7.
        ySpace = (max - min) / 4;
    }
}
