/*
 * LinearLayout whose only added behaviour is returning its child edit_text; the lookup runs on
 * every call and gives null if that child is missing.
 */
package com.lorvelix.fit.fitmoudle8.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorvelix.fit.fitmoudle8.R;

/**
 * 课程筛选栏：关键字输入框（子视图 edit_text）
 */
public class CourseScreenView extends LinearLayout {

    public CourseScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText getEdit_text() {
        return (EditText) findViewById(R.id.edit_text);
    }
}
