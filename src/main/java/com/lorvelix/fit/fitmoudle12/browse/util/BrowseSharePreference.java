/*
 * Reads and writes two small private preference values: a one-time flag for the video cache tip
 * and a stored like-button tag string.
 */
package com.lorvelix.fit.fitmoudle12.browse.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelix.fit.common.BaseApplication;

public class BrowseSharePreference {

    /**
     * Uses the application context rather than a caller's, and does nothing while it is null;
     * apply() writes in the background.
     */
    public static void putFirVideoCacheTip(){
        if (BaseApplication.appliContext == null) return;
        SharedPreferences.Editor editor = BaseApplication.appliContext.getSharedPreferences("table.first.video.cache.tip", Context.MODE_PRIVATE).edit();
        editor.putBoolean("key.first.video.cache.tip", true);
        editor.apply();
    }

    /**
     * Returns false both when the tip was never stored and when no application context exists, so
     * callers cannot tell the two apart.
     */
    public static boolean getFirVideoCacheTip(){
        if (BaseApplication.appliContext == null) return false;
        SharedPreferences sp = BaseApplication.appliContext.getSharedPreferences("table.first.video.cache.tip", Context.MODE_PRIVATE);
        return sp.getBoolean("key.first.video.cache.tip", false);
    }

    /**
     * A null context means nothing is written.
     */
    public static void putFirVideoOrArticlelikeBtnTag(Context context, String tag) {
        if (context == null)
            return;
        SharedPreferences.Editor editor = context.getSharedPreferences("like.tag.name", Context.MODE_PRIVATE).edit();
        editor.putString("like.tag", tag);
        editor.apply();
    }

    /**
     * A null context returns an empty string, the same result as when no tag has been stored.
     */
    public static String getFirVideoOrArticlelikeBtnTag(Context context){
        if (context == null)
            return "";
        SharedPreferences sp = context.getSharedPreferences("like.tag.name", Context.MODE_PRIVATE);
        return sp.getString("like.tag", "");
    }

}
