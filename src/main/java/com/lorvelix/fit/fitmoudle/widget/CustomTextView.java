/*
 * An AppCompatTextView with one extra setter that skips empty input.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lorvelix.fit.common.utils.StringUtils;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Text that StringUtils.isNull flags leaves the current text in place, so it does not clear
     * the view.
     */
    public void setTextContent(String text) {
        if (StringUtils.isNull(text)) return;
        this.setText(text);
    }
}
