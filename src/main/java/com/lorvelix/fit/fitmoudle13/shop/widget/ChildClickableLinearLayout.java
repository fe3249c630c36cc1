/*
 * Lets a LinearLayoutCompat cut its children off from touch. While childClickable is false,
 * onInterceptTouchEvent claims every event for the layout itself, so children receive none. While
 * it is true, the layout never intercepts and children get touches as usual.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildClickableLinearLayout extends LinearLayoutCompat {
    private boolean childClickable = true;

    public ChildClickableLinearLayout(Context context) {
        super(context);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildClickableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!childClickable) {
            return true;
        }
        return false;
    }

    /**
     * Takes effect on the next intercept check; a gesture already claimed by the layout stays with
     * it.
     */
    public void setChildClickable(boolean childClickable) {
        this.childClickable = childClickable;
    }
}
