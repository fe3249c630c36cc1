/*
 * Implements DownloadInterface with its own DownloadManager. Only onStopDownLoad and startDownLoad
 * do any work; the other interface methods return false or do nothing. startDownLoad posts a task
 * that first stops every running download. It then saves a DownloadInfo record for each URL and
 * starts one download per URL, each with a FileDownloadViewHolder. The same label, auto-rename and
 * auto-resume settings apply to every URL.
 */
package com.lorvelix.fit.supportlib.download;

import android.content.Context;
import android.os.Handler;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.find.FindPresenterInterface;
import com.lorvelix.fit.common.interfaces.support.DownloadInterface;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;

import java.util.ArrayList;

public class FileDownload implements DownloadInterface {

	private DownloadManager downloadManager;
	
	public FileDownload(){
	   // The field is always null here, so each FileDownload creates its own DownloadManager.
	   if (downloadManager == null) {
           downloadManager = new DownloadManager();
       }
	}

    @Override
    public boolean downLoadFile(ArrayList<String> downLoadList, Context ctx, String str, String loadMsg, DialogInterface dialogI, String positive, String negative, String specialAction, String method) {
        return false;
    }

    @Override
    public boolean checkDownLoad(ArrayList<String> downLoadList) {
        return false;
    }

    @Override
    public void puseDownload(ArrayList<String> downLoadList, Context ctx, String str, String loadMsg, DialogInterface dialogI, String positive, String negative, String specialAction) {

    }

    @Override
    public void onStopDownLoad() {
        downloadManager.stopAllDownload();
    }

    @Override
    public void setDownloadInterface(FitInterfaceUtils.DownLoadListener downLoadListener, FindPresenterInterface fpi) {

    }

    /***
     *  方法描述：下载具体实现
     */
    public void startDownLoad(final ArrayList<String> downLoadList){
        // A Handler built without arguments binds to the calling thread's Looper, so startDownLoad
        // must be called on a thread that has one. The zero delay still defers the work until the
        // current message finishes.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With an empty list nothing is stopped or saved, and the start loop below does
                // nothing.
                if (downLoadList.size() > 0){
                    // 第一次进入之前先做一次取消事件
                    downloadManager.stopAllDownload();
                    for (int i = 0; i < downLoadList.size(); i++) {
                        String url = downLoadList.get(i);
                        String fileUrl = FileUtils.makeLocalFileName("fitFile", url);
                        if (fileUrl.contains("?")) {
                            // Cuts from the last '?', so a name ending in "clip.mp4?t=1" is saved
                            // as "clip.mp4".
                            fileUrl = fileUrl.substring(0, fileUrl.lastIndexOf("?"));
                        }
                        // 默认值 false, true:如果服务端支持continue, 则自动从上次下载的地方继续下载
                        DownloadInfo downloadInfo = new DownloadInfo();
                        downloadInfo.setUrl(url);
                        downloadInfo.setAutoRename(true);
                        downloadInfo.setAutoResume(true);
                        downloadInfo.setLabel("videoURL2");
                        downloadInfo.setFileSavePath(fileUrl);
                        try {
                            // A failed save is logged and the loop moves on to the next URL.
                            downloadManager.db.saveBindingId(downloadInfo);
                        } catch (Exception ex) {
                            LogUtils.e(ex);
                        }
                    }
                }

                LogUtils.e("开始循环下载视频的时间", DateUtils.getCurDate());
                // Each URL gets a fresh DownloadInfo for its holder; an exception while starting
                // one download is logged and does not stop the rest.
                for (String scrollUrl : downLoadList) {
                    String fileName = FileUtils.makeLocalFileName("fitFile", scrollUrl);
                    if (fileName.contains("?")) {
                        fileName = fileName.substring(0, fileName.lastIndexOf("?"));
                    }
                    try {
                        DownloadInfo downloadInfo = new DownloadInfo();
                        downloadInfo.setUrl(scrollUrl);
                        downloadInfo.setAutoRename(true);
                        downloadInfo.setAutoResume(true);
                        downloadInfo.setLabel("videoURL2");
                        downloadInfo.setFileSavePath(fileName);
                        // 下载信息注册, 用于监控
                        downloadManager.startDownload(scrollUrl, "videoURL2", fileName, true, true, new FileDownloadViewHolder(downloadInfo));
                    } catch (Exception ex) {
                        LogUtils.e(ex);
                    }
                }
                LogUtils.e("结束循环下载视频的时间", DateUtils.getCurDate());
            }
        }, 0);
    }

}
