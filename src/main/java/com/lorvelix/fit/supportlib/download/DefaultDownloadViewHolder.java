/*
 * Turns download callbacks for one file into progress and completion events for a batch of files.
 * The batch is tracked in static fields of BaseApplication: downLoadsize is the number of files,
 * count is the number finished and progressCount is the combined fraction. Every holder in the
 * batch therefore reads and writes the same state. onLoading adds this file's share of progress.
 * onSuccess counts finished files; once all are done, it resets the counters, notifies the
 * listener and starts a FileDownload of CommonUtils.fileList. Errors are reported to the
 * crash-report service, with the user's city when location succeeds.
 */
package com.lorvelix.fit.supportlib.download;

import android.util.Log;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.LocationHandler;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;

import org.xutils.common.Callback;

public class DefaultDownloadViewHolder extends DownloadViewHolder {

    FitInterfaceUtils.DownLoadListener downLoadListener;
    /**
     * Bytes of this file already counted, so each onLoading call adds only the new delta. It is
     * reset in onStarted.
     */
    private long lastCurrent;

    public DefaultDownloadViewHolder(DownloadInfo entity) {
        super(entity);
    }

    public DefaultDownloadViewHolder(DownloadInfo entity, FitInterfaceUtils.DownLoadListener downLoadListener) {
        super(entity);
        this.downLoadListener = downLoadListener;
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
        lastCurrent = 0;
        Log.d("onStarted", "===============");
    }

    @Override
    public void onLoading(long total, long current) {
        if (downLoadListener != null) {
            // Each file can add at most 1/downLoadsize. Example: with 4 files, total 1000 and
            // current moving from 0 to 500, the step adds 500/(4*1000) = 0.125.
            float newProgress = (float) (current - lastCurrent) / (BaseApplication.downLoadsize * (float) total);
            lastCurrent = current;
            BaseApplication.progressCount = BaseApplication.progressCount + newProgress;
            // Skipped for the first file (count 0) and for the last one. In between, progress is
            // raised to the finished fraction count/downLoadsize, or the delta just added is taken
            // back, so progress holds steady until that file ends. Example: count 1 of 4 gives pp
            // = 0.25.
            if (BaseApplication.count != 0 && BaseApplication.count + 1 != BaseApplication.downLoadsize) {
                float pp = (float) BaseApplication.count / BaseApplication.downLoadsize;
                if (BaseApplication.progressCount < pp) {
                    BaseApplication.progressCount = pp;
                } else {
                    BaseApplication.progressCount = BaseApplication.progressCount - newProgress;
                }
            }
            // Values of 1 or more are not sent; completion reaches the listener through onSuccess.
            if (BaseApplication.progressCount < 1) {
                downLoadListener.onLoading(BaseApplication.progressCount);
            }
            Log.d("onLoading", "2======progress====" + BaseApplication.progressCount);
        }
    }

    @Override
    public void onSuccess(File file) {
        Log.e("onSuccess", file.toString());

        // count grows even without a listener, but only a holder with a listener resets the batch.
        BaseApplication.count = BaseApplication.count + 1;
        if (downLoadListener != null && BaseApplication.downLoadsize == BaseApplication.count) {
            BaseApplication.count = 0;
            BaseApplication.progressCount = 0;
            BaseApplication.downLoadsize = 0;
            downLoadListener.onSuccess();
            Log.d("onSuccess", "2======FitApplication.count====" + BaseApplication.count);
            // After the batch completes, any queued file list is downloaded next.
            FileDownload downLoad = new FileDownload();
            if (CommonUtils.fileList != null) downLoad.startDownLoad(CommonUtils.fileList);
        }

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.d("onError", "2======" + ex);

        // If the location handler cannot be created or started, the report is sent without a city.
        // ex itself only goes to the log.
        try {
            new LocationHandler(null,
                    new LocationHandler.OnLocationListener() {
                        @Override
                        public void locationFail() {
                            try {
                                StringBuilder locationMessage = new StringBuilder();
                                locationMessage.append("下载出错----");
                                locationMessage.append("用户ID" + BaseApplication.userModel.userId + "----");
                                locationMessage.append("用户IP" + StringUtils.getIPAddress(BaseApplication.appliContext));
                                CrashReport.postCatchedException(new Throwable(String.valueOf(locationMessage)));
                            } catch (Exception e) {
                                LogUtils.e(e);
                            }
                        }

                        @Override
                        public void locationSuccess(String cityName) {
                            try {
                                StringBuilder locationMessage = new StringBuilder();
                                locationMessage.append("下载出错----");
                                locationMessage.append("用户ID" + BaseApplication.userModel.userId + "----");
                                locationMessage.append("用户IP" + StringUtils.getIPAddress(BaseApplication.appliContext) + "----");
                                locationMessage.append("用户地区" + cityName);
                                CrashReport.postCatchedException(new Throwable(String.valueOf(locationMessage)));
                            } catch (Exception e) {
                                LogUtils.e(e);
                            }
                        }
                    }, null).gpsLocationStart();
        } catch (Exception e) {
            StringBuilder locationMessage = new StringBuilder();
            locationMessage.append("下载出错----");
            locationMessage.append("用户ID" + BaseApplication.userModel.userId + "----");
            locationMessage.append("用户IP" + StringUtils.getIPAddress(BaseApplication.appliContext));
            CrashReport.postCatchedException(new Throwable(String.valueOf(locationMessage)));
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.d("onCancelled", "2======" + cex);
    }
}
