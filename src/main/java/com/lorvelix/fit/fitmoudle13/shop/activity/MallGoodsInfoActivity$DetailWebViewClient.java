/*
 * Keeps every link inside the goods detail WebView and re-measures that view when each page starts
 * and finishes loading.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

class MallGoodsInfoActivity$DetailWebViewClient extends WebViewClient {
    final MallGoodsInfoActivity activity;

    MallGoodsInfoActivity$DetailWebViewClient(MallGoodsInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {
        // Width is the full screen width, and height is the screen height less 100 dp converted to
        // pixels, the same values used in onPageStarted.
        MallGoodsInfoActivity.detailWeb(this.activity).measure(BaseApplication.screenWidth, BaseApplication.screenHeight - CompDeviceInfoUtils.dipToPx(100f));
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        MallGoodsInfoActivity.detailWeb(this.activity).measure(BaseApplication.screenWidth, BaseApplication.screenHeight - CompDeviceInfoUtils.dipToPx(100f));
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
			VdsAgent.loadUrl((View)view, url);
        // Returning true after loading the url here keeps navigation inside this WebView;
        // VdsAgent.loadUrl is given the same view and url.
        return true;
    }
}
