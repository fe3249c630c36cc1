// Stand-in for MobTools' R utilities (part of the ShareSDK, not served): an unchecked cast and a cache folder path.
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class R {
    @SuppressWarnings("unchecked")
    public static <T> T forceCast(Object obj) {
        return (T) obj;
    }

    public static String getCachePath(Context context, String category) {
        File dir = new File(context.getCacheDir(), category);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
