/*
 * Plain FrameLayout subclass for use in layout XML; it adds no behavior and has only the
 * two-argument inflation constructor.
 */
package com.lorvelix.fit.common.utils.superView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * R系列的FrameLayout（布局中使用）
 */
public class RFrameLayout extends FrameLayout {
    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
