/*
 * Wraps android.util.Log. String.valueOf logs null messages as "null", and throwables use the tag
 * "Fit" with their stack trace.
 */
package com.lorvelix.fit.common.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e("Fit", String.valueOf(e), e);
    }
}
