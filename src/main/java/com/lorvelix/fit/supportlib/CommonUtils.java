/*
 * Small file helpers around the application context: invalidating one API's cache entry, reading a
 * file from app storage or from assets as UTF-8 text, and overwriting a file with UTF-8 text. The
 * readers and the writer log and swallow exceptions, so callers get an empty string or a silent
 * no-op rather than an exception. BaseApplication.appliContext must be set before any read.
 */
package com.lorvelix.fit.supportlib;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.supportlib.http.cache.FitCacheStoreUtils;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class CommonUtils {

    // 等待下载的文件列表
    public static ArrayList<String> fileList;

    /**
     * 清除接口的缓存, 下次请求时从服务器获取
     */
    public static void deleteMyAllCache(EnumConstant.FitUrl fitUrl) {
        // The key comes from the same ReformerImpl.getURL mapping that FindPresenterImpI uses to
        // build its request URLs.
        FitCacheStoreUtils.setApiCacheInvalid(new ReformerImpl().getURL(fitUrl));
    }

    /**
     * 读取应用文件目录下的文件, 不存在时返回空字符串
     */
    public static String readFile(String fileName) {
        File file = new File(BaseApplication.appliContext.getFilesDir().getAbsolutePath() + "/", fileName);
        // An existing but unreadable file also yields "", so empty content and a failed read
        // cannot be told apart.
        if (!file.exists()) return "";
        try {
            return readStream(new FileInputStream(file));
        } catch (Exception e) {
            LogUtils.e(e);
            return "";
        }
    }

    public static String readAssetFile(String fileName) {
        try {
            return readStream(BaseApplication.appliContext.getAssets().open(fileName));
        } catch (Exception e) {
            LogUtils.e(e);
            return "";
        }
    }

    public static void writerFile(File file, String content) {
        try {
            // Missing parent directories are created first. The false flag opens the file in
            // overwrite mode, so old content is replaced, and try-with-resources closes the stream
            // even if write throws.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file, false)) {
                out.write(content.getBytes("UTF-8"));
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Copies the stream in 4 KB chunks until read returns -1, closes it, then decodes the whole
     * buffer as UTF-8 at once, so multi-byte characters that straddle two chunks still decode
     * correctly.
     */
    private static String readStream(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
        in.close();
        return out.toString("UTF-8");
    }
}
