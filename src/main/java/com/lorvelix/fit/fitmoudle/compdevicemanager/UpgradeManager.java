/*
 * Downloads an upgrade APK from a given URL to the fixed path VersionUpdateCheck.UPGRADE_APK_URL
 * through the support library DownloadManager. It reports success or failure through a Boolean
 * callback, and progress is not forwarded.
 */
package com.lorvelix.fit.fitmoudle.compdevicemanager;

import org.xutils.ex.DbException;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.DownLoadListener;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.supportlib.download.DownloadInfo;
import com.lorvelix.fit.supportlib.download.DownloadManager;
import com.lorvelix.fit.supportlib.download.UpdateDownloadViewHolder;

/**
 * 后台下载升级安装包到 VersionUpdateCheck.UPGRADE_APK_URL
 */
public class UpgradeManager {

    /**
     * @param callback 下载结束时回调，true：成功 false：失败
     */
    public void startDownLoad(String linkUrl, final Callback<Boolean> callback) {
        // The same URL, label "apkURL" and save path go both into this DownloadInfo, which the
        // view holder carries, and into the startDownload call itself.
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setUrl(linkUrl);
        downloadInfo.setAutoRename(false);
        downloadInfo.setAutoResume(true);
        downloadInfo.setLabel("apkURL");
        downloadInfo.setFileSavePath(VersionUpdateCheck.UPGRADE_APK_URL);
        try {
        // A DbException thrown while starting is reported as false right away on the calling
        // thread, instead of propagating to the caller.
        new DownloadManager().startDownload(linkUrl, "apkURL", VersionUpdateCheck.UPGRADE_APK_URL, true, false,
                new UpdateDownloadViewHolder(downloadInfo, new DownLoadListener() {
                    @Override
                    public void onLoading(float progress) {
                    }

                    @Override
                    public void onSuccess() {
                        callback.callback(true);
                    }

                    @Override
                    public void onFailure() {
                        callback.callback(false);
                    }
                }));
        } catch (DbException e) {
            callback.callback(false);
        }
    }
}
