/*
 * Persists small settings as SharedPreferences, with each get/put pair sharing one file-name
 * constant and one key, so a get returns what the matching put last wrote. Writes go through
 * apply(), and each getter has a fallback value for a missing key. Most getters also return a
 * fallback when their Context is null. The body-measurement pair writes several entries in one
 * edit, keyed by girthType, and reads one back with a default chosen by type and, for type "0", by
 * user sex. The audio settings use fixed keys, so one value serves whichever user is logged in.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.util.ArrayList;

/**
 * One SharedPreferences file per setting. Most keys end in the current userId, so values are kept
 * per user, and those methods need BaseApplication.userModel to be set.
 */
public class MinesecSharePreUtils {

    /**
     * These constants are file names passed to getSharedPreferences, not keys. Each setting's key
     * is built inside its methods, mostly as a prefix plus the userId.
     */
    private static final String NEW_POSTER_GUIDE_STATE = "poster.guide.state";
    private static final String SHOW_DIMENSION = "show_dimension";
    private static final String NO_SHOW_DIMENSION = "no_show_dimension";
    private static final String FINISH_TARGET_WEIGHT = "finish_target_weight";
    private static final String EDIT_DATE_WEIGHT = "edit_date_weight";
    private static final String NEWEST_DATE_WEIGHT = "newest_date_weight";

