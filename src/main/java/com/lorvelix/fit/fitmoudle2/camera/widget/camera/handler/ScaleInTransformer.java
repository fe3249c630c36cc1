/*
 * Scales ViewPager pages by their offset from the center. The page at position 0 has full size,
 * and pages at plus or minus 1 or beyond shrink to mMinScale, with the pivot sliding toward the
 * side nearer the center page. Pages within [-1, 1] get the highlight color and others white.
 * Every page is cast to TextView, so each must be one. The inner transformer from
 * BasePageTransformer runs before these settings.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.uicommon.R;

public class ScaleInTransformer extends BasePageTransformer
{
    private static final float DEFAULT_MIN_SCALE = 0.85F;
    /**
     * Scale for pages at |position| >= 1; the centered page has scale 1.
     */
    private float mMinScale = DEFAULT_MIN_SCALE;

    public ScaleInTransformer()
    {
    }

    public ScaleInTransformer(float minScale)
    {
        // Passes NonPageTransformer explicitly, the same inner transformer the base class uses as
        // its default.
        this(minScale, NonPageTransformer.INSTANCE);
    }

    public ScaleInTransformer(float minScale, PageTransformer inner)
    {
        this.mMinScale = minScale;
        this.mPageTransformer = inner;
    }

    public ScaleInTransformer(PageTransformer inner)
    {
        this(DEFAULT_MIN_SCALE, inner);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void pageTransform(View view, float position)
    {
        int pageWidth = view.getWidth();

        // Centered pivots are the starting point; the branches below move pivotX.
        view.setPivotY(view.getHeight()/2);
        view.setPivotX(pageWidth/2);

        if (position < -1)
        {
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            // Pivot on the right edge, so pages far to the left shrink toward the center page.
            view.setPivotX(pageWidth);
            ((TextView)view).setTextColor(ContextCompat.getColor(BaseApplication.appliContext, R.color.white));
        }
        else if (position <= 1)
        {
            if (position < 0) {
                // Example with mMinScale 0.85 and position -0.5: 0.5 * 0.15 + 0.85 = 0.925; at -1
                // this reaches 0.85, the same as the branch above.
                float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // The pivot slides from the center at 0 to the right edge at -1; for example,
                // position -0.5 gives 0.75 of the width.
                view.setPivotX(pageWidth * (0.5f + 0.5f * (-position)));
            }else{
                // Symmetric with the left side: position 0.5 gives 0.925 and position 1 gives
                // mMinScale.
                float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // The pivot moves from the center at 0 to the left edge at 1, matching the pivotX
                // of 0 below.
                view.setPivotX(pageWidth * (0.5f * (1 - position)));
            }
            ((TextView)view).setTextColor(ContextCompat.getColor(BaseApplication.appliContext, R.color.color_f9c614));
        }
        else
        {
            // Left-edge pivot, so pages far to the right shrink toward the center page.
            view.setPivotX(0);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            ((TextView)view).setTextColor(ContextCompat.getColor(BaseApplication.appliContext, R.color.white));
        }
    }
}
