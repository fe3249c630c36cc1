/*
 * Keeps one WeightReformer3 per chart tab and supplies the current tab's data and y-axis to the
 * view. The cache is filled lazily: setCurrentTabType builds month data for tab 1 and year data
 * for tab 2 the first time each is selected, while tab 0 is never built here and must be stored
 * through putReformer before addWeight, refreshDate or the axis methods use it. addWeight saves a
 * new weight, updates the cached tab-0 data for a date already on record, and reports the change
 * to the user and the API. The inherited presenter supplies getAxisY and apiPresenter.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.util.SparseArray;

import com.rong.map.linechartview.Axis;
import com.rong.map.linechartview.AxisValue;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.dialog.WeightDialog;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer3;
import com.lorvelix.fit.fitmoudle10.organize.utils.DateUtils10;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeightPresenter1 extends WeightPresenter{
    /**
     * Key into reformerMap; addWeight resets it to 0 after each new entry.
     */
    private int currentTabType;
    /**
     * Cached reformers by tab type; an entry, once stored, is reused until putReformer replaces
     * it.
     */
    private SparseArray<WeightReformer3> reformerMap;

    public WeightPresenter1(FitInterfaceUtils.UIInitListener uiInitListener) {
        super(uiInitListener);
        this.reformerMap = new SparseArray<>();
        this.currentTabType = 0;
    }

    private boolean checkReformerExist(int type){
        WeightReformer3 reformer = reformerMap.get(type);

        if(reformer != null){
            return true;
        }

        return false;
    }

    /**
     * A tab is rebuilt only when it has no cached reformer, so existing month or year data is
     * never reloaded by tab switches.
     */
    private boolean isNeedRfreshData(int type){

        if(!checkReformerExist(type)){
            return true;
        }

        return false;
    }

    /**
     * The model is always stored, synced and the view switched to tab 0 in the finally block, even
     * when date conversion or parsing for the dialog throws; the exception is only logged.
     */
    public void addWeight(Context context, Date date, String weight) {
        WeightModel2 weightModel = new WeightModel2();
        weightModel.weight = weight;
        weightModel.girthType = "0";
        try {
            weightModel.recordDate = DateUtils10.date2String(date);
            weightModel.setDMY(weightModel.recordDate);
            // The tab-0 reformer is updated in place only when a record for that date already
            // exists.
            if(WeightCommender.getInstance().selectWeight(weightModel.recordDate) != null){
                // 更新日统计
                WeightReformer3 weightReformer3 = reformerMap.get(0);
                weightReformer3.setData(weightModel);
            }

            showResultDialog(context, weight);
        }catch(Exception e){
            LogUtils.e(e);
        }finally {
            WeightCommender.getInstance().addWeight(weightModel);
            if(BaseApplication.userModel != null){
                // The cached user weight changes only after showResultDialog has compared against
                // the previous value.
                BaseApplication.userModel.currentWeight = weightModel.weight;
                BaseApplication.userModel.currentWeightDate = String.valueOf(System.currentTimeMillis());
            }
            apiPresenter.recordWeight(context, weightModel);
            setCurrentTabType(0);
        }
    }

    // 新旧体重不同时弹出结果对话框
    private void showResultDialog(Context context, String currentWeight) throws NumberFormatException {
        if(BaseApplication.userModel != null
                && !StringUtils.isNull(BaseApplication.userModel.currentWeight)){
            float oldWeight = Float.parseFloat(BaseApplication.userModel.currentWeight);
            LogUtils.d("oldWeight:", String.valueOf(oldWeight));
            float newWeight = Float.parseFloat(currentWeight);
            if(oldWeight != newWeight){
                WeightDialog weightDialog = new WeightDialog(context);
                weightDialog.resultDialog(oldWeight, newWeight);
            }
        }
    }

    /**
     * Goes through getReformer, so a tab with nothing cached yields a new empty reformer that is
     * not stored.
     */
    public WeightReformer3 getCurrentReformer() {
        WeightReformer3 bodyFastReformer = getReformer(currentTabType);
        return bodyFastReformer;
    }

    /**
     * Reloads tab 0 in place from the commander's records for girthType "0".
     */
    public void refreshDate(){
        WeightReformer3 reformer = reformerMap.get(0);
        reformer.replaceAll(WeightCommender.getInstance().getDateData("0"));
    }

    public int getCurrentTabType() {
        return currentTabType;
    }

    /**
     * Nonzero types other than 1 and 2 get an empty reformer cached under their key.
     */
    public void setCurrentTabType(int currentTabType) {
        this.currentTabType = currentTabType;
        if(isNeedRfreshData(currentTabType)){
            if(0 != currentTabType){
                WeightReformer3 weightReformer = new WeightReformer3(currentTabType);
                if(1 == currentTabType){
                    weightReformer.replaceAll(WeightCommender.getInstance().getMonthData());
                }else if(2 == currentTabType){
                    weightReformer.replaceAll(WeightCommender.getInstance().getYearData());
                }
                putReformer(currentTabType, weightReformer);
            }
        }
    }

    /**
     * Without data, four unlabeled ticks 0 to 3 keep the dashed grid visible.
     */
    public Axis getWeightAxisY(){
        Axis yAxisValues;
        if(!haveDate()){
            List<AxisValue> yValues = new ArrayList<AxisValue>();
            for (int i = 0; i <= 3; i++) {
                AxisValue axisValue = new AxisValue(i);
                axisValue.setLabel("");
                yValues.add(axisValue);
            }
            yAxisValues = new Axis(yValues);
            yAxisValues.setHasLines(true).setHasTiltedLabels(true)
                    .setLineColor(R.color.color_e6e6e6)
                    .setPathEffect(new DashPathEffect(new float[]{10 ,10},0));
            return yAxisValues;
        }
        if(reformerMap.get(currentTabType).haveDate){
            // A flat series gets a range around it: min and max of 60 become 56 and 64, ySpace
            // becomes 8 / 4 = 2, giving five ticks. The widened bounds stay on the cached
            // reformer.
            if(reformerMap.get(currentTabType).min == reformerMap.get(currentTabType).max){
                reformerMap.get(currentTabType).min = reformerMap.get(currentTabType).min - 4;
                reformerMap.get(currentTabType).max = reformerMap.get(currentTabType).max + 4;
                reformerMap.get(currentTabType).ySpace = (reformerMap.get(currentTabType).max - reformerMap.get(currentTabType).min) / 4;
            }
            yAxisValues = getAxisY(reformerMap.get(currentTabType).max, reformerMap.get(currentTabType).min, reformerMap.get(currentTabType).ySpace);
            return yAxisValues;
        }
        // Reached when haveDate is true but the current reformer reports no data, which cannot
        // happen on the same call, so this empty axis is a fallback.
        yAxisValues = new Axis();
        return yAxisValues;
    }

    public void putReformer(int type, WeightReformer3 weightReformer3){
        if(reformerMap == null){
            reformerMap = new SparseArray<>();
        }
        reformerMap.put(type, weightReformer3);
    }

    public WeightReformer3 getReformer(int type){
        // A missing type returns a fresh reformer without caching it.
        WeightReformer3 weightReformer = reformerMap.get(type, new WeightReformer3(type));
        return weightReformer;
    }

    /**
     * Reports the current tab's own haveDate flag; false only when the map itself is null or that
     * flag is false.
     */
    public boolean haveDate(){
        if(reformerMap != null){
            if(reformerMap.get(currentTabType).haveDate){
                return true;
            }else {
                return false;
            }
        }
        return false;
    }
}
