/*
 * Adapts Glide to the UnicornImageLoader interface. loadImage starts an asynchronous bitmap
 * request and reports the result to the given ImageLoaderListener. A failure is reported from the
 * RequestListener and a success from the SimpleTarget that receives the decoded bitmap, so the two
 * outcomes are handled in different objects. Requests run on a context derived from the
 * application context instead of the caller's context.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;
import com.lorvelix.fit.common.utils.glidecache.GlideApp;
import com.stub.StubApp;

/**
 * <br/> 类描述: Glide实现图片加载
 */
public class GlideImageLoader implements UnicornImageLoader {
    private Context context;

    public GlideImageLoader(Context context){
        // Keeping only an application-derived context means the loader does not hold on to the
        // caller, such as an Activity, for as long as the loader lives.
        this.context = StubApp.getOrigApplicationContext(context.getApplicationContext());
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // A non-positive width or height switches both to SIZE_ORIGINAL. For example, a request of
        // 0 x 300 loads at the source's full size instead of a 0-pixel target.
        if (width <= 0 || height <= 0){
            width = Target.SIZE_ORIGINAL;
            height = Target.SIZE_ORIGINAL;
        }
        GlideApp.with(context).asBitmap().load(uri).
                listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                Target<Bitmap> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onLoadFailed(e);
                        }
                        // Returning false lets Glide carry on with its usual failure handling on
                        // the target after the listener has been told.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model,
                                                   Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false is required here: true would stop Glide from passing the
                        // bitmap to the SimpleTarget, and onLoadComplete would never be called.
                        return false;
                    }
                }).into(
                new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }
                });
    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        // TODO 增加同步加载图片方法
        return null;
    }
}
