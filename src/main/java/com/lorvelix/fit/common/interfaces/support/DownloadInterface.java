/*
 * Contract for the training download controller. setDownloadInterface supplies the progress
 * listener and a presenter, checkDownLoad and downLoadFile work on a list of strings, puseDownload
 * pauses or resumes, and onStopDownLoad stops. The sizes and flags passed to the download methods
 * are all strings.
 */
package com.lorvelix.fit.common.interfaces.support;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.find.FindPresenterInterface;

import java.util.ArrayList;

/**
 * 下载
 */
public interface DownloadInterface {

    /**
     * The presenter type offers distributionAction and statsVideoDownLoadFinish, the statistics
     * hooks the download code can report to. The listener receives float progress and a success or
     * failure result.
     */
    void setDownloadInterface(FitInterfaceUtils.DownLoadListener downLoadListener, FindPresenterInterface findPresenterInterface);

    /**
     * 检查是否已全部下载
     */
    boolean checkDownLoad(ArrayList<String> downLoadList);

    /**
     * 批量下载
     */
    boolean downLoadFile(ArrayList<String> downLoadList, Context context, String planId, String workoutType, DialogInterface dialogInterface,
                         String preloadFlag, String dataSize, String noRemindFlag, String customInfo);

    /**
     * 暂停或继续下载
     */
    void puseDownload(ArrayList<String> downLoadList, Context context, String planId, String workoutType, DialogInterface dialogInterface,
                      String dataSize, String noRemindFlag, String customInfo);

    void onStopDownLoad();
}
