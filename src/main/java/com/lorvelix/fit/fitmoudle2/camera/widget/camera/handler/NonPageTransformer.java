/*
 * Default inner transformer of BasePageTransformer; it only sets each page's X scale to 0.999, and
 * a subclass's scaling overwrites that value.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler;

import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

public class NonPageTransformer implements PageTransformer
{
    public static final PageTransformer INSTANCE = new NonPageTransformer();

    public void transformPage(View paramView, float paramFloat)
    {
        paramView.setScaleX(0.999F);
    }
}
