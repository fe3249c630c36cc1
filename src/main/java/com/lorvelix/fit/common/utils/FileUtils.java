/*
 * Local file helpers for building download and photo paths, decoding a background music name,
 * copying recursively, deleting an internal file and choosing a cache directory. Only copyFolder
 * and getPhotopath create directories; the rest only build paths or delete.
 */
package com.lorvelix.fit.common.utils;

import android.net.Uri;
import android.os.Environment;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地文件工具
 */
public class FileUtils {

    /**
     * 下载文件的本地路径: 视频目录/folderName/地址最后一段
     */
    public static String makeLocalFileName(String folderName, String url) {
        // No separator is added between the base constant and folderName. If url has no slash,
        // lastIndexOf gives -1, so the whole url becomes the name.
        return VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME + folderName + "/" + url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 背景音乐文件名 "时间&音乐名&分类id&音乐id&文件名" 中的音乐名, 名字里的^还原为空格
     */
    public static String convertBgMusicName(String fileName) {
        String[] parts = fileName.split("&");
        // Example: t&song^one&c&m&f gives song one; a name with no & is returned unchanged.
        return parts.length > 1 ? parts[1].replace("^", " ") : fileName;
    }

    /**
     * 复制文件或文件夹
     */
    public static void copyFolder(File src, File dest) throws Exception {
        if (src.isDirectory()) {
            dest.mkdirs();
            // listFiles returns null on an I/O error, which leaves that folder uncopied.
            File[] files = src.listFiles();
            if (files != null) {
                for (File file : files) {
                    copyFolder(file, new File(dest, file.getName()));
                }
            }
            return;
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            // The nested finally blocks close the output, then the input, even if a read or write
            // throws; an existing dest is overwritten.
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    public static void deleteUserBehavior(String fileName) {
        new File(BaseApplication.appliContext.getFilesDir(), fileName).delete();
    }

    /**
     * 缓存目录下的子目录 (有外部缓存时用外部缓存)
     */
    public static File getDiskCacheDir(String uniqueName) {
        File cacheDir = BaseApplication.appliContext.getExternalCacheDir();
        // The external cache is null when shared storage is unavailable, so the internal cache is
        // used instead.
        if (cacheDir == null) {
            cacheDir = BaseApplication.appliContext.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }

    /**
     * 拍照保存的文件路径
     */
    public static String getPhotopath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        // Two calls in the same millisecond return the same path.
        return new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static Uri getTakePhotoUri(String path) {
        return Uri.fromFile(new File(path));
    }
}
