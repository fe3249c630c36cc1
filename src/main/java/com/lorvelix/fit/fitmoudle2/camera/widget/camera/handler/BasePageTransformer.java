/*
 * Base class for ViewPager page transformers: transformPage first runs the wrapped inner
 * transformer, if non-null, then the subclass's pageTransform, so the subclass's settings are
 * applied last and override the inner one's.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler;

import android.annotation.TargetApi;
import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

public abstract class BasePageTransformer implements PageTransformer
{
    public static final float DEFAULT_CENTER = 0.5F;
    protected PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;

    protected abstract void pageTransform(View paramView, float paramFloat);

    @TargetApi(11)
    public void transformPage(View paramView, float paramFloat)
    {
        if (this.mPageTransformer != null)
            this.mPageTransformer.transformPage(paramView, paramFloat);
        pageTransform(paramView, paramFloat);
    }
}
