// Stand-in for Tencent X5's WebChromeClient (the X5 SDK is not served): progress and title callbacks, handed on by WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int progress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
