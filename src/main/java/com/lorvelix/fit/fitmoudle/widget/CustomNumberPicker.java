/*
 * A NumberPicker that remembers the most recently added child, so updateView can restyle it when
 * it is an EditText. setNumberPickerDividerColor replaces the selection divider through
 * reflection.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.lorvelix.fit.common.utils.LogUtils;

import java.lang.reflect.Field;

public class CustomNumberPicker extends NumberPicker{

    private View childView;

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each addView overload records its child, so the last view added wins.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        this.childView = child;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        this.childView = child;
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        this.childView = child;
    }

    /**
     * dividerColor is a colour resource id, resolved through ContextCompat. If no field named
     * mSelectionDivider exists, nothing changes. A failure to set it is only logged, and the loop
     * stops after the first match.
     */
    public void setNumberPickerDividerColor(final int dividerColor)
    {
        final Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (final Field pf : pickerFields)
        {
            if (pf.getName().equals("mSelectionDivider"))
            {
                pf.setAccessible(true);
                try
                {
                    pf.set(this, new ColorDrawable(ContextCompat.getColor(getContext(), dividerColor)));
                }
                catch (final Exception e)
                {
                    LogUtils.e(e);
                }
                break;
            }
        }
    }

    /**
     * color is a resource id. The one-argument setTextSize reads size as sp. If the last child
     * added is not an EditText, nothing changes.
     */
    public void updateView(int color, int size){
        if (childView instanceof EditText){
            ((EditText) childView).setTextColor(ContextCompat.getColor(getContext(),color));
            ((EditText) childView).setTextSize(size);
        }
    }
}
