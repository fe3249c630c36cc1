/*
 * Feeds a ViewPager from a list of ready-made views, one page per view, using each view itself as
 * the page key.
 */
package com.lorvelix.fit.fitmoudle2.camera.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class PreviewViewPagerAdapter extends PagerAdapter {

    private List<View> mListViews;

    public PreviewViewPagerAdapter(List<View> mListViews) {
        this.mListViews = mListViews;
    }
    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) arg2);
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }


    @Override
    public Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView(mListViews.get(arg1), 0);
        return mListViews.get(arg1);
    }



    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (arg1);
    }
}
