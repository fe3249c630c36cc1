/*
 * Abstract receiver for one download's lifecycle callbacks that also carries the DownloadInfo it
 * shows. DownloadManager.startDownload reads downloadInfo and, when it is null, creates one and
 * stores it in this protected field.
 */
package com.lorvelix.fit.supportlib.download;

import java.io.File;

import org.xutils.common.Callback;

/**
 * 接收一个下载任务的进度与结果
 */
public abstract class DownloadViewHolder {

    protected DownloadInfo downloadInfo;

    public DownloadViewHolder(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public abstract void onWaiting();

    public abstract void onStarted();

    public abstract void onLoading(long total, long current);

    public abstract void onSuccess(File result);

    public abstract void onError(Throwable ex, boolean isOnCallback);

    public abstract void onCancelled(Callback.CancelledException cex);
}
