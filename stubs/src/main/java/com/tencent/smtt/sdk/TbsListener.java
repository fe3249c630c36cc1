// Stand-in for Tencent X5's TbsListener (the X5 SDK is not served): told of the X5 core's download and install.
package com.tencent.smtt.sdk;

public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int progress);
}
