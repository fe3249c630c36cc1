/*
 * RBaseHelper limited to TextViews; it adds nothing beyond the base background helper.
 */
package com.lorvelix.fit.common.utils.superView.helper;

import android.widget.TextView;

/**
 * RTextView的背景
 */
public class RTextViewHelper extends RBaseHelper {

    public RTextViewHelper(TextView view) {
        super(view);
    }
}
