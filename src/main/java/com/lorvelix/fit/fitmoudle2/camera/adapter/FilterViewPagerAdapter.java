/*
 * Supplies a ViewPager with a fixed list of prebuilt views, one page per view. Each page's key
 * object is the view itself: instantiateItem adds it to the pager and returns it, isViewFromObject
 * compares by identity, and destroyItem removes it, so the same view can be added again later.
 */
package com.lorvelix.fit.fitmoudle2.camera.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class FilterViewPagerAdapter extends PagerAdapter{
    private List<View> mListViews;

    public FilterViewPagerAdapter(List<View> mListViews) {
        this.mListViews = mListViews;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }


    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }



    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (arg1);
    }
}
