/*
 * Supplies a two-page ViewPager in which page 0 is a weight chart and page 1 is a BMI chart, each
 * a square about 65% of the screen wide. Each page view is also its own key: instantiateItem
 * returns the view it adds, and destroyItem removes that same view. The BMI page view and its bar
 * are cached in fields, so getHealthDataProgressBar3 can return the bar to callers even before the
 * pager has built that page.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.utils.Fit10Utils;
import com.lorvelix.fit.fitmoudle10.organize.widget.HealthDataProgressBar2;
import com.lorvelix.fit.fitmoudle10.organize.widget.HealthDataProgressBar3;

public class Mine02HealthData2Adapter extends PagerAdapter {
    private Context mContext;
    private UserModel userModel;
    /**
     * Holds the inverse of the constructor's isGetFocus and is passed to the BMI bar each time its
     * page is built.
     */
    private boolean needAnimation = true;
    private HealthDataProgressBar3 healthDataProgressBar3;
    private View bmiView;
    private ViewGroup viewGroup;

    public Mine02HealthData2Adapter(Context context, UserModel userModel, boolean isGetFocus) {
        this.mContext = context;
        this.userModel = userModel;
        this.needAnimation = !isGetFocus;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.viewGroup = container;
        // For example, a 1080-pixel screen gives (int)(0.6528 * 1080) = 705 pixels, used as both
        // width and height.
        int layoutParamsWidth = (int) (0.6528 * BaseApplication.screenWidth);
        if (position == 0){
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_healthdata_weight, container, false);
            HealthDataProgressBar2 progressBar = (HealthDataProgressBar2)rootView.findViewById(R.id.progressView);
            // Weights that StringUtils.isNull flags are parsed as "0"; any other string that is
            // not numeric makes Float.valueOf throw NumberFormatException.
            progressBar.setData(Float.valueOf(StringUtils.isNull(userModel.currentWeight)? "0": userModel.currentWeight),
                    Float.valueOf(StringUtils.isNull(userModel.targetWeight)? "0": userModel.targetWeight)
                    , Float.valueOf(StringUtils.isNull(userModel.initialWeight)? "0": userModel.initialWeight),true);
            progressBar.getLayoutParams().width = layoutParamsWidth;
            progressBar.getLayoutParams().height = layoutParamsWidth;
            container.addView(rootView);
            return rootView;
        }else{
            // The BMI view is inflated once and then kept; reusing it relies on destroyItem having
            // removed it from the container first, because a view can have only one parent.
            if (bmiView == null) {
                bmiView = LayoutInflater.from(mContext).inflate(R.layout.item_healthdata_bmi, container, false);
            }
            healthDataProgressBar3 = (HealthDataProgressBar3) bmiView.findViewById(R.id.progressView);
            healthDataProgressBar3.setData(Float.valueOf(StringUtils.isNull(userModel.bmi) ? "0" : userModel.bmi),
                    Fit10Utils.getBodyStates(userModel.bmi), needAnimation,
                    false);
            healthDataProgressBar3.getLayoutParams().width = layoutParamsWidth;
            healthDataProgressBar3.getLayoutParams().height = layoutParamsWidth;

            container.addView(bmiView);
            return bmiView;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Inflates the BMI view on demand, using the last container seen by instantiateItem, or no
     * parent if no page has been built yet; until page 1 is built, this adapter has not called
     * setData on the returned bar.
     */
    public HealthDataProgressBar3 getHealthDataProgressBar3() {
        if (healthDataProgressBar3 == null) {
            if (bmiView == null) {
                bmiView = LayoutInflater.from(mContext).inflate(R.layout.item_healthdata_bmi, viewGroup, false);
            }
            healthDataProgressBar3 = (HealthDataProgressBar3) bmiView.findViewById(R.id.progressView);
        }
        return healthDataProgressBar3;
    }

}