    /**
     * apply() writes to disk in the background, but getFinishTargetWeight() sees the new value at
     * once.
     */
    public static void putFinishTargetWeight(boolean isFinish) {
        if (BaseApplication.appliContext == null) {
            return;
        }
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(FINISH_TARGET_WEIGHT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is "target" followed by the userId, so each account on the device keeps its own
        // flag. A different user reads a different key rather than clearing the old one.
        editor.putBoolean("target" + BaseApplication.userModel.userId, isFinish);
        editor.apply();
    }

    public static boolean getFinishTargetWeight() {
        if (BaseApplication.appliContext == null) {
            return false;
        }
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(FINISH_TARGET_WEIGHT, Context.MODE_PRIVATE);
        // Returns false both when nothing was saved for this user and when there is no context, so
        // callers cannot tell the two cases apart.
        return sharedPreferences.getBoolean("target" + BaseApplication.userModel.userId, false);
    }

    /**
     * Each entry is stored under its girthType plus userId. A null list writes nothing, and
     * appliContext is not checked here.
     */
    public static void putEditDateForWeight(ArrayList<WeightModel2> mList) {
        if (null != mList) {
            SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(EDIT_DATE_WEIGHT, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Entries with the same girthType in one list write the same key, so the last one in
            // list order wins. An empty list still calls apply() with no changes.
            for (WeightModel2 weightModel : mList) {
                editor.putString(weightModel.girthType + BaseApplication.userModel.userId, weightModel.weight);
            }
            editor.apply();
        }
    }

    /**
     * Returns the stored value or a per-type default. Type "0" gives "70.0" when userSex is "0",
     * else "50.0"; unlisted types give "30.0".
     */
    public static String getEditDateForWeight(String type) {
        // The switch only picks the fallback, and a saved value for type plus userId takes
        // precedence. Example: type "2" with nothing saved returns "80.0", while type "9" keeps
        // "30.0". type must be non-null, since a switch on a null String throws
        // NullPointerException.
        String data = "30.0";
        String sex = BaseApplication.userModel.userSex;
        switch (type) {
            case "0":
                // Any sex other than "0", including null, selects "50.0", because "0".equals(null)
                // is false.
                data = "0".equals(sex) ? "70.0" : "50.0";
                break;
            case "1":
            case "6":
                data = "30.0";
                break;
            case "2":
                data = "80.0";
                break;
            case "3":
            case "4":
                data = "60.0";
                break;
            case "5":
                data = "40.0";
                break;
        }
        // appliContext is not checked here, unlike the other getters in this file.
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(EDIT_DATE_WEIGHT, Context.MODE_PRIVATE);
        return sharedPreferences.getString(type + BaseApplication.userModel.userId, data);
    }

    public static void putCalendarShowFlg(boolean isFinish) {
        if (BaseApplication.appliContext == null) {
            return;
        }
        // CALENDAR_SHOW_FLG is declared further down, which is legal inside a method body.
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(CALENDAR_SHOW_FLG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Uses the "info" prefix, like the dimension keys, but in the calendar_show_flg file, so
        // the values stay separate.
        editor.putBoolean("info" + BaseApplication.userModel.userId, isFinish);
        editor.apply();
    }

    public static boolean getCalendarShowFlg() {
        if (BaseApplication.appliContext == null) {
            return false;
        }
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(CALENDAR_SHOW_FLG, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("info" + BaseApplication.userModel.userId, false);
    }

    /**
     * The show and no-show dimension values use the same "info" plus userId key in separate files,
     * so they never overwrite each other.
     */
    public static void putNoShowDimension(Context context, String str) {
        // The four dimension methods take the caller's Context instead of
        // BaseApplication.appliContext. A null Context makes a put do nothing and a get return "".
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(NO_SHOW_DIMENSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("info"  + BaseApplication.userModel.userId, str);
        editor.apply();
    }

    public static String getNoShowDimension(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(NO_SHOW_DIMENSION, Context.MODE_PRIVATE);
        return sharedPreferences.getString("info"   + BaseApplication.userModel.userId, "");
    }

    public static void putShowDimension(Context context, String str) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHOW_DIMENSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("info"   + BaseApplication.userModel.userId, str);
        editor.apply();
    }

    public static String getShowDimension(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHOW_DIMENSION, Context.MODE_PRIVATE);
        return sharedPreferences.getString("info"  + BaseApplication.userModel.userId, "");
    }

    /**
     * Keyed only by the caller's KEY, not by user, so this state is shared by all accounts on the
     * device.
     */
    public static void putPosterGuideState(Context context, String KEY, String str) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(NEW_POSTER_GUIDE_STATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The caller's KEY is used unchanged, so passing the same KEY string to put and get
        // addresses one entry. Keys that were never saved read as "".
        editor.putString(KEY, str);
        editor.apply();
    }

    public static String getPosterGuideState(Context context, String KEY) {
        if (context == null) {
            return "";
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(NEW_POSTER_GUIDE_STATE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY, "");
    }

    /**
     * These file names hold audio settings under fixed keys with no userId, so each value applies
     * to every account on the device.
     */
    private static final String CALENDAR_SHOW_FLG = "calendar_show_flg";
    private static final String PHYSICAL_BG_VOLUME = "physical_bg_volume";
    private static final String PHYSICAL_BG_MUSIC_NAME = "physical_bg_name";
    private static final String PHYSICAL_ACTION_VOLUME = "physical_action_volume";
    private static final String PHYSICAL_MUSIC_STATE = "physical_music_state";

    //sp-----获取背景音乐音量
    public static float getPhysicalBgVolume() {
        // -1 means there is no context; with no volume saved yet, the default volume.
        if (BaseApplication.appliContext == null) {
            return -1;
        }
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_BG_VOLUME, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat("bg.volume", Constant.DEFAULT_VOLUME_VALUE);
    }

    /**
     * No range check is made, so whatever float is passed is stored and later returned by
     * getPhysicalBgVolume.
     */
    public static void putPhysicalBgVolume(float bgVolume) {
        if (BaseApplication.appliContext == null) {
            return;
        }
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_BG_VOLUME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("bg.volume", bgVolume);
        editor.apply();
    }

    //sp-----获取背景音乐名称
    public static String getPhysicalBgMusic() {
        if (BaseApplication.appliContext == null) {
            return "";
        }
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_BG_MUSIC_NAME, Context.MODE_PRIVATE);
        // A background music name that was never set comes back as "", the same value returned
        // when there is no context.
        return sharedPreferences.getString("bg.music", "");
    }

    public static void putPhysicalBgMusic(String bgMusic) {
        if (BaseApplication.appliContext == null) {
            return;
        }
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_BG_MUSIC_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("bg.music", bgMusic);
        editor.apply();
    }

    //sp-----获取动作音乐音量
    public static float getPhysicalActionVolume() {
        if (BaseApplication.appliContext == null) {
            // Follows the same rule as the background volume, giving -1 without a context and
            // Constant.DEFAULT_VOLUME_VALUE when unset, but in its own file and key.
            return -1;
        }
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_ACTION_VOLUME, Context.MODE_PRIVATE);
        return sharedPreferences.getFloat("action.volume", Constant.DEFAULT_VOLUME_VALUE);
    }

    public static void putPhysicalActionVolume(float bgVolume) {
        if (BaseApplication.appliContext == null) {
            return;
        }
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_ACTION_VOLUME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("action.volume", bgVolume);
        editor.apply();
    }

    //sp-----获取音乐的播放状态
    public static float getPhysicalMusicState() {
        if (BaseApplication.appliContext == null) {
            return -1;
        }
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_MUSIC_STATE, Context.MODE_PRIVATE);
        float musicState = sharedPreferences.getFloat("phy.music.state", Constant.MUSIC_ON);
        // A stored 0 comes back as -1, so callers never see 0. With nothing saved, the default is
        // Constant.MUSIC_ON.
        if (musicState == 0) {
            musicState = -1;
        }
        return musicState;
    }

    //sp-----设置音乐的播放状态
    public static void putPhysicalMusicState(float musicState) {
        if (BaseApplication.appliContext == null) {
            return;
        }
        SharedPreferences sharedPreferences = BaseApplication.appliContext.getSharedPreferences(PHYSICAL_MUSIC_STATE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The value is stored as given, and 0 becomes -1 only on read. Writing 0 or writing -1
        // therefore looks the same to getPhysicalMusicState.
        editor.putFloat("phy.music.state", musicState);
        editor.apply();
    }

}
