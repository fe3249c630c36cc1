/*
 * Routes view clicks to the page listener's fitOnClick and offers static reporting hooks.
 * Exceptions go to the Android error log; the click-statistics hooks have empty bodies.
 */
package com.lorvelix.fit.middlelib.statistics;

import android.util.Log;
import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

/**
 * 点击事件: 交给页面的fitOnClick处理; 统计埋点不上传
 */
public class FitAction implements View.OnClickListener {

    private FitInterfaceUtils.UIInitListener listener;

    public FitAction(FitInterfaceUtils.UIInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.fitOnClick(v);
        }
    }

    /**
     * 异常上报
     */
    public static void upload_e(String tag, Throwable e) {
        // The message is empty, so the tag and the throwable's stack trace carry all the
        // information.
        Log.e(tag, "", e);
    }

    /**
     * 点击统计
     */
    public static void temporaryPCB(String action, String value) {
    }

    public static void temporaryPCB(String action, String value, boolean isNow) {
    }
}
