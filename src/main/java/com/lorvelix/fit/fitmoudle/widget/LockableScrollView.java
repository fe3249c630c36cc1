/*
 * NestedScrollView whose touch interception can be switched off with setScrollingEnabled. While it
 * is off, onInterceptTouchEvent never claims a gesture, so drags go to the child views, but
 * onTouchEvent still passes every event to the parent class. isScrollTop reports whether the view
 * is at its top offset.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockableScrollView extends NestedScrollView{
    private static final String TAG = LockableScrollView.class.getName();
    private float downY;
    private boolean mScrollable = true;// 控制滑动模式 true 可以滑动 false不能滑动

    public LockableScrollView(Context paramContext) {
        super(paramContext);
    }

    public LockableScrollView(Context paramContext, AttributeSet paramAttrs) {
        super(paramContext, paramAttrs);
    }

    public LockableScrollView(Context paramContext, AttributeSet paramAttrs, int paramDefStyle) {
        super(paramContext, paramAttrs, paramDefStyle);
    }

    public boolean isScrollTop() {
        // True only when the scroll offset is exactly 0.
        if (getScrollY() == 0) {
            return true;
        }

        return false;
    }

    /** 是否可以滚动 */
    public boolean isScrollable() {
        return mScrollable;
    }

    /** 设置是否可以滚动 */
    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with the children; touches that reach this view
        // directly are still handled in onTouchEvent.
        if (!mScrollable)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the touch went down; every action, including the ones matched
                // here, still reaches super.onTouchEvent.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
}
