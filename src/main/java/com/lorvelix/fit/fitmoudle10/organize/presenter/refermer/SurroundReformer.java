/*
 * Keeps a separate line-chart series for each girth type in surroundMap, keyed by the type string.
 * Each SurroundModel holds index-aligned axis labels, points and source records, plus its own y
 * bounds. addData appends at the next x index, setData rewrites the point whose recordDate
 * matches, and setRangeY widens that type's bounds. The EntweightData overload wraps a raw record
 * before appending it and then passes it to WeightCommender.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.rong.map.linechartview.AxisValue;
import com.rong.map.linechartview.PointValue;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.presenter.DimensionPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntweightData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurroundReformer extends BaseReformer implements Serializable{

    public Map<String, SurroundModel> surroundMap = new HashMap<>();

    public String lastRecordDate;

    /**
     * Pre-creates entries for keys "1" to "6", so lookups on them never return null even before
     * any data arrives.
     */
    public SurroundReformer() {
        checkMap("1");
        checkMap("2");
        checkMap("3");
        checkMap("4");
        checkMap("5");
        checkMap("6");
    }

    // 添加数据
    public void addData(WeightModel2 weightModel) {
        // Creates the entry for an unseen type, so any girthType can be added and each later get
        // returns non-null.
        checkMap(weightModel.girthType);

        // The current size becomes the new x, so each type's series starts at 0.
        int size = surroundMap.get(weightModel.girthType).weightModel2s.size();
        float w = Float.parseFloat(weightModel.weight);
        // 初始化日期
        AxisValue axisValue = new AxisValue(size);
        axisValue.setLabel(ChartViewManager.getAxisXLabelDate(weightModel));
        surroundMap.get(weightModel.girthType).axisValuesX.add(axisValue);

        setRangeY(weightModel.weight, weightModel.girthType);
        // 添加点
        surroundMap.get(weightModel.girthType).values.add(new PointValue(size, w).setLabel(weightModel.weight));
        // 添加数据
        surroundMap.get(weightModel.girthType).weightModel2s.add(weightModel);

        surroundMap.get(weightModel.girthType).haveData = true;
    }

    /**
     * data.weight is parsed directly, with no JSON extraction; a value of 0 or less is ignored,
     * and a non-numeric string makes Float.parseFloat throw.
     */
    public void addData(String type, EntweightData data) {
        float v = Float.parseFloat(data.weight);
        if (v <= 0) {
            return;
        }

        WeightModel2 weightModel = new WeightModel2();
        weightModel.recordDate = data.recordDate;
        weightModel.weight = data.weight;
        weightModel.girthType = type;
        weightModel.setDMY(weightModel.recordDate);

        addData(weightModel);

        // The record reaches WeightCommender only after its chart entry is added.
        WeightCommender.getInstance().addSurround(weightModel);
    }

    /**
     * Searches by recordDate within this type only; an unknown date or type changes nothing.
     */
    public void setData(WeightModel2 weightModel) {
        int index = indexOf(weightModel);
        if (index < 0)
            return;
        float w = Float.parseFloat(weightModel.weight);

        // Bounds only widen, so a changed value never narrows min or max.
        setRangeY(weightModel.weight, weightModel.girthType);

        surroundMap.get(weightModel.girthType).values.get(index).setTarget(index, w).setLabel(weightModel.weight);
        surroundMap.get(weightModel.girthType).weightModel2s.get(index).weight = weightModel.weight;
    }

    /**
     * Builds a new DimensionPresenter on each call, with the application context and a null second
     * argument, and returns its getShowLst result.
     */
    public List<String> getSurroundCtrlList() {
        return new DimensionPresenter(BaseApplication.appliContext, null).getShowLst();
    }

    /**
     * Searches only the list for this girth type. With no match, or if the lookup throws, the
     * result is -1.
     */
    public int indexOf(WeightModel2 weightModel) {
        int ret = -1;
        try {
            // indexOf does not call checkMap: for a type with no entry, get returns null, the
            // access throws, and the catch yields -1.
            for (int i = 0; i < surroundMap.get(weightModel.girthType).weightModel2s.size(); i++){
                if (weightModel.recordDate.equals(surroundMap.get(weightModel.girthType).weightModel2s.get(i).recordDate)) {
                    ret = i;
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return ret;
    }

    /**
     * Idempotent: an existing entry is left untouched, and a new one gets three empty lists so
     * later adds need no null checks.
     */
    private void checkMap(String girthType) {
        if (!surroundMap.containsKey(girthType)) {
            SurroundModel surroundModel = new SurroundModel();
            surroundModel.axisValuesX = new ArrayList<>();
            surroundModel.values = new ArrayList<>();
            surroundModel.weightModel2s = new ArrayList<>();
            surroundMap.put(girthType, surroundModel);
        }
    }

    public void setRangeY(String strW, String girthType) {
        checkMap(girthType);
        float w = Float.parseFloat(strW);
        // A min of 0 counts as unset, so the first value sets it; for example, a per-type min of
        // 10 and max of 31 give ySpace (31-10)/4 = 5 by integer division.
        if (surroundMap.get(girthType).min == 0){
            surroundMap.get(girthType).min = ChartViewManager.getYMin(w);
        }else{
            surroundMap.get(girthType).min = Math.min(surroundMap.get(girthType).min, ChartViewManager.getYMin(w));
        }
        surroundMap.get(girthType).max = Math.max(surroundMap.get(girthType).max, ChartViewManager.getYMax(w));
        surroundMap.get(girthType).ySpace = (surroundMap.get(girthType).max - surroundMap.get(girthType).min) / 4;
    }

    /**
     * Inner non-static class, so each instance is tied to its enclosing SurroundReformer.
     */
    public class SurroundModel implements Serializable {
        public int min = 0;
        public int max = 0;
        public int ySpace = 0;
        /**
         * These lists are null until checkMap assigns them.
         */
        public List<AxisValue> axisValuesX;
        public List<PointValue> values;
        public boolean haveData = false;
        public ArrayList<WeightModel2> weightModel2s;
    }
}
