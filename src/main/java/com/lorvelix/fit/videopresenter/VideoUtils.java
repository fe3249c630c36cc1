/*
 * Turns a training-file URL into its local path under the album video directory.
 */
package com.lorvelix.fit.videopresenter;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

public class VideoUtils {

    /**
     * 训练文件下载后的本地路径(与FindDownload的保存路径相同), 本地路径原样返回
     */
    public static String getAlbumTrainPath(String url) {
        if (StringUtils.isNull(url) || url.startsWith("/")) return url;
        String name = url.substring(url.lastIndexOf("/") + 1);
        // Cuts at the last "?", so a URL ending "/b.mp4?x=1" gives "b.mp4" and the path
        // ALBUM_VIDEO_FILE_NAME + "fitFile/b.mp4".
        if (name.contains("?")) name = name.substring(0, name.lastIndexOf("?"));
        return VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + "fitFile/" + name;
    }
}
