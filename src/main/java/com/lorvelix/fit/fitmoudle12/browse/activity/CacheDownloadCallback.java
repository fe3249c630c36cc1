/*
 * Relays the progress and outcome of one video cache download, the one described by the owning
 * listener's cacheDBModel, as VideoCacheProgressEvent posts on the default EventBus keyed by that
 * model's tpcId. Success also records the model in the video cache database. Success, error and
 * cancellation each remove the tpcId from the manager's downloading set, but cancellation posts no
 * event.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import com.lorvelix.fit.fitmoudle12.browse.event.VideoCacheProgressEvent;
import com.lorvelix.fit.supportlib.download.DownloadInfo;
import com.lorvelix.fit.supportlib.download.DownloadViewHolder;
import com.lorvelix.fit.videopresenter.manager.cachemanager.VideoCacheDBManager;
import com.lorvelix.fit.videopresenter.manager.cachemanager.VideoCacheManager;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

class CacheDownloadCallback extends DownloadViewHolder {
    final CacheDownloadPermissionListener permissionListener;

    public void onWaiting() {
    }

    public void onStarted() {
    }

    /**
     * Keeps the listener so that every callback can reach its cacheDBModel; info goes to the
     * DownloadViewHolder superclass.
     */
    CacheDownloadCallback(CacheDownloadPermissionListener permissionListener, DownloadInfo info) {
        super(info);
        this.permissionListener = permissionListener;
    }

    public void onSuccess(File file) {
        EventBus.getDefault().post(new VideoCacheProgressEvent(this.permissionListener.cacheDBModel.tpcId, 0));
        VideoCacheDBManager.getIntance().add(this.permissionListener.cacheDBModel);
        VideoCacheManager.getInstance().removeFromDownloadingSet(this.permissionListener.cacheDBModel.tpcId);
    }

    public void onError(Throwable ex, boolean isOnCallback) {
        EventBus.getDefault().post(new VideoCacheProgressEvent(this.permissionListener.cacheDBModel.tpcId, 2));
        VideoCacheManager.getInstance().removeFromDownloadingSet(this.permissionListener.cacheDBModel.tpcId);
    }

    /**
     * Posts the percentage done, computed in float and truncated to int: 30 of 120 gives 25.
     */
    public void onLoading(long total, long current) {
        EventBus.getDefault().post(new VideoCacheProgressEvent(this.permissionListener.cacheDBModel.tpcId, (int) (100.0f * (((float) current) / ((float) total))), 1));
    }

    public void onCancelled(Callback.CancelledException cex) {
        VideoCacheManager.getInstance().removeFromDownloadingSet(this.permissionListener.cacheDBModel.tpcId);
    }
}
