/*
 * Persists two groups of values in private SharedPreferences files: the cached local time and the
 * server time offset as strings in one file, and unsubmitted training records in another. All
 * records are kept as one Gson JSON array of PlanReformer under a single key. Every add or delete
 * therefore reads the whole list, filters it by startDate and writes the whole array back. Writes
 * use apply(), so a later read in the same process already sees the new value.
 */
package com.lorvelix.fit.fitmoudle.compdevicemanager;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.reformer.PlanReformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储管理类
 */
public class SharePreferenceUtils2 {
    private static final String TABLE_TIME = "time.table";//时间
    private static final String KEY_OLD_LOCAL_TIME = "key.old.local.time";//缓存的本地时间
    private static final String KEY_TIME_DIFF = "key.time.diff";//服务器与本地的时间差
    private static final String TABLE_TRAIN = "local.train.table";//未打卡的训练数据
    private static final String KEY_TRAIN_DATA = "key.local.train.data";
    private static final String KEY_NEW_TRAIN_DATA = "key.new.local.train.data";
    private static final String KEY_EXIT_AT_VIDEO02 = "key.exit.at.video02";

    /**
     * Mode 0 is Context.MODE_PRIVATE. The application context is used, so no Activity reference is
     * held.
     */
    private static SharedPreferences getTable(String table) {
        return BaseApplication.appliContext.getSharedPreferences(table, 0);
    }

    public static String getOldLocalTime() {
        return getTable(TABLE_TIME).getString(KEY_OLD_LOCAL_TIME, "");
    }

    public static void putOldLocalTime(String localTime) {
        getTable(TABLE_TIME).edit().putString(KEY_OLD_LOCAL_TIME, localTime).apply();
    }

    public static String getTimeDiff() {
        // Defaults to "0" rather than empty, so a numeric parse before the first save yields a
        // zero offset.
        return getTable(TABLE_TIME).getString(KEY_TIME_DIFF, "0");
    }

    public static void putTimeDiff(String timeDiff) {
        getTable(TABLE_TIME).edit().putString(KEY_TIME_DIFF, timeDiff).apply();
    }

    /**
     * 是否停留在训练结束页（离开时清除）
     */
    public static void putExitAtVideo02FinishActivity(boolean isExit) {
        getTable(TABLE_TRAIN).edit().putBoolean(KEY_EXIT_AT_VIDEO02, isExit).apply();
    }

    /**
     * 最新一次训练数据的key（训练开始时间）
     */
    public static void putNewLocalTrainDataPlanReformerKey(String startDate) {
        getTable(TABLE_TRAIN).edit().putString(KEY_NEW_TRAIN_DATA, startDate).apply();
    }

    public static List<PlanReformer> getAllLocalTrainDataPlanReformer() {
        String json = getTable(TABLE_TRAIN).getString(KEY_TRAIN_DATA, "");
        // Returns null, not an empty list, when nothing is stored. A stored "[]" still comes back
        // as an empty list, so callers must handle both cases.
        if (json.length() == 0)
            return null;
        return new Gson().fromJson(json, new TypeToken<List<PlanReformer>>() {}.getType());
    }

    /**
     * 保存一条未打卡的训练数据, 同一训练开始时间的替换原来的
     */
    public static void putLocalTrainDataPlanReformer(PlanReformer planReformer) {
        // Entries whose startDate equals the new one are dropped, and the new record is appended
        // at the end. Example: with [A 10:00, B 11:00] stored, putting C 10:00 leaves [B, C]. A
        // record with a null startDate removes nothing, so such records accumulate.
        List<PlanReformer> list = getAllLocalTrainDataPlanReformer();
        List<PlanReformer> rest = new ArrayList<>();
        if (list != null) {
            for (PlanReformer reformer : list) {
                if (planReformer.startDate == null || !planReformer.startDate.equals(reformer.startDate))
                    rest.add(reformer);
            }
        }
        rest.add(planReformer);
        getTable(TABLE_TRAIN).edit().putString(KEY_TRAIN_DATA, new Gson().toJson(rest)).apply();
    }

    /**
     * 按训练开始时间删除一条本地训练数据
     */
    public static boolean delLocalTrainDataPlanReformer(String startDate) {
        List<PlanReformer> list = getAllLocalTrainDataPlanReformer();
        if (list == null)
            return false;
        List<PlanReformer> rest = new ArrayList<>();
        // Every entry with an equal startDate is removed, not only the first.
        for (PlanReformer reformer : list) {
            if (startDate == null || !startDate.equals(reformer.startDate))
                rest.add(reformer);
        }
        // Equal sizes mean nothing matched, which is always the case for a null startDate. The
        // stored JSON is then left untouched and false is returned.
        if (rest.size() == list.size())
            return false;
        getTable(TABLE_TRAIN).edit().putString(KEY_TRAIN_DATA, new Gson().toJson(rest)).apply();
        return true;
    }
}
