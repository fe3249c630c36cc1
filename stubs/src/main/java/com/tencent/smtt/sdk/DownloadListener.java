// Stand-in for Tencent X5's DownloadListener (the X5 SDK is not served): the platform's download listener.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
