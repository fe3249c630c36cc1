/*
 * Shows msg as a short Toast; call it from a thread with a Looper.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示工具
 */
public class ToastUtils {

    public static void makeToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
