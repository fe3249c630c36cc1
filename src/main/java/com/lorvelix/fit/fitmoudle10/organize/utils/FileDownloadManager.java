/*
 * Downloads a batch of files one after another into a single local folder and reports combined
 * progress, success or failure to one caller-supplied listener. startDownload builds the pending
 * URL list and its total size in KB from the models, then starts the queue itself or asks the user
 * first. resumeDownload builds the queue. The listener from getListener turns byte counts into a
 * percentage using allSize and downloadSize, and fires onSuccess when the last URL completes. The
 * manager is a single shared instance, so each new startDownload first stops the previous batch
 * and resets this state.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.fitmoudle13.shop.utils.BigDecimalUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.LstUrlModel;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.presenter.find.FindPresenterImpI;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

public class FileDownloadManager {
    /**
     * The caller's listener for the current batch; restore sets it to null, so any callback after
     * a stop or error does not reach the old caller.
     */
    private OnDownloadListener onDownloadListener;
    /**
     * Percentage from 0 to 100 with one decimal, as shown to the listener; it only rises while a
     * listener is set.
     */
    private float downProgress;
    /**
     * Total bytes of tasks already completed in this batch, added to the running task's bytes so
     * progress is cumulative across the sequential queue.
     */
    private int downloadSize;
    private Context mContext;
    private ArrayList<String> downloadList;
    private ArrayList<BaseDownloadTask> tasks;
    /**
     * Sum of the models' linkSize values, read as KB (convertSize and calculationProgress both
     * assume KB); 0 means no batch is active.
     */
    private int allSize = 0;
    private FileDownloadQueueSet queueSet;

    private static FileDownloadManager single = null;

    /**
     * Non-null while a queue exists; resumeDownload uses this to choose between building a new
     * queue and restarting the paused one.
     */
    private FileDownloadListener fileDownloadListener;

    private FileDownloadManager() {
        downloadSize = 0;
        downloadList = new ArrayList<>();
        tasks = new ArrayList();
        downProgress = 0f;
    }

    public void stopDownload() {
        pauseDownload();
        restore();
        downProgress = 0f;
    }

    /**
     * Turns bytes into a percent of allSize KB: for allSize 2048 and 1048576 bytes, 1048576 /
     * 2097152 = 0.500, times 100 gives 50.0. The ratio is first rounded to three places, then the
     * percent to one.
     */
    private float calculationProgress(int soFarBytes) {
        BigDecimal speedBigDecimal = new BigDecimal(String.valueOf(soFarBytes));
        BigDecimal sizeBigDecimal = new BigDecimal(String.valueOf(allSize * 1024));
        double a = speedBigDecimal.divide(sizeBigDecimal, 3, BigDecimal.ROUND_HALF_UP).doubleValue();
        double b = new BigDecimal(Double.toString(a * 100)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return (float) b;
    }

    private FileDownloadListener getListener() {
        return new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // After restore or stopDownload, allSize is 0, so late callbacks from the old
                // queue are ignored; this also avoids dividing by zero.
                if (allSize == 0) {
                    return;
                }
                if (onDownloadListener != null) {
                    // Only a higher value is stored, so a retried or restarted task cannot move
                    // the bar backwards; a lower value repeats the last one and skips the log.
                    if (downProgress < calculationProgress(soFarBytes + downloadSize)) {
                        downProgress = calculationProgress(soFarBytes + downloadSize);
                        onDownloadListener.onLoading(downProgress);
                    } else {
                        onDownloadListener.onLoading(downProgress);
                        return;
                    }
                } else {
                    downProgress = calculationProgress(soFarBytes + downloadSize);
                }

                LogUtils.e("下载进度--", String.valueOf(calculationProgress(soFarBytes + downloadSize)));
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                LogUtils.e("下载进度--", "completed");
                if (allSize == 0) {
                    return;
                }
                // Adds this file's full size so the next task's progress starts from where this
                // one ended.
                downloadSize = (int) (downloadSize + task.getLargeFileTotalBytes());
                downloadList.remove(task.getUrl());
                if (downloadList.size() == 0) {
                    // Clearing the queue listener makes the next resumeDownload build a fresh
                    // queue instead of restarting this finished one.
                    fileDownloadListener = null;
                    downProgress = 0;
                    if (onDownloadListener != null) {
                        onDownloadListener.onSuccess();
                    }
                    String mWifiFlg = CompDeviceInfoUtils.getAPNType(mContext);
                    String netType = "0";
                    // netType is "1" only when getAPNType returns "1", the same value
                    // startDownload treats as needing no confirmation dialog.
                    if ("1".equals(mWifiFlg)) {
                        netType = "1";
                    }
                    MiddleManager.getInstance().getFindPresenterImpl(null, null).statsVideoDownLoadFinish(netType, "", "|!||!||!|1");
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogUtils.e("下载进度--", "error");
                if (allSize == 0) {
                    return;
                }
                // Kept in a local first because stopDownload calls restore, which sets the field
                // to null before onError could be called.
                OnDownloadListener listener = onDownloadListener;
                stopDownload();
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                LogUtils.e("下载进度--", "warn");
            }
        };
    }

    /**
     * Resets the batch state but not downProgress; stopDownload resets that too.
     */
    public void restore() {
        downloadSize = 0;
        allSize = 0;
        downloadList = new ArrayList<>();
        tasks = new ArrayList();
        onDownloadListener = null;
        fileDownloadListener = null;
    }

    public interface OnDownloadListener {
        void onLoading(float progress);

        void onError();

        void onSuccess();
    }

    /**
     * Every file goes into the "fitFile/" folder under the album video directory.
     */
    private String getFilePath() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME)
                .append("fitFile")
                .append("/");
        return stringBuilder.toString();
    }

    /**
     * Uses the last path segment as the file name, so two URLs ending in the same segment map to
     * the same local path.
     */
    private String getFileName(String url) {
        String[] str = url.split("/");
        return str[str.length - 1];
    }

    public void pauseDownload() {
        // Pausing by listener pauses every task in the queue that shares it; with no queue this
        // does nothing.
        if (fileDownloadListener != null) {
            FileDownloader.getImpl().pause(fileDownloadListener);
        }
    }

    public void resumeDownload() {
        if (downloadList.size() == 0) {
            return;
        }
        // Clears the download library's stored task data before the queue is started or restarted.
        FileDownloader.getImpl().clearAllTaskData();
        if (fileDownloadListener == null) {
            fileDownloadListener = getListener();
            queueSet = new FileDownloadQueueSet(fileDownloadListener);
            // One task per pending URL, run in list order, with one automatic retry each.
            for (String url : downloadList) {
                BaseDownloadTask task = FileDownloader.getImpl().create(url).setPath(getFilePath() + getFileName(url));
                tasks.add(task);
            }
            queueSet.setAutoRetryTimes(1);
            queueSet.downloadSequentially(tasks);
            queueSet.start();
        } else {
            // a paused queue is restarted as it is
            queueSet.reuseAndStart();
        }
        // Re-sends the last known percentage so a resumed view shows progress at once rather than
        // waiting for the next callback.
        if (downProgress > 0) {
            if (onDownloadListener != null) {
                onDownloadListener.onLoading(downProgress);
            }
        }
    }

    /**
     * Created on the first call; later calls return the same instance and its batch state.
     */
    public static FileDownloadManager getInstance() {
        if (single == null) {
            single = new FileDownloadManager();
        }
        return single;
    }

    /**
     * allSize is in KB: 800 gives "800KB", 1536 gives 1536 / 1024 = 1.5, shown as "1.5MB".
     */
    public String convertSize() {
        if (allSize < 1024) {
            return allSize + "KB";
        } else {
            double fSize = allSize / 1024.0;
            return BigDecimalUtils.round(fSize, 1) + "MB";
        }
    }

    public void startDownload(ArrayList<LstUrlModel> downloadLists, Context context, OnDownloadListener onDownloadListener, DialogInterface dialogInterface) {
        // Cancels any earlier batch and clears its counters before the new lists are filled.
        stopDownload();
        this.mContext = context;
        this.onDownloadListener = onDownloadListener;
        for (LstUrlModel listBean : downloadLists) {
            String url;
            // The query string is dropped, so URLs differing only in their parameters count as one
            // file and one size.
            if (listBean.linkUrl.contains("?")) {
                url = listBean.linkUrl.split("\\?")[0];
            } else {
                url = listBean.linkUrl;
            }
            // A file already at its target path is neither downloaded again nor counted in
            // allSize.
            if (new File(getFilePath() + getFileName(url)).exists()) {
                continue;
            }
            if (!downloadList.contains(url)) {
                allSize += StringUtils.string2Int(listBean.linkSize);
                downloadList.add(url);
            }
        }

        // With nothing left to fetch, success is reported at once and no queue is created.
        if (downloadList.size() == 0) {
            if (this.onDownloadListener != null) {
                this.onDownloadListener.onSuccess();
            }
            return;
        }

        if (!CompDeviceInfoUtils.checkNetwork()) {
            if (this.onDownloadListener != null) {
                this.onDownloadListener.onError();
                ToastUtils.makeToast(context, StringUtils.getStringResources(R.string.g_20_1));

            }
        } else {
            // When getAPNType returns "1" the download starts without asking; for any other value
            // the user is asked to confirm the data use, shown through convertSize.
            if ("1".equals(CompDeviceInfoUtils.getAPNType(BaseApplication.appliContext))) {
                resumeDownload();
                new FindPresenterImpI().distributionAction(context, "", "2", true, "|!||!||!|1");
            } else {
                // With no listener set, nothing happens here: neither the dialog nor the download
                // starts.
                if (this.onDownloadListener != null) {
                    dialogInterface.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                        @Override
                        public void onDialogClick(android.content.DialogInterface dialog, int which) {
                            // -1 is the positive button of Android's DialogInterface; confirming
                            // checks the network again, shows 1% at once, then starts the queue.
                            if (which == -1) {
                                if (!CompDeviceInfoUtils.checkNetwork()) {
                                    ToastUtils.makeToast(context, "当前网络不佳，请稍后再试");
                                    return;
                                }

                                if (FileDownloadManager.this.onDownloadListener != null) {
                                    FileDownloadManager.this.onDownloadListener.onLoading(1);
                                }

                                resumeDownload();
                            } else {
                                // Declining reports an error and drops the prepared batch so that
                                // a later resumeDownload does nothing.
                                if (FileDownloadManager.this.onDownloadListener != null) {
                                    FileDownloadManager.this.onDownloadListener.onError();
                                }
                                restore();
                            }
                            // Records whether the user confirmed the download.
                            new FindPresenterImpI().distributionAction(context, "", "2", which == -1, "|!||!||!|1");
                        }
                    }, context, "提示", "当前网络为非Wi-Fi状态，需要消耗" + convertSize() + "流量，确定继续下载训练视频吗？");
                }

            }
        }
    }
}
