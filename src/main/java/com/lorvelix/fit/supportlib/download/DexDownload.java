/*
 * Downloads a list of files into the app's private fitJar directory through a DownloadManager.
 * startDownLoad posts one task to a Handler. That task first stops every running download and
 * records a DownloadInfo per URL in the manager's database. It then deletes any existing file at
 * each target path and starts that file's download with a FileDownloadViewHolder. onStopDownLoad
 * stops all downloads through the same manager; the other interface methods do nothing or return
 * false.
 */
package com.lorvelix.fit.supportlib.download;

import android.content.Context;
import android.os.Handler;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.find.FindPresenterInterface;
import com.lorvelix.fit.common.interfaces.support.DownloadInterface;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;

public class DexDownload implements DownloadInterface// DownloadInterface接口
{
    /**
     * Created in the constructor and used by each method of the instance that downloads or stops.
     */
    private DownloadManager downloadManager;


    public DexDownload() {
        if (downloadManager == null)
            downloadManager = new DownloadManager();
    }

    @Override
    public void setDownloadInterface(FitInterfaceUtils.DownLoadListener downLoadListener, FindPresenterInterface downloadInterfaceGo) {

    }

    public void startDownLoad(final ArrayList<String> downLoadList) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. The task runs on a later pass of that thread's queue, not inside this
        // call.
        Handler handler = new Handler();
        Runnable task = new Runnable() {
            public void run() {
                // getDir with mode 0 opens, and creates if needed, a directory private to the app.
                File dirs = BaseApplication.appliContext.getDir("fitJar", 0);

                // An empty list skips both the stop and the registration pass, and the second loop
                // then does nothing.
                if (downLoadList.size() > 0) {
                    downloadManager.stopAllDownload();
                    for (int i = 0; i < downLoadList.size(); i++) {
                        String urlUpdate = downLoadList.get(i);
                        // The file name is everything after the last slash, with any query after
                        // the last question mark cut off. Example: a URL ending in /lib.dex?t=1 is
                        // saved as lib.dex inside fitJar.
                        String targetFileName = urlUpdate.substring(urlUpdate.lastIndexOf("/") + 1);
                        String target = dirs.getAbsolutePath() + "/" + targetFileName;
                        if (target.contains("?"))
                            target = target.substring(0, target.lastIndexOf("?"));
                        DownloadInfo info = new DownloadInfo();
                        info.setUrl(urlUpdate);
                        info.setAutoRename(true);
                        info.setAutoResume(true);
                        info.setLabel("dexURL");
                        info.setFileSavePath(target);
                        // A failure to record one entry is logged, and the loop continues with the
                        // next URL.
                        try {
                            downloadManager.db.saveBindingId(info);
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                    }
                }
                LogUtils.e("开始循环下载视频的时间", DateUtils.getCurDate());
                for (String url : downLoadList) {
                    String targetFileName = url.substring(url.lastIndexOf("/") + 1);
                    String target = dirs.getAbsolutePath() + "/" + targetFileName;
                    if (target.contains("?"))
                        target = target.substring(0, target.lastIndexOf("?"));
                    DownloadInfo downloadInfo;
                    try {
                        // Any file left at the target path is removed before its download is
                        // started.
                        deleteDex(target);
                        downloadInfo = new DownloadInfo();
                        downloadInfo.setUrl(url);
                        downloadInfo.setAutoRename(true);
                        downloadInfo.setAutoResume(true);
                        downloadInfo.setLabel("dexURL");
                        downloadInfo.setFileSavePath(target);
                        downloadManager.startDownload(url, "dexURL",
                                target, true, true,
                                new FileDownloadViewHolder(downloadInfo));
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }
                LogUtils.e("结束循环下载视频的时间", DateUtils.getCurDate());
            }
        };
        handler.postDelayed(task, 0);
    }

    private void deleteDex(String dexPath) {
        File file = new File(dexPath);
        // delete returns false when there is nothing to remove, and that result is ignored.
        file.delete();
    }

    @Override
    public boolean checkDownLoad(ArrayList<String> downLoadList) {
        return false;
    }

    @Override
    public boolean downLoadFile(ArrayList<String> downLoad, Context vContext, String visitorTip, String failToast, DialogInterface askDialogDeal, String checkDownloadNet,
                                String downLoad4G, String cancel, String exit) {
        return false;
    }

    @Override
    public void puseDownload(ArrayList<String> downLoadList, Context vContext, String visitorTip, String failToast, DialogInterface askDialogDeal,
                             String checkDownloadNet, String downLoad4G, String cancel) {

    }

    @Override
    public void onStopDownLoad() {
        downloadManager.stopAllDownload();
    }
}
