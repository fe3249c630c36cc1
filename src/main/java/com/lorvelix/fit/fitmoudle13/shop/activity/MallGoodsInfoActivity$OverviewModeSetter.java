/*
 * Holds a WebSettings object for MallGoodsInfoActivity and forwards the overview-mode flag to it;
 * its one method changes only the settings it was built with.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.webkit.WebSettings;

class MallGoodsInfoActivity$OverviewModeSetter {
    final MallGoodsInfoActivity activity;
    final WebSettings settings;

    MallGoodsInfoActivity$OverviewModeSetter(MallGoodsInfoActivity activity, WebSettings settings) {
        super();
        this.activity = activity;
        this.settings = settings;
    }

    public void setLoadWithOverviewMode(boolean overview) {
        this.settings.setLoadWithOverviewMode(overview);
    }
}
