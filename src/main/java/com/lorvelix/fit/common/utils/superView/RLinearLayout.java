/*
 * LinearLayout that owns an RBaseHelper for setting a solid background color and corner radius
 * from code. The helper is created when the view is constructed, whichever constructor runs, and
 * callers reach it through getHelper.
 */
package com.lorvelix.fit.common.utils.superView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorvelix.fit.common.utils.superView.helper.RBaseHelper;

/**
 * 可在代码中设置背景色和圆角的LinearLayout
 */
public class RLinearLayout extends LinearLayout {
    private final RBaseHelper helper = new RBaseHelper(this);

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RBaseHelper getHelper() {
        return helper;
    }
}
