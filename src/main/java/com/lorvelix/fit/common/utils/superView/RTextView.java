/*
 * TextView paired with an RTextViewHelper created at construction; callers fetch it through
 * getHelper to set a solid, rounded background from code.
 */
package com.lorvelix.fit.common.utils.superView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.superView.helper.RTextViewHelper;

/**
 * 可在代码中设置背景色和圆角的TextView
 */
public class RTextView extends TextView {
    private final RTextViewHelper helper = new RTextViewHelper(this);

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTextViewHelper getHelper() {
        return helper;
    }
}
