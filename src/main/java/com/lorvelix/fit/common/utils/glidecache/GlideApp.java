/*
 * Returns Glide.with(context), a RequestManager tied to that context's lifecycle.
 */
package com.lorvelix.fit.common.utils.glidecache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide入口 (注解生成的GlideApp的手写版本)
 */
public final class GlideApp {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
