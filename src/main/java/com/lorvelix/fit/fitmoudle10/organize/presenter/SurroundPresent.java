/*
 * Records girth measurements and prepares the Y axis for their chart, building on
 * WeightPresenter's apiPresenter and getAxisY. Each added WeightModel2 widens its type's range in
 * the reformer. It then replaces or adds its chart point, depending on whether the local
 * WeightCommender singleton already holds that date and girth type. After that the measurement is
 * always saved locally and uploaded, even if the chart update threw. The chart state lives in
 * reformer.surroundMap, keyed by date string.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.content.Context;
import android.graphics.DashPathEffect;

import com.rong.map.linechartview.Axis;
import com.rong.map.linechartview.AxisValue;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.SurroundReformer;

import java.util.ArrayList;
import java.util.List;

public class SurroundPresent extends WeightPresenter{

    /**
     * Chart state per date. It is public and can be swapped through setReformer.
     */
    public SurroundReformer reformer = new SurroundReformer();

    public SurroundPresent(FitInterfaceUtils.UIInitListener uiListener){
        super(uiListener);
    }

    /**
     * 添加围度信息
     */
    public void addSurround(Context context, ArrayList<WeightModel2> surroundList){
        // Each measurement is sent as its own request, one per list item.
        for(WeightModel2 model : surroundList){ //单独上传
            addWeight(context, model);
        }
    }

    /**
     * 添加围度信息
     */
    public void addWeight(Context context, WeightModel2 weightModel2){
        // The day, month and year fields are derived from recordDate before any chart or store
        // code reads the model.
        weightModel2.setDMY(weightModel2.recordDate);
        try {
            reformer.setRangeY(weightModel2.weight, weightModel2.girthType);
            //判断当前的年日是否存在数据
            if(WeightCommender.getInstance().selectSurround(weightModel2.recordDate, weightModel2.girthType) != null){ //已经有值
                updateWeight(weightModel2);
            }else {
                //直接添加
                reformer.addData(weightModel2);
            }
        }catch (Exception e){
            LogUtils.e(e);
        }finally {
            //保存本地
            WeightCommender.getInstance().addSurround(weightModel2);
            // This runs even when the chart update above throws, so storage and upload never
            // depend on chart state.
            apiPresenter.recordWeight(context, weightModel2);
        }
    }

    /**
     * 日期是否存在
     */
    public boolean haveDate(String date){
        // The date must be a key of surroundMap, otherwise get returns null and reading haveData
        // fails.
        if(reformer == null || !reformer.surroundMap.get(date).haveData){
            return false;
        }
        return true;
    }

    public Axis getSurroundAxisY(String date){
        // With no data, the axis gets four blank labels at 0 to 3 and dashed lines (10 on, 10
        // off), drawing an empty grid.
        if(!haveDate(date)){ //空的时候
            List<AxisValue> yList = new ArrayList<>();
            for(int i = 0;i<=3;i++){
                AxisValue axisYValue = new AxisValue(i);
                axisYValue.setLabel("");
                yList.add(axisYValue);
            }
            Axis axis = new Axis(yList);
            axis.setHasLines(true)
                    .setHasTiltedLabels(true)
                    .setLineColor(R.color.color_e6e6e6)
                    .setPathEffect(new DashPathEffect(new float[]{10, 10},0));
            return axis;
        }
        //围度上限加4，下限减4
        if(reformer.surroundMap.get(date).haveData){
            // When min equals max, for example both 80, the range becomes 76 to 84 and ySpace
            // (84-76)/4 = 2. The stored entry is changed in place, so later calls skip this
            // branch.
            if(reformer.surroundMap.get(date).min == reformer.surroundMap.get(date).max){
                reformer.surroundMap.get(date).min -= 4;
                reformer.surroundMap.get(date).max += 4;
                reformer.surroundMap.get(date).ySpace = (reformer.surroundMap.get(date).max - reformer.surroundMap.get(date).min)/4;
            }
            return getAxisY(reformer.surroundMap.get(date).max, reformer.surroundMap.get(date).min, reformer.surroundMap.get(date).ySpace);
        }else
            return new Axis();

    }

    public void setReformer(SurroundReformer reformer) {
        this.reformer = reformer;
    }

    /**
     * Replaces the existing chart point for this measurement instead of adding a new one.
     */
    public void updateWeight(WeightModel2 weightModel2){
        reformer.setData(weightModel2);
    }
}
