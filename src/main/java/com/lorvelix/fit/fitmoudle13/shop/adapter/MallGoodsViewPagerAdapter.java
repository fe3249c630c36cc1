/*
 * Serves a fixed list of pre-built page views to a ViewPager: instantiateItem attaches the view at
 * the given position to the container and returns that same view as the page key, and destroyItem
 * detaches it again.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MallGoodsViewPagerAdapter extends PagerAdapter{

    private List<View> mListViews;

    public MallGoodsViewPagerAdapter(List<View> mListViews) {
        this.mListViews = mListViews;//构造方法，参数是页面的集合
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));//删除页卡
    }

    public int getCount() {
        return mListViews.size();//返回页卡的数量
    }

    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mListViews.get(position), 0);//添加页卡
        return mListViews.get(position);
    }

    public boolean isViewFromObject(View view, Object object) {
        // This identity check works only because instantiateItem returns the page view itself as
        // its key.
        return view == object;//通过key来验证页卡及页卡内容是否对应
    }
}
