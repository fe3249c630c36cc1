/*
 * Starts and cancels file downloads through xUtils, keeping one running callback per absolute save
 * path and one database row per label and path. startDownload hands a running download to the new
 * view holder when it can, otherwise cancels it. It then saves the DownloadInfo and launches an
 * HTTP GET on a shared executor. callbackMap and the executor are static and shared across
 * instances; each instance opens the "download" database.
 */
package com.lorvelix.fit.supportlib.download;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.db.converter.ColumnConverterFactory;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 文件下载: 记录保存在数据库download中, 下载由xutils执行
 */
public class DownloadManager {

    static {
        // Registered once at class load, so DownloadState fields can be stored as columns before
        // any DownloadInfo is saved.
        ColumnConverterFactory.registerColumnConverter(DownloadState.class, new DownloadStateConverter());
    }

    /**
     * A single executor shared by every instance, so downloads started from any manager compete
     * for the same threads.
     */
    private static final Executor executor = new PriorityExecutor(3, true);
    // 按保存路径记录正在进行的下载
    private static final Map<String, DownloadCallback> callbackMap = new HashMap<String, DownloadCallback>();

    public final DbManager db;

    public DownloadManager() {
        try {
            // Failure to open the database is rethrown unchecked, so construction either yields a
            // usable db or throws.
            db = x.getDb(new DbManager.DaoConfig().setDbName("download").setDbVersion(1));
        } catch (DbException e) {
            throw new IllegalStateException(e);
        }
    }

    public void updateDownloadInfo(DownloadInfo info) throws DbException {
        db.update(info);
    }

    public void startDownload(String url, String label, String savePath, boolean autoResume, boolean autoRename,
                              DownloadViewHolder viewHolder) throws DbException {
        // Normalised to an absolute path so that relative and absolute spellings of one file share
        // a callbackMap entry and an index row.
        String fileSavePath = new File(savePath).getAbsolutePath();
        synchronized (callbackMap) {
            DownloadCallback running = callbackMap.get(fileSavePath);
            if (running != null) {
                // When switchViewHolder returns true, the running task is kept and nothing else
                // happens. Otherwise the running task is cancelled and replaced below.
                if (running.switchViewHolder(viewHolder)) return;
                running.cancel();
            }
            DownloadInfo info = viewHolder.getDownloadInfo();
            if (info == null) {
                info = new DownloadInfo();
                viewHolder.downloadInfo = info;
            }
            info.setUrl(url);
            info.setLabel(label);
            info.setFileSavePath(fileSavePath);
            info.setAutoResume(autoResume);
            info.setAutoRename(autoRename);
            // Looking up the unique (label, fileSavePath) pair and copying its id turns a repeated
            // start into an update, so an insert never hits the unique index.
            DownloadInfo saved = db.selector(DownloadInfo.class).where("label", "=", label)
                    .and("fileSavePath", "=", fileSavePath).findFirst();
            if (saved != null) {
                info.setId(saved.getId());
                db.update(info);
            } else {
                db.saveBindingId(info);
            }
            DownloadCallback callback = new DownloadCallback(viewHolder);
            callback.setDownloadManager(this);
            callback.switchViewHolder(viewHolder);
            RequestParams params = new RequestParams(url);
            params.setAutoResume(autoResume);
            params.setAutoRename(autoRename);
            params.setSaveFilePath(fileSavePath);
            params.setExecutor(executor);
            params.setCancelFast(true);
            // The request starts here. The cancelable is stored on the callback, and the callback
            // is put in the map under the same lock, so stopAllDownload can cancel it.
            Callback.Cancelable cancelable = x.http().get(params, callback);
            callback.setCancelable(cancelable);
            callbackMap.put(fileSavePath, callback);
        }
    }

    public void stopAllDownload() {
        synchronized (callbackMap) {
            for (DownloadCallback callback : callbackMap.values()) {
                callback.cancel();
            }
            // The map is cleared after cancelling, so later starts for the same paths launch fresh
            // requests.
            callbackMap.clear();
        }
    }
}
