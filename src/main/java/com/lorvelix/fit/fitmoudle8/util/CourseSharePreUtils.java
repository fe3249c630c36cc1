/*
 * Reads and writes two values in the private "table.course" preferences file. The search history
 * is kept as a single JSON string array and rewritten whole on every change.
 */
package com.lorvelix.fit.fitmoudle8.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.common.BaseApplication;

import java.util.ArrayList;

/**
 * 课程、动作库的本地配置（能量课程介绍是否显示过、动作搜索历史）
 */
public class CourseSharePreUtils {
    private static final String TABLE_COURSE = "table.course";
    private static final String KEY_ENERGY_INTRO = "key.energy.intro.show.state";
    private static final String KEY_ACTION_HISTORY = "key.action.search.history";

    /**
     * A null context falls back to the application context; the history methods always pass null.
     */
    private static SharedPreferences sp(Context context) {
        return (context != null ? context : BaseApplication.appliContext).getSharedPreferences(TABLE_COURSE, Context.MODE_PRIVATE);
    }

    /**
     * 未显示过时为null
     */
    public static String getEnergyIntroShowState(Context context) {
        return sp(context).getString(KEY_ENERGY_INTRO, null);
    }

    public static void putEnergyIntroShowState(Context context, String state) {
        sp(context).edit().putString(KEY_ENERGY_INTRO, state).apply();
    }

    /**
     * 最近的搜索在前；没有历史时为空列表
     */
    public static ArrayList<String> getActionHistoryArray() {
        // The "[]" default turns a missing key into an empty list, and the null check covers a
        // stored JSON "null".
        ArrayList<String> list = new Gson().fromJson(sp(null).getString(KEY_ACTION_HISTORY, "[]"), new TypeToken<ArrayList<String>>() {}.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    public static void putActionHistoryArray(ArrayList<String> historyArray) {
        // apply() writes in the background, and a read that follows immediately sees the new value
        // in memory.
        sp(null).edit().putString(KEY_ACTION_HISTORY, new Gson().toJson(historyArray)).apply();
    }
}
