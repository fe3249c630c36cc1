/*
 * Offers one entry point that only writes an error log line and opens nothing.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;

/**
 * 联系客服 (客服SDK没有提供, 这里不打开任何页面)
 */
public class CustomerServiceUtils {

    public static void openServiceActivity(Context context) {
        LogUtils.e("CustomerServiceUtils", "客服SDK不可用");
    }
}
