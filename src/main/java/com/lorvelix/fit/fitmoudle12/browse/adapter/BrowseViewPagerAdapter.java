/*
 * Pages a ViewPager through a fixed list of prebuilt views supplied at construction.
 * instantiateItem adds the view for a position to the pager at child index 0 and returns that same
 * view as the page key, which is why isViewFromObject can compare by identity; destroyItem removes
 * that view again.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BrowseViewPagerAdapter extends PagerAdapter {

    private List<View> mListViews;

    public BrowseViewPagerAdapter(List<View> mListViews) {
        this.mListViews = mListViews;//构造方法，参数是页面的集合
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(mListViews.get(position));//删除页卡
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return mListViews.size();//返回页卡的数量
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(mListViews.get(position), 0);//添加页卡
        return mListViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
