/*
 * Loads a user's stored body records for a weight screen and builds dashed y-axes for its line
 * chart. getWeight first checks the local count; if records exist, getAllData reads them all,
 * sorts them by girthType into three reformers on a worker thread, and hands the bundled
 * WeightReformer2 to uiInitListener on the main thread. The API presenter is asked for weight data
 * either way, with a flag telling it whether local data was absent. checkSurroundSet seeds the
 * girth-dimension preferences only when none have been saved.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rong.map.linechartview.Axis;
import com.rong.map.linechartview.AxisValue;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BodyFastReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.SurroundReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer3;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;

import java.util.ArrayList;
import java.util.List;

public class WeightPresenter {
    /**
     * Shared with apiPresenter and subclasses; local results reach the UI through its
     * getDataSuccess callback.
     */
    protected FitInterfaceUtils.UIInitListener uiInitListener;
    private WeightReformer2 reformer2;
    protected FitMoudle10ApiPresenter apiPresenter;

    public WeightPresenter(FitInterfaceUtils.UIInitListener uiInitListener){
        this.uiInitListener = uiInitListener;
        apiPresenter = new FitMoudle10ApiPresenter(uiInitListener);
    }

    /**
     * True only for a strictly positive record count, so zero means the first-use path in
     * getWeight.
     */
    public boolean haveData(){
        long count = WeightCommender.getInstance().getAllCount();
        if(count > 0){
            return true;
        }
        return false;
    }

    /**
     * Defaults are written only when both preference strings are null or empty; if either one is
     * set, both are left as they are.
     */
    public void checkSurroundSet(){
        String showDimension = MinesecSharePreUtils.getShowDimension(BaseApplication.appliContext);
        String noShowDimension = MinesecSharePreUtils.getNoShowDimension(BaseApplication.appliContext);

        if(StringUtils.isNull(showDimension) && StringUtils.isNull(noShowDimension)){
            // 显示的维度
            List<String> dimensions = new ArrayList<>();
            dimensions.add("胸围");
            dimensions.add("腰围");
            dimensions.add("臀围");

            // 不显示的维度
            List<String> noShowDimensions = new ArrayList<>();
            noShowDimensions.add("臂围");
            noShowDimensions.add("大腿围");
            noShowDimensions.add("小腿围");

            // Both lists are stored as JSON string arrays, one preference for shown dimensions and
            // one for hidden ones.
            Gson gson = FitGsonFactory.create();
            MinesecSharePreUtils.putShowDimension(BaseApplication.appliContext, gson.toJson(dimensions));
            MinesecSharePreUtils.putNoShowDimension(BaseApplication.appliContext, gson.toJson(noShowDimensions));
        }
    }

    public WeightReformer2 getReformer2() {
        return reformer2;
    }

    public void setReformer2(WeightReformer2 reformer2) {
        this.reformer2 = reformer2;
    }

    /**
     * The bundle is built fresh on each call and never stored in the reformer2 field, so callers
     * get it only through uiInitListener.
     */
    public void getAllData() {
        final WeightReformer2 reformer2 = new WeightReformer2();
        // The reformers are filled here from records already read, so the bundle is marked as not
        // needing its own database fetch.
        reformer2.isNeedGetDataFromDB = false;

        final WeightReformer3 reformer3 = new WeightReformer3(0);
        reformer3.weightModels = new ArrayList<>();
        final SurroundReformer surroundReformer = new SurroundReformer();
        final BodyFastReformer bodyFastReformer = new BodyFastReformer(0);

        // The database read happens on the calling thread; only the sorting into reformers runs on
        // the worker thread.
        final List<WeightModel2> weightModels = WeightCommender.getInstance().getAllData();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (weightModels != null){
                    for(WeightModel2 weightModel : weightModels){
                        // girthType "0" goes to reformer3, "7" to bodyFastReformer, and every
                        // other value, including null, to surroundReformer.
                        if("0".equals(weightModel.girthType)){
                            reformer3.addData(weightModel);
                        }else if("7".equals(weightModel.girthType)){
                            bodyFastReformer.addData(weightModel);
                        }else{
                            surroundReformer.addData(weightModel);
                        }
                    }
                }

                reformer2.weightReformer3 = reformer3;
                reformer2.surroundReformer = surroundReformer;
                reformer2.bodyFastReformer = bodyFastReformer;

                // The listener drives UI, so the callback is posted to the main looper rather than
                // run on the worker thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        uiInitListener.getDataSuccess(reformer2);
                    }
                });
            }
        }).start();
    }

    /**
     * isFirst stays "1" when there are no local records; otherwise it is "0" and cached data is
     * shown before the API reply arrives.
     */
    public void getWeight(Context context){
        String isFirst = "1";
        if(haveData()){
            isFirst = "0";
            getAllData();
        }
        apiPresenter.getWeight(context, isFirst);
    }

    /**
     * Ticks run from min in ySpace steps up to max, and the min tick gets an empty label; ySpace
     * must be positive or the loop never ends.
     */
    public Axis getAxisY(int max, int min, int ySpace) {
        Axis axis = new Axis();
        // 渲染y轴
        List<AxisValue> yValues = new ArrayList<AxisValue>();
        int y;
        for(y = min; y <= max; y += ySpace) {
            AxisValue axisValue = new AxisValue(y);

            if(min == y){
                axisValue.setLabel("");
            }else{
                axisValue.setLabel(String.valueOf(y));
            }

            yValues.add(axisValue);
        }
        // With min 60, max 70 and ySpace 4, the loop adds 60, 64 and 68 and leaves y at 72; there
        // are only three ticks, so a tick at 70 labelled "70" is appended.
        if(yValues.size() < 5) {
            AxisValue axisValue = new AxisValue(max);
            if (min == y)
                axisValue.setLabel("");
            else
                axisValue.setLabel(String.valueOf(max));

            yValues.add(axisValue);
        }
        axis.setValues(yValues);
        // Grid lines are drawn as dashes of 10 on and 10 off.
        return axis.setHasLines(true).setLineColor(R.color.color_e6e6e6).setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
    }
}
