/*
 * A FrameLayout base for pull-to-refresh headers. It implements SwipeTrigger and
 * SwipeRefreshTrigger with empty bodies, so a subclass such as TwitterRefreshHeaderView overrides
 * only the callbacks it uses.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 下拉刷新自定义视图扩展示例
 *
 */
public class SwipeRefreshHeaderLayout extends FrameLayout implements SwipeRefreshTrigger, SwipeTrigger {

    public SwipeRefreshHeaderLayout(Context context) {
        this(context, null);
    }
    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * The shorter constructors delegate here, passing null attributes and a zero default style.
     */
    public SwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onSwipe(int y, boolean isComplete) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void complete() {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onReset() {

    }
}
