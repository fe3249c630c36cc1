/*
 * Drives the detail page's progress bar from the WebView's load progress and wraps each update in
 * VdsAgent start and end calls.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.growingio.android.sdk.autoburry.VdsAgent;

import android.view.View;
class MallGoodsInfoActivity$DetailWebChromeClient extends WebChromeClient {
    final MallGoodsInfoActivity activity;

    MallGoodsInfoActivity$DetailWebChromeClient(MallGoodsInfoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The bar hides at 100. Below that, it is shown again if it is INVISIBLE (4) or GONE (8),
     * and then the value is updated.
     */
    public void onProgressChanged(WebView view, int newProgress) {
			// The start and end calls enclose all the work, including the super call.
			VdsAgent.onProgressChangedStart(view,newProgress);
        if(newProgress == 100) {
            MallGoodsInfoActivity.detailProgress(this.activity).setVisibility(View.GONE);
        }
        else {
            // Visibility is set only when it needs to change, so repeated ticks do not reset it.
            if(View.VISIBLE != MallGoodsInfoActivity.detailProgress(this.activity).getVisibility()) {
                MallGoodsInfoActivity.detailProgress(this.activity).setVisibility(View.VISIBLE);
            }

            MallGoodsInfoActivity.detailProgress(this.activity).setProgress(newProgress);
        }

        super.onProgressChanged(view, newProgress);
			VdsAgent.onProgressChangedEnd(view,newProgress);

    }
}
