/*
 * Keeps one download's DownloadInfo and its view holder in step with xUtils download events. Each
 * event writes a new DownloadState through DownloadManager.updateDownloadInfo, then forwards it to
 * the holder that getViewHolder returns. switchViewHolder sets both downloadInfo and the weak
 * holder reference, and setDownloadManager must also be called, before events arrive. Otherwise
 * the state writes throw and are only logged. onSuccess forwards to the holder passed to the
 * constructor instead of the weakly held one.
 */
package com.lorvelix.fit.supportlib.download;

import com.lorvelix.fit.common.utils.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import org.xutils.common.Callback;

@SuppressWarnings("ALL")
class DownloadCallback implements Callback.CommonCallback<File>,
        Callback.ProgressCallback<File>, Callback.Cancelable {
    private DownloadInfo downloadInfo;
    private DownloadViewHolder downloadViewHolder;
    private DownloadManager downloadManager;

    // 用于取消下载时
    private Callback.Cancelable cancelable;
    /**
     * Set by cancel and cleared by onFinished; isStopped reads it through isCancelled.
     */
    private boolean cancelled = false;

    /**
     * Held weakly so a discarded holder can be collected, after which getViewHolder returns null
     * and events are not forwarded.
     */
    private WeakReference<DownloadViewHolder> viewHolderRef;

    public DownloadCallback(DownloadViewHolder downloadViewHolder) {
        this.downloadViewHolder = downloadViewHolder;
    }

    @Override
    public void cancel() {
        // The flag is set first, so a cancel made before setCancelable is still seen by isStopped.
        cancelled = true;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // Locks on the class object, so this block is serialized with the same blocks of every
        // other DownloadCallback instance.
        synchronized (DownloadCallback.class) {
            try {
                downloadInfo.setState(DownloadState.STOPPED);
                downloadManager.updateDownloadInfo(downloadInfo);
            } catch (Exception e) {
                LogUtils.e(e);
            }
            DownloadViewHolder viewHolder = getViewHolder();
            if (viewHolder != null) {
                viewHolder.onCancelled(cex);
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        synchronized (DownloadCallback.class) {
            try {
                downloadInfo.setState(DownloadState.ERROR);
                downloadManager.updateDownloadInfo(downloadInfo);
            } catch (Exception e) {
                LogUtils.e(e);
            }
            DownloadViewHolder viewHolder = getViewHolder();
            if (viewHolder != null) {
                viewHolder.onError(ex, isOnCallback);
            }
        }
    }

    @Override
    public void onFinished() {
        // Clearing the flag lets switchViewHolder rebind this callback after a cancelled run has
        // ended.
        cancelled = false;
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        if (isDownloading) {
            try {
                // Progress goes to the current holder set by switchViewHolder.
                DownloadViewHolder viewHolder = getViewHolder();
                if (viewHolder != null) {
                    viewHolder.onLoading(total, current);
                }
                downloadInfo.setState(DownloadState.STARTED);
                downloadInfo.setFileLength(total);
                // Percent computed in long arithmetic, e.g. total 2000 and current 500 give
                // 500*100/2000 = 25. A total of 0 throws ArithmeticException, which the catch
                // below logs.
                downloadInfo.setProgress((int) (current * 100 / total));
                downloadManager.updateDownloadInfo(downloadInfo);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    @Override
    public void onStarted() {
        try {
            downloadInfo.setState(DownloadState.STARTED);
            downloadManager.updateDownloadInfo(downloadInfo);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        DownloadViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.onStarted();
        }
    }

    @Override
    public void onSuccess(File result) {
        synchronized (DownloadCallback.class) {
            try {
                downloadInfo.setState(DownloadState.FINISHED);
                downloadManager.updateDownloadInfo(downloadInfo);
            } catch (Exception e) {
                LogUtils.e(e);
            }
            try {
                downloadViewHolder.onSuccess(result);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    @Override
    public void onWaiting() {
        try {
            downloadInfo.setState(DownloadState.WAITING);
            downloadManager.updateDownloadInfo(downloadInfo);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        DownloadViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.onWaiting();
        }
    }

    public void setCancelable(Callback.Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    public void setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * 切换viewHolder, 返回false表示切换失败, 不会切换ViewHolder.
     *
     * @param viewHolder
     * @return 切换viewHolder成功则返回true.
     */
    @SuppressWarnings("unchecked")
    public boolean switchViewHolder(DownloadViewHolder viewHolder) {
        if (viewHolder == null) {
            return false;
        }
        synchronized (DownloadCallback.class) {
            // A new holder is accepted only when nothing is bound yet or the current download is
            // still running; otherwise the old binding is kept and false is returned.
            if (downloadInfo == null || !isStopped()) {
                downloadInfo = viewHolder.getDownloadInfo();
                viewHolderRef = new WeakReference<DownloadViewHolder>(viewHolder);
                return true;
            }
            return false;
        }
    }

    private boolean isStopped() {
        DownloadState state = downloadInfo.getState();
        // Cancellation, or any state whose value() exceeds that of STARTED, counts as stopped.
        return isCancelled() || state.value() > DownloadState.STARTED.value();
    }


    @SuppressWarnings("unchecked")
    private DownloadViewHolder getViewHolder() {
        DownloadViewHolder result = null;
        if (viewHolderRef != null) {
            result = viewHolderRef.get();
            if (result != null) {
                // A holder that has since been given a different DownloadInfo, by equals, is
                // treated as absent, so it gets no events for this download.
                DownloadInfo taskInfo = result.getDownloadInfo();
                // 校验viewHolder中的信息是否变更
                if (downloadInfo == null || !downloadInfo.equals(taskInfo)) {
                    result = null;
                }
            }
        }
        return result;
    }
}
