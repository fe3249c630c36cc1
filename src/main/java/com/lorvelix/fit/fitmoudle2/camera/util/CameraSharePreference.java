/*
 * Reads and writes a single string under one key in a private preferences file, with an empty
 * string as the default.
 */
package com.lorvelix.fit.fitmoudle2.camera.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CameraSharePreference {

    /**
     * 获取图片发表时的tag
     * @param context 上下文
     */
    public static String getPublishStatusTag(Context context) {
        // A null context returns an empty string instead of throwing.
        if (context == null) return "";
        return context.getSharedPreferences("publish.tag.name", Context.MODE_PRIVATE)
                .getString("publish.tag", "");
    }

    /**
     * TAG了之后本地存储
     * @param context 上下文
     * @param tag 要保存的tag
     */
    public static void putPublishStatusTag(Context context, String tag) {
        if (context == null) return;
        SharedPreferences sp = context.getSharedPreferences("publish.tag.name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("publish.tag", tag);
        // apply() updates the in-memory value at once and writes to disk in the background. A null
        // context skips the write entirely.
        editor.apply();
    }

}
