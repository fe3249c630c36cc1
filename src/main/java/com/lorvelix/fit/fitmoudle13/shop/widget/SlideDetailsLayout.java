/*
 * Switches between two stacked children. smoothOpen shows child 1 and smoothClose shows child 0,
 * hiding the other one at once. When smooth is true, the shown child starts one layout height
 * below (open) or above (close) and slides to 0 over 300 ms. Otherwise it appears in place.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 商品页与图文详情上下两页：smoothOpen 滑到详情（第二个子视图），smoothClose 回到商品（第一个子视图）
 */
public class SlideDetailsLayout extends FrameLayout
{
    public SlideDetailsLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    private void slide(View show, View hide, float from, boolean smooth)
    {
        show.setVisibility(View.VISIBLE);
        hide.setVisibility(View.GONE);
        show.setTranslationY(smooth ? from : 0);
        show.animate().translationY(0).setDuration(smooth ? 300 : 0).start();
    }

    public void smoothOpen(boolean smooth)
    {
        slide(getChildAt(1), getChildAt(0), getHeight(), smooth);
    }

    public void smoothClose(boolean smooth)
    {
        slide(getChildAt(0), getChildAt(1), -getHeight(), smooth);
    }
}
