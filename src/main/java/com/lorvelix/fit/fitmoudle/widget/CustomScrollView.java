/*
 * A ScrollView that passes every scroll change to an optional position listener. When the vertical
 * offset moves more than 40 px in a single callback, it also reports a direction to an optional
 * second listener.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Description ScrollView ：处理滚动的监听
 */
public class CustomScrollView extends ScrollView{
    private ScrollViewListener scrollViewListener;
    private ScrollOrientationListener scrollOrientationListener;

    public interface ScrollViewListener {
        //滚动监听主要告诉 当前滚动到达的位置,和之前的位置,和滚动的对象;
        void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public interface ScrollOrientationListener {
        //滚动方向的监听,判断滚动的方向,往上滚动,还是往下滚动
        void scrollOrientation(int state);
    }

    /**
     * The values are 1 and 16 (0x10), so the two directions never compare equal.
     */
    public static final int SCROLL_UP = 0x01;//向上滚动
    public static final int SCROLL_DOWN = 0x10;//向下滚动
    private static final int SCROLLLIMIT = 40;//固定的滚动距离

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != scrollViewListener) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        if (null != scrollOrientationListener) {
            // The threshold applies per callback and does not add up, so slow scrolling in small
            // steps reports nothing. A falling offset, from 200 to 150 (a change of 50), reports
            // SCROLL_DOWN; a rise from 200 to 230 (a change of 30) reports nothing.
            if (oldt > t && oldt - t > SCROLLLIMIT) {
                scrollOrientationListener.scrollOrientation(SCROLL_DOWN);
            } else if (oldt < t && t - oldt > SCROLLLIMIT){
                scrollOrientationListener.scrollOrientation(SCROLL_UP);
            }
        }
    }

    /**
     * Passing null turns the direction callbacks off.
     */
    public void setScrollOrientationListener(ScrollOrientationListener listener) {
        scrollOrientationListener = listener;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
