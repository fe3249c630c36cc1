// Stand-in for Tencent X5's WebViewClient (the X5 SDK is not served): page callbacks, handed on by WebView.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public void onPageFinished(WebView view, String url) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
