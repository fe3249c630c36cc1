/*
 * ViewPager that stores one object per page position in a HashMap; a later call for the same
 * position replaces the earlier object.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.HashMap;

/**
 * 记录每页对象的ViewPager
 */
public class MyJazzyViewPager extends ViewPager {
    private HashMap<Integer, Object> mObjs = new HashMap<>();

    public MyJazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }
}
