/*
 * Serves a caller-supplied list of prepared views as ViewPager pages, adding a view to the
 * container on instantiate and removing it on destroy, so each view object also serves as its own
 * page key.
 */
package com.lorvelix.fit.fitmoudle3.video.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 训练结束页的两页: 训练数据和各阶段用时
 */
public class Video02FinishPagerAdapter extends PagerAdapter {
    private List<View> viewList;

    public Video02FinishPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same view object it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
