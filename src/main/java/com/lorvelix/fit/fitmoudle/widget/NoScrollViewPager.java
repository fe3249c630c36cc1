/*
 * ViewPager whose swipe paging can be turned off with setNoScroll(true). Both touch hooks then
 * return false, so neither interception nor the pager's own touch handling runs, while
 * setCurrentItem still changes pages from code. The setCurrentItem and scrollTo overrides only
 * call through to ViewPager.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        if (noScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(arg0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {// 表示滑动不了
            // Returning false also declines the rest of the gesture, so the events go back to the
            // parent views.
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

}
