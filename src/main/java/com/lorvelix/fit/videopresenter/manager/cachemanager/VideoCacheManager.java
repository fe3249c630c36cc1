/*
 * Starts background downloads of videos into the local video cache directory through a lazily
 * created DownloadManager, naming each file with FitVideoFileNameGenerator from the video URL.
 * downloadingSet holds a tpcId from downLoad until removeFromDownloadingSet; both methods are
 * synchronized on the singleton.
 */
package com.lorvelix.fit.videopresenter.manager.cachemanager;

import com.lorvelix.fit.common.model.CacheDBModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle11.video.manager.cachemanager.FitVideoFileNameGenerator;
import com.lorvelix.fit.supportlib.download.DownloadManager;
import com.lorvelix.fit.supportlib.download.DownloadViewHolder;

import java.util.HashSet;
import java.util.Set;

import org.xutils.ex.DbException;

/**
 * 视频缓存下载: 保存到看看视频的缓存目录, 文件名与播放时的缓存文件名相同
 */
public class VideoCacheManager {

    private static VideoCacheManager instance;

    private final Set<String> downloadingSet = new HashSet<String>();

    private DownloadManager downloadManager;

    public static synchronized VideoCacheManager getInstance() {
        if (instance == null) {
            instance = new VideoCacheManager();
        }
        return instance;
    }

    public synchronized void downLoad(CacheDBModel model, DownloadViewHolder viewHolder) throws DbException {
        // Created on first use, so the download database opens only once a download is actually
        // requested.
        if (downloadManager == null) downloadManager = new DownloadManager();
        downloadingSet.add(model.tpcId);
        String savePath = VersionUpdateCheck.KANKAN_VIDEO_FILE_NAME + new FitVideoFileNameGenerator().generate(model.videoURL);
        // Every cache download uses label "cacheURL" with resume on and rename off, so a given URL
        // maps to one save path and one database row.
        downloadManager.startDownload(model.videoURL, "cacheURL", savePath, true, false, viewHolder);
    }

    public synchronized void removeFromDownloadingSet(String tpcId) {
        downloadingSet.remove(tpcId);
    }
}
