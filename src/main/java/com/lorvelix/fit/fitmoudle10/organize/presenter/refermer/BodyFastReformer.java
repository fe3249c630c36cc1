/*
 * Builds a line-chart series of body-fat values. Each record is reduced to a number and appended
 * at the next x index as an axis label and a point, and the record itself goes into
 * bodyFastModels, while setRangeY widens the shared min, max and ySpace bounds. The EntweightData
 * overload filters and wraps a raw record, passes it to the WeightModel2 overload, then hands it
 * to WeightCommender. replaceAll rebuilds everything from a list after reset, and setData changes
 * an existing point found by recordDate; bodyFastModels, axisValuesX and values stay
 * index-aligned, so a record's position is also its x value.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.google.gson.Gson;
import com.rong.map.linechartview.AxisValue;
import com.rong.map.linechartview.PointValue;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntweightData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormItemModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.UserDataModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BodyFastReformer extends BaseReformer implements Serializable {

    public static final int DATE = 0;//天
    public static final int MONTH = 1;//月
    public static final int YEAR = 2;//年
    /**
     * Chooses the x-axis label format in getLabel; any value other than the three constants falls
     * back to the date format.
     */
    public int tabType = DATE;

    public List<WeightModel2> bodyFastModels = new ArrayList<>();

    /**
     * A min of 0 is read as unset by setRangeY, so the first value replaces it.
     */
    public int min = 0;
    public int max = 0;
    public int ySpace = 0;
    public List<AxisValue> axisValuesX = new ArrayList<>();
    public List<PointValue> values = new ArrayList<>();

    public boolean haveDate = false;

    public String lastRecordDate;

    public BodyFastReformer(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Empty JSON, JSON with no matching item, or a value of 0 or less ends the call without adding
     * anything; a non-numeric extracted value makes Float.parseFloat throw.
     */
    public void addData(com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntweightData model) {
        String strV = convertWeightValue(model.dataJson);
        float v = StringUtils.isNull(strV) ? 0 : Float.parseFloat(strV);
        if (v <= 0) {
            return;
        }

        WeightModel2 weightModel = new WeightModel2();
        weightModel.recordDate = model.recordDate;
        // Stores the raw JSON, not the extracted number; the other addData overload extracts it
        // again.
        weightModel.weight = model.dataJson;
        weightModel.girthType = "7";
        weightModel.setDMY(weightModel.recordDate);

        // The chart series is updated before WeightCommender receives the record.
        addData(weightModel);

        WeightCommender.getInstance().addBodyFast(weightModel);
    }

    public void addData(WeightModel2 weightModel) {
        // x is read before the add, so the first record sits at 0 and the second at 1, which keeps
        // all three lists aligned.
        int x = bodyFastModels.size();
        String strW = convertWeightValue(weightModel.weight);
        float w = Float.parseFloat(strW);
        // 初始化日期
        AxisValue axisValue = new AxisValue(x);
        axisValue.setLabel(getLabel(weightModel));
        axisValuesX.add(axisValue);

        setRangeY(strW);
        // 添加点
        values.add(new PointValue(x, 0).setTarget(x, w).setLabel(strW));
        // 添加数据
        weightModel.strBodyFatJson = weightModel.weight;
        bodyFastModels.add(weightModel);

        haveDate = true;
    }

    private String getLabel(WeightModel2 weightModel) {
        String ret = "";
        switch (tabType) {
            case DATE:
                ret = ChartViewManager.getAxisXLabelDate(weightModel);
                break;
            case MONTH:
                ret = ChartViewManager.getAxisXLabelMonth(weightModel);
                break;
            case YEAR:
                ret = ChartViewManager.getAxisXLabelYear(weightModel);
                break;
            default:
                ret = ChartViewManager.getAxisXLabelDate(weightModel);
                break;
        }
        return ret;
    }

    /**
     * Clears all state first, so the result reflects only this list, in its order.
     */
    public void replaceAll(List<WeightModel2> bodyFastModelList) {
        reset();
        for (WeightModel2 model : bodyFastModelList) {
            addData(model);
        }
    }

    /**
     * Unlike addData, the weight is parsed directly with no JSON extraction, so it must already be
     * a number string; an unknown recordDate leaves everything unchanged.
     */
    public void setData(WeightModel2 weightModel) {
        int index = indexOf(weightModel);
        if (index < 0) {
            return;
        }
        float w = Float.parseFloat(weightModel.weight);

        // Bounds only widen here, so replacing a value never narrows min or max.
        setRangeY(weightModel.weight);

        values.get(index).setTarget(index, w).setLabel(weightModel.weight);
        bodyFastModels.get(index).weight = weightModel.weight;
    }

    /**
     * Matches on recordDate and returns the first hit; with no match the result is -1.
     */
    private int indexOf(WeightModel2 weightModel) {
        int ret = -1;
        // A null recordDate on the argument throws inside the loop; the catch logs it and -1 is
        // returned.
        try {
            for (int i = 0; i < bodyFastModels.size(); i++){
                if (weightModel.recordDate.equals(bodyFastModels.get(i).recordDate)) {
                    ret = i;
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return ret;
    }

    private void reset() {
        lastRecordDate = "";
        bodyFastModels.clear();
        // Zero restores the unset state that setRangeY checks for.
        min = 0;
        max = 0;
        ySpace = 0;
        axisValuesX.clear();
        values.clear();
        haveDate = false;
    }

    private void setRangeY(String strW) {
        float w = Float.parseFloat(strW);
        // Because 0 means unset, a computed minimum of 0 is overwritten by the next value.
        if (this.min == 0){
            this.min = ChartViewManager.getYMin(w);
        }else{
            this.min = Math.min(this.min, ChartViewManager.getYMin(w));
        }
        this.max = Math.max(this.max, ChartViewManager.getYMax(w));
        // Integer division over four intervals: min 10 and max 31 give ySpace (31-10)/4 = 5.
        this.ySpace = (max - min) / 4;
    }

    private String convertWeightValue(String json){
        String weight = "";
        if (!StringUtils.isNull(json)){
            try {
                UserDataModel userDataModel = new Gson().fromJson(json, UserDataModel.class);
                // Takes the first item whose type is "bodyfat" or "4"; if no item matches, the
                // result stays empty.
                if (null != userDataModel && null != userDataModel.jsonArr && userDataModel.jsonArr.size() != 0) {
                    for (NormItemModel normItemModel : userDataModel.jsonArr) {
                        if ("bodyfat".equals(normItemModel.type) || "4".equals(normItemModel.type)) {
                            weight = normItemModel.value;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e("体脂率Json：", "无需解析的场合");
                // Input that is not a JSON object, such as a bare number string, makes Gson throw,
                // so the input itself is returned unchanged.
                weight = json;
            }
        }
        return weight;
    }
}
