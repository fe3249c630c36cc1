/*
 * Declares three push-related operations for an implementation to supply, each taking an Android
 * Context.
 */
package com.lorvelix.fit.common.interfaces.support;

import android.content.Context;

/**
 * 推送
 */
public interface PushInterface {

    void initOneSDK(Context context);

    void pushAddTag(Context context);

    void pushClearTag(Context context);
}
