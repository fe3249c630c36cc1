/*
 * Keeps the recommend screen in step with its ViewPager. When a page is selected, it shows the
 * recommendation at the same index and recolours the indicator dots so that only the selected dot
 * uses the selected drawable. The scroll callbacks do nothing.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lorvelix.fit.fitmoudle10.R;

/**
 * FitnessRecommTrainPlanActivity 推荐页面的滑动选择监听类
 */
class RecomPageViewChangeListener implements ViewPager.OnPageChangeListener {
    private final FitnessRecommTrainPlanActivity activity;

    RecomPageViewChangeListener(FitnessRecommTrainPlanActivity activity) {
        this.activity = activity;
    }

    /**
     * Required by ViewPager.OnPageChangeListener; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // A null or empty recommendation list leaves the content unchanged while the dots still
        // update. Otherwise position must be a valid index into lstPhyRec, which assumes the pages
        // match that list one for one.
        if (FitnessRecommTrainPlanActivity.getRecommendResult(activity) != null && FitnessRecommTrainPlanActivity.getRecommendResult(activity).lstPhyRec != null && FitnessRecommTrainPlanActivity.getRecommendResult(activity).lstPhyRec.size() != 0) {
            FitnessRecommTrainPlanActivity.updateRecommend(activity, FitnessRecommTrainPlanActivity.getRecommendResult(activity).lstPhyRec.get(position));
        }
        // With 3 dots and position 1, dot 1 gets selector_radius and dots 0 and 2 get radius, so
        // the previously selected dot is reset too.
        for (int i = 0; i < FitnessRecommTrainPlanActivity.getIndicatorLayout(activity).getChildCount(); i++) {
            View dot = FitnessRecommTrainPlanActivity.getIndicatorLayout(activity).getChildAt(i);
            // Null children are skipped, so a missing dot leaves the others unaffected.
            if (dot != null) {
                if (i == position) {
                    dot.setBackgroundResource(R.drawable.selector_radius);
                } else {
                    dot.setBackgroundResource(R.drawable.radius);
                }
            }

        }
    }
}
