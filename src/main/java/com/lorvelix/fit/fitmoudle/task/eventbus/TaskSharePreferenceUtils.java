/*
 * Reads and writes string values in a private SharedPreferences file whose name equals the
 * TASK_MAIN_SCHEDULE_NUM value. Both methods skip all work when the Context is null.
 */
package com.lorvelix.fit.fitmoudle.task.eventbus;

import android.content.Context;
import android.content.SharedPreferences;

public class TaskSharePreferenceUtils
{
    public static final String TASK_MAIN_SCHEDULE_NUM = "task.main.schedule.num";
    public static final String TASK_OTHER_SCHEDULE_NUM = "task.other.schedule.num";

    public static String getTaskMainScheduleNum(Context context, String key) {
        if (context == null)
            return "";
        // Returns "" for a null context but "-1" for a key never stored, so callers can tell the
        // two cases apart.
        return context.getSharedPreferences("task.main.schedule.num", 0).getString(key, "-1");
    }

    public static void putTaskMainScheduleNum(Context context, String key, String value) {
        if (context != null){
            SharedPreferences.Editor editor = context.getSharedPreferences("task.main.schedule.num", 0).edit();
            editor.putString(key, value);
            // apply() updates the in-memory values at once and writes them to disk asynchronously.
            editor.apply();
        }
    }
}
