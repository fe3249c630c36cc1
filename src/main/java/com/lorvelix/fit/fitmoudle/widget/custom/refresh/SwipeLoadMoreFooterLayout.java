/*
 * A FrameLayout base for load-more footers. It implements SwipeTrigger and SwipeLoadMoreTrigger
 * with empty bodies, so a subclass such as ClassicLoadMoreFooterView overrides only the callbacks
 * it uses.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 加载更多自定义视图扩展示例
 *
 */
public class SwipeLoadMoreFooterLayout extends FrameLayout implements SwipeLoadMoreTrigger, SwipeTrigger {

    public SwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }
    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * The one- and two-argument constructors chain here with null attributes and a zero default
     * style.
     */
    public SwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onSwipe(int y, boolean isComplete) {

    }

    @Override
    public void onLoadMore() {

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
