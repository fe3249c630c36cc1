/*
 * Keeps up to 20 loaded bitmaps in memory, keyed by url. A hit calls back at once, while a miss
 * calls back when GlideUtils finishes, caching only non-null results.
 */
package com.lorvelix.fit.common.utils.imageloader;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.GlideUtils;

/**
 * 网络图片加载, 加载过的图片保存在内存缓存中
 */
public class BitmapCache {
    /**
     * Without sizeOf, LruCache counts entries, so 20 means twenty bitmaps of any size. The cache
     * is static, so all instances share it.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

    /**
     * type: 调用方传入的加载类型 (都为2)
     */
    public void getSingletonImage(final String url, int type, final QueueCallback callback) {
        // A null url becomes the key "null".
        Bitmap bitmap = cache.get(String.valueOf(url));
        if (bitmap != null) {
            callback.onResponse(bitmap);
            return;
        }
        GlideUtils.loadUrlToBitmap(BaseApplication.appliContext, url, new QueueCallback() {
            @Override
            public void onErrorResponse() {
                callback.onErrorResponse();
            }

            @Override
            public void onResponse(Object response) {
                if (response != null)
                    cache.put(String.valueOf(url), (Bitmap) response);
                callback.onResponse(response);
            }
        });
    }
}
