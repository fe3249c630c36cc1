/*
 * A DownloadViewHolder that ignores waiting, progress and success events and only writes debug log
 * lines on start, error and cancellation. FileDownload attaches one to each download it starts.
 */
package com.lorvelix.fit.supportlib.download;

import android.util.Log;

import java.io.File;

import org.xutils.common.Callback;

public class FileDownloadViewHolder extends DownloadViewHolder {

    public FileDownloadViewHolder(final DownloadInfo downloadInfo) {
        super(downloadInfo);
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
        Log.d("onStarted", "===============");
    }

    @Override
    public void onLoading(long total, long current) {
    }

    @Override
    public void onSuccess(File result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("onError", "2======"+ex);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.d("onCancelled", "2======"+cex);
    }
}
