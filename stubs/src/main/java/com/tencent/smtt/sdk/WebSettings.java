// Stand-in for Tencent X5's WebSettings (the X5 SDK is not served): its cache-mode constant; the settings themselves
// are the platform WebView's (WebView.getSettings()).
package com.tencent.smtt.sdk;

public abstract class WebSettings {
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
}
