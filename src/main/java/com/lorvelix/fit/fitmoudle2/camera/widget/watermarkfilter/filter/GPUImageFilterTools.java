/*
 * Applies a GPUImage filter to a bitmap. createFilterForType turns a FilterType into a filter with
 * fixed parameters. getFilterBitmap runs that filter on a new thread for each call and sends the
 * result, or a failure, to the main thread through the callback. Separate calls are not queued, so
 * their results can arrive in any order.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Description：滤镜生成(GPUImage, 需要OpenGL ES 2.0)
 **/
public class GPUImageFilterTools {

    /**
     * WILLOW has no case of its own and falls to the default grayscale filter.
     */
    public enum FilterType {
        XPRO2, SIERRA, VALENCIA, EARLYBIRD, HUDSON, AMARO, WILLOW
    }

    private static GPUImageFilter createFilterForType(FilterType type, Bitmap bitmap) {
        switch (type) {
            case XPRO2:
                return new GPUImageContrastFilter(1.4f);
            case SIERRA:
                return new GPUImageSepiaToneFilter(0.5f);
            case VALENCIA:
                return new GPUImageSaturationFilter(1.5f);
            case EARLYBIRD:
                return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.3f, 0.75f);
            case HUDSON:
                return new GPUImageSharpenFilter(1.0f);
            case AMARO:
                // AMARO is the only type that uses the bitmap argument; the filter is given it as
                // well as being run on it.
                GPUImageAmaroFilter amaroFilter = new GPUImageAmaroFilter();
                amaroFilter.setBitmap(bitmap);
                return amaroFilter;
            default:
                return new GPUImageGrayscaleFilter();
        }
    }

    /**
     * 后台生成滤镜图, 结果在主线程回调; 设备不支持OpenGL ES 2.0等失败时回调onErrorResponse
     */
    public static void getFilterBitmap(final Context context, final Bitmap bitmap, final FilterType type, final QueueCallback callback) {
        // The handler is bound to the main looper rather than to the caller's thread, so this
        // method can be called from any thread and the callback still runs on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap result = null;
                try {
                    GPUImage gpuImage = new GPUImage(context);
                    gpuImage.setFilter(createFilterForType(type, bitmap));
                    result = gpuImage.getBitmapWithFilterApplied(bitmap);
                } catch (Throwable e) {
                    LogUtils.e(e);
                }
                final Bitmap filterBitmap = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (filterBitmap != null) {
                            callback.onResponse(filterBitmap);
                        } else {
                            callback.onErrorResponse();
                        }
                    }
                });
            }
        }).start();
    }
}
