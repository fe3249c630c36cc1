/*
 * Keeps one BodyFastReformer per chart tab in a SparseArray keyed by tab type, and builds the
 * chart's Y axis from the current tab's min, max and ySpace. Tabs 1 and 2 are filled from
 * WeightCommender's month and year data the first time setCurrentTabType selects them. Tab 0 must
 * be stored through putReformer and is refilled by refreshDate. haveDate, getWeightAxisY and
 * refreshDate read the stored reformer directly, so the relevant tab needs an entry before they
 * are called.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.graphics.DashPathEffect;
import android.util.SparseArray;

import com.rong.map.linechartview.Axis;
import com.rong.map.linechartview.AxisValue;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BodyFastReformer;

import java.util.ArrayList;

public class BodyFastPresenter extends WeightPresenter{
    private int currentTabType;
    private SparseArray<BodyFastReformer> reformerMap = new SparseArray<>();

    public BodyFastPresenter(FitInterfaceUtils.UIInitListener uiInitListener){
        super(uiInitListener);
        currentTabType = 0;
    }

    private boolean checkReformerExist(int tabType) {
        if (reformerMap.get(tabType) != null) {
            return true;
        }
        return false;
    }

    private boolean isNeedRfreshData(int tabType) {
        if (!checkReformerExist(tabType)) {
            return true;
        }
        return false;
    }

    public BodyFastReformer getCurrentReformer(){
        return getReformer(currentTabType);
    }

    public int getCurrentTabType(){
        return currentTabType;
    }

    /**
     * When nothing is stored for the tab, a fresh empty reformer is returned but not saved, so
     * changes made to it are lost.
     */
    public BodyFastReformer getReformer(int tabType) {
        return reformerMap.get(tabType, new BodyFastReformer(tabType));
    }

    public Axis getWeightAxisY() {
        // 若没有数据则显示默认0-3kg
        if(!haveDate()){
            // Without data the axis has four unlabelled ticks, 0 to 3, drawn as dashed lines.
            ArrayList<AxisValue> yvalues = new ArrayList<>();
            for(int i = 0; i<=3;i++){
                AxisValue axisValue = new AxisValue(i);
                axisValue.setLabel("");
                yvalues.add(axisValue);
            }
            Axis axis = new Axis(yvalues);
            axis.setHasLines(true).setHasTiltedLabels(true)
                    .setLineColor(R.color.color_e6e6e6)
                    .setPathEffect(new DashPathEffect(new float[] {10, 10}, 0));
            return axis;
        }

        // y轴上下间距最小为8
        if(reformerMap.get(currentTabType).haveDate) {
            // A flat series is widened by 4 on each side; e.g. min = max = 60 becomes 56 to 64
            // with ySpace 2. The stored reformer itself is changed, so later calls see min != max
            // and do not widen it again.
            if (reformerMap.get(currentTabType).min == reformerMap.get(currentTabType).max) {
                reformerMap.get(currentTabType).min -= 4;
                reformerMap.get(currentTabType).max += 4;
                reformerMap.get(currentTabType).ySpace = (reformerMap.get(currentTabType).max - reformerMap.get(currentTabType).min) / 4;
            }
            return getAxisY(reformerMap.get(currentTabType).max, reformerMap.get(currentTabType).min, reformerMap.get(currentTabType).ySpace);
        }else {
            return new Axis();
        }
    }

    private boolean haveDate(){
        if (reformerMap != null && reformerMap.get(currentTabType).haveDate) {
            return true;
        }
        return false;
    }

    public void putReformer(int tabType,BodyFastReformer reformer) {
        if (reformerMap == null) {
            reformerMap = new SparseArray<>();
        }
        reformerMap.put(tabType, reformer);
    }

    public void refreshDate(){
        reformerMap.get(0).replaceAll(WeightCommender.getInstance().getDateData("7"));
    }

    public void setCurrentTabType(int tabType){
        this.currentTabType = tabType;
        // Tab 0 is never built here. Tab types other than 1 and 2 are stored as empty reformers.
        if (isNeedRfreshData(tabType)) {
            if (tabType == 0){
                return;
            }
            BodyFastReformer reformer = new BodyFastReformer(tabType);
            if (1 == tabType) {
                reformer.replaceAll(WeightCommender.getInstance().getBodyFastMonthData());
            } else if (2 == tabType) {
                reformer.replaceAll(WeightCommender.getInstance().getBodyFastYearData());
            }
            putReformer(tabType, reformer);
        }
    }
}
