/*
 * Wraps Glide to load an address or resource into an ImageView, with an optional placeholder,
 * circle crop or corner radius. It can also deliver a Bitmap through a QueueCallback or preload
 * into cache. View loads pass imageView.getContext() to Glide.with, tying each request to that
 * screen's lifecycle. The radius helpers convert dp with convertOfDip.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.glidecache.GlideRoundTransform;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;

/**
 * Glide图片加载
 */
public class GlideUtils {

    public static void loadImgByDefault(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImgByDefault(String url, int defaultResId, ImageView imageView) {
        // One resource serves as both placeholder and error, so a failed load keeps showing the
        // default.
        loadImgByOptions(new RequestOptions().placeholder(defaultResId).error(defaultResId), url, imageView);
    }

    public static void loadImgByOptions(RequestOptions options, String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * 圆形图片, model为图片地址或资源id
     */
    public static void loadImgByCircle(Object model, int defaultResId, ImageView imageView) {
        // Taking an Object model lets Glide accept either a String address or an Integer resource
        // id.
        Glide.with(imageView.getContext()).load(model)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultResId).error(defaultResId)).into(imageView);
    }

    /**
     * 按图片比例调整控件大小
     */
    public static void loadImgByAdjust(String url, int defaultResId, ImageView imageView) {
        // This is set before loading so the view resizes to the image's aspect ratio; it only acts
        // when one side is wrap_content.
        imageView.setAdjustViewBounds(true);
        loadImgByDefault(url, defaultResId, imageView);
    }

    /**
     * 四角圆角, radius单位dp
     */
    public static void loadImgByRadius(String url, float radius, ImageView imageView) {
        // Example: radius 8 at density 3 is 24 + 0.5, truncated to 24 pixels.
        int px = CompDeviceInfoUtils.convertOfDip(imageView.getContext(), radius);
        loadImgByOptions(new RequestOptions().transform(new GlideRoundTransform(px, GlideRoundTransform.CornerType.ALL)), url, imageView);
    }

    /**
     * 指定位置圆角, radius单位dp
     */
    public static void loadImgByRadius(String url, int defaultResId, int radius, GlideRoundTransform.CornerType cornerType, ImageView imageView) {
        int px = CompDeviceInfoUtils.convertOfDip(imageView.getContext(), radius);
        loadImgByOptions(new RequestOptions().placeholder(defaultResId).error(defaultResId)
                .transform(new GlideRoundTransform(px, cornerType)), url, imageView);
    }

    /**
     * 加载为Bitmap, 成功回调onResponse(bitmap), 失败回调onResponse(null)
     */
    public static void loadUrlToBitmap(Context context, String url, final QueueCallback callback) {
        // A SimpleTarget made without a size loads the original dimensions, so large images give
        // large bitmaps.
        Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onResponse(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onResponse(null);
            }
        });
    }

    /**
     * 预先缓存图片
     */
    public static void downloadImgCache(String url) {
        // Using the application context keeps the preload from being cancelled when a screen is
        // destroyed. With no size given, it caches at the original dimensions.
        Glide.with(BaseApplication.appliContext).load(url).preload();
    }
}
