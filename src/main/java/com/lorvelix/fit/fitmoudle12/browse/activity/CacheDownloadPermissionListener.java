/*
 * Starts caching one video once the permission check passes, by handing its CacheDBModel to
 * VideoCacheManager.downLoad together with a CacheDownloadCallback bound to this listener. The
 * callback reads the same model's tpcId for its progress events and downloading-set cleanup. A
 * DbException from downLoad is logged and shown as a toast; a denied permission does nothing.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.CacheDBModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.videopresenter.manager.cachemanager.VideoCacheManager;

import org.xutils.ex.DbException;

class CacheDownloadPermissionListener implements CompDeviceInfoUtils.applyPerListener {
    final BrowseVideoDetailsActivity activity;
    /**
     * CacheDownloadCallback reads its tpcId for every event and cache write.
     */
    final CacheDBModel cacheDBModel;

    CacheDownloadPermissionListener(BrowseVideoDetailsActivity browseVideoDetailsActivity, CacheDBModel cacheDBModel) {
        this.activity = browseVideoDetailsActivity;
        this.cacheDBModel = cacheDBModel;
    }

    public void result(boolean isPass) {
        if (isPass) {
            try {
                // The callback is built with null DownloadInfo. It reads everything it reports
                // from this listener's cacheDBModel.
                VideoCacheManager.getInstance().downLoad(this.cacheDBModel, new CacheDownloadCallback(this, null));
            } catch (DbException e) {
                LogUtils.e(e);
                // The toast uses the application context, but its text comes from the activity's
                // resources.
                ToastUtils.makeToast(BaseApplication.appliContext, this.activity.getResources().getString(R.string.h_3_7_1));
            }
        }
    }
}
