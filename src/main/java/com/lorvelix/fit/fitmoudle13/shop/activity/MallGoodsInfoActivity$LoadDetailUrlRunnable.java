/*
 * When run, loads the activity's detail url into its detail WebView and passes the same view and
 * url to VdsAgent.loadUrl; as a Runnable it can be posted to run later.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.View;
import android.webkit.WebView;

import com.growingio.android.sdk.autoburry.VdsAgent;

class MallGoodsInfoActivity$LoadDetailUrlRunnable implements Runnable {
    final MallGoodsInfoActivity activity;

    MallGoodsInfoActivity$LoadDetailUrlRunnable(MallGoodsInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
			WebView webView = MallGoodsInfoActivity.detailWeb(this.activity);
			String url = MallGoodsInfoActivity.detailUrl(this.activity);
        webView.loadUrl(url);
			VdsAgent.loadUrl((View)webView, url);
    }
}
