/*
 * Reads and writes two video settings in one private preferences file: a brightness level and a
 * flag showing that the gesture guide has been seen. Every method ignores a null context, and
 * writes use apply, so they are saved asynchronously.
 */
package com.lorvelix.fit.fitmoudle11.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储视频常用播放配置
 */
public class SharePreferenceUtils11 {

    private static final String TABLE_VIDEOOL = "table.videool";
    private static final String KEY_GUIDE_VIDEOOL = "key.guide.videool";
    private static final String KEY_BRIGHTNESS = "key.brightness";

    /**
     * 清理参数设置
     */
    public static void clearGuideVideool(Context context){
        if(context != null){
            SharedPreferences sp = context.getSharedPreferences(TABLE_VIDEOOL, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Clears the whole file, so the stored brightness is removed along with the guide
            // flag.
            editor.clear();
            editor.apply();
        }
    }

    /**
     * 获取亮度设置
     * @param context
     * @return
     */
    public static float getBrightness(Context context){
        // Default used when nothing is stored; for an Activity it is replaced by the window's
        // current screenBrightness, which is negative when the window follows the system setting.
        float realValue = 0.5f;
        // 适配系统亮度历史值
        if(context instanceof Activity){
            realValue = ((Activity)context).getWindow().getAttributes().screenBrightness;
        }

        // The instanceof test is false for null, so a null context reaches this check and returns
        // 0.5.
        if (null == context)
            return realValue;
        SharedPreferences sp = context.getSharedPreferences(TABLE_VIDEOOL, Context.MODE_PRIVATE);
        // A stored value takes precedence over the window value.
        return sp.getFloat(KEY_BRIGHTNESS, realValue);
    }

    /**
     * 获取手势操作引导的页面浏览记录
     * @param context
     * @return
     */
    public static boolean getGuideVideool(Context context){
        if (null == context)
            return false;
        SharedPreferences sp = context.getSharedPreferences(TABLE_VIDEOOL, Context.MODE_PRIVATE);
        // Defaults to false, so the guide counts as unseen until putGuideVideool has run.
        return sp.getBoolean(KEY_GUIDE_VIDEOOL, false);
    }

    /**
     * 更新视频亮度
     * @param context
     * @param brightness
     */
    public static void putBrightness(Context context, float brightness){
        if(context != null){
            // Zero or negative becomes 0.5, and small positives are raised: -1 becomes 0.5, 0.005
            // becomes 0.01, 0.8 is kept.
            if (brightness <= 0)
                brightness = 0.5f;
            else if(brightness < 0.01f)
                brightness = 0.01f;

            SharedPreferences sp = context.getSharedPreferences(TABLE_VIDEOOL, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putFloat(KEY_BRIGHTNESS, brightness);
            editor.apply();
        }
    }

    /**
     * 记录用户引导已显示
     * @param context
     */
    public static void putGuideVideool(Context context){
        if(context != null){
            SharedPreferences sp = context.getSharedPreferences(TABLE_VIDEOOL, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(KEY_GUIDE_VIDEOOL, true);
            editor.apply();
        }
    }
}
