/*
 * Writes a bitmap as a JPEG into the "qiniu" disk cache directory, returns its file uri and
 * reports the outcome to a listener on the main thread.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * 图片上传 (七牛云的替身: 图片存入本机缓存目录, 返回它的地址, 不连接云服务)
 */
public class QiniuManager {

    public interface QiniuUpLoadListener {
        void onSuccess();

        void onFail();
    }

    /**
     * 返回上传后的图片地址; 结果在返回之后通过listener通知
     */
    public static String uploadBitmap(Context context, Bitmap bitmap, final QiniuUpLoadListener listener) {
        File file = ImageUtils.bitmapToImg(bitmap, FileUtils.getDiskCacheDir("qiniu").getAbsolutePath(),
                System.currentTimeMillis() + ".jpg", "1");
        final boolean success = file.exists();
        // Posting delays the listener until after uploadBitmap returns, even on the main thread,
        // so callers already hold the address.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
        });
        // An empty string means the file was not written.
        return success ? Uri.fromFile(file).toString() : "";
    }
}
