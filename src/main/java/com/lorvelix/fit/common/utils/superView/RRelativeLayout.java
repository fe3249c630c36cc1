/*
 * RelativeLayout that carries an RBaseHelper, reached through getHelper, for giving it a solid
 * background color with rounded corners from code.
 */
package com.lorvelix.fit.common.utils.superView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.utils.superView.helper.RBaseHelper;

/**
 * 可在代码中设置背景色和圆角的RelativeLayout
 */
public class RRelativeLayout extends RelativeLayout {
    private final RBaseHelper helper = new RBaseHelper(this);

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper getHelper() {
        return helper;
    }
}
