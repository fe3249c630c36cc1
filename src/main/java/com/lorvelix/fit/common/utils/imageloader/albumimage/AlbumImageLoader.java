/*
 * Decodes local image files on a shared pool of three background threads and hands each bitmap to
 * the caller's Handler as message 0. The bitmap travels in the message data. start uses the static
 * executor directly, so initialize has to have run first.
 */
package com.lorvelix.fit.common.utils.imageloader.albumimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册缩略图加载: 后台读取本地图片, 以消息0 (data "image.bitmap") 交给handler
 */
public class AlbumImageLoader {
    private static ExecutorService executor;

    /**
     * Synchronized so that concurrent first calls create only one pool; later calls keep the
     * existing pool.
     */
    public static synchronized void initialize() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
    }

    public static void start(final String imagePath, final Handler handler, final int sampleSize) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize makes the decoder subsample. For example, 4 gives about a quarter
                // of the width and height, which is 1/16 of the pixels.
                options.inSampleSize = sampleSize;
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                // The message is sent even when decoding fails; in that case the bitmap stored in
                // the bundle is null.
                Message msg = handler.obtainMessage(0);
                Bundle data = new Bundle();
                data.putParcelable("image.bitmap", bitmap);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
    }
}
