/*
 * Stores strings and floats in a private SharedPreferences file named by the caller, always opened
 * through the application context. Writes use apply and return before reaching disk.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelix.fit.common.BaseApplication;

/**
 * 按表名和键保存的本地配置
 */
public class PreferencesTools {

    private static SharedPreferences table(String tableName) {
        return BaseApplication.appliContext.getSharedPreferences(tableName, Context.MODE_PRIVATE);
    }

    public static void saveValueToTable(String tableName, String key, String value) {
        table(tableName).edit().putString(key, value).apply();
    }

    public static String getValueToKey(String tableName, String key) {
        // A missing key reads as an empty string.
        return table(tableName).getString(key, "");
    }

    /**
     * 未保存过时返回-1
     */
    public static float getFloatValueToKey(String tableName, String key) {
        return table(tableName).getFloat(key, -1);
    }
}
