/*
 * A Toolbar with helpers for the title, colours and navigation icon. Colour arguments are resource
 * ids, resolved through the context stored at construction.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.lorvelix.fit.uicommon.R;

public class CustomToolBar extends Toolbar {
    private Context context;
    public CustomToolBar(Context context) {
        super(context);
        this.context = context;
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Both title setters also reset the title to white and the background to the dark default.
     * They override any earlier setToolbarBg or setToolbarTitleColor, so call those afterwards.
     */
    public void setAppTitle(int title){
        setTitleTextColor(ContextCompat.getColor(context, R.color.white));
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_313131));
        setTitle(getResources().getString(title));
    }

    public void setAppTitle(String title){
        setTitleTextColor(ContextCompat.getColor(context, R.color.white));
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_313131));
        setTitle(title);
    }

    public void setNavIcon(int resId){
        // A resId of -1 selects the white back icon; any other value is used as a drawable id.
        setNavigationIcon(resId==-1? R.mipmap.btn_back_white:resId);
    }

    /**
     * colorId is a colour resource id, not an ARGB value.
     */
    public void setToolbarBg(int colorId){
        setBackgroundColor(ContextCompat.getColor(context, colorId));
    }

    public void setToolbarTitleColor(int colorId){
        setTitleTextColor(ContextCompat.getColor(context, colorId));
    }

}
