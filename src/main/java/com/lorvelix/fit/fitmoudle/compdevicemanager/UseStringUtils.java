/*
 * Looks up string resources and formats them only when arguments are given.
 */
package com.lorvelix.fit.fitmoudle.compdevicemanager;

import android.content.Context;

import com.lorvelix.fit.common.BaseApplication;

/**
 * 字符串资源工具类
 */
public class UseStringUtils {

    /**
     * 取字符串资源，有参数时按格式填入
     */
    public static String getStr(Context context, int resId, Object... args) {
        // With no extra arguments the array is empty, so plain getString is used. getStr(id, 3)
        // formats the resource with 3.
        return args == null || args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }

    public static String getStr(int resId, Object... args) {
        return getStr(BaseApplication.appliContext, resId, args);
    }
}
