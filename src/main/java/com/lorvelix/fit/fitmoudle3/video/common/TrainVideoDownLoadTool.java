/*
 * Answers whether a training video is already saved locally and resolves album paths, handing file
 * naming to FileUtils and path building to VideoUtils.
 */
package com.lorvelix.fit.fitmoudle3.video.common;

import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.videopresenter.VideoUtils;

import java.io.File;

/**
 * 训练视频的本地文件(与FindDownload下载保存的位置相同)
 */
public class TrainVideoDownLoadTool {

    /**
     * 训练文件在视频目录下的文件夹名
     */
    public static String convertTrainName() {
        return "fitFile";
    }

    public static boolean checkVideoExists(String trainName, String url) {
        // A url rejected by StringUtils.isNull returns false before any local file name is built.
        return !StringUtils.isNull(url) && new File(FileUtils.makeLocalFileName(trainName, url)).exists();
    }

    public static String getAlbumTrainPath(String url) {
        return VideoUtils.getAlbumTrainPath(url);
    }
}
