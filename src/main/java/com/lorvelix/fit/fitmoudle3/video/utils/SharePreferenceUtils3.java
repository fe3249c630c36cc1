/*
 * Reads and writes the training screen's settings in one private preferences file. It stores a
 * Java-serialized TrainingReformer as Base64 text, whether the landscape muscle panel opens by
 * itself, and whether the check-in hint has been shown.
 */
package com.lorvelix.fit.fitmoudle3.video.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle3.video.datatransform.reformer.TrainingReformer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 训练页的本地配置
 */
public class SharePreferenceUtils3 {
    private static final String TABLE_VIDEO = "table.video";
    private static final String KEY_TRAIN_DATA_BE_KILLED = "key.train.data.be.killed";//页面被回收时的训练数据
    private static final String KEY_MUSCLE_IS_OPEN = "key.muscle.is.open";//横屏时肌肉图是否展开
    private static final String KEY_PUNCH_CARD_FIRST_HINT = "key.punch.card.first.hint";//打卡提示是否显示过

    private static SharedPreferences getTable(Context context) {
        return context.getSharedPreferences(TABLE_VIDEO, Context.MODE_PRIVATE);
    }

    public static void putTrainDataBeKilled(Context context, TrainingReformer trainingReformer) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Requires TrainingReformer and everything it holds to be serializable; otherwise the
            // exception is logged and nothing is stored.
            new ObjectOutputStream(out).writeObject(trainingReformer);
            // NO_WRAP keeps the text on one line and must match the decode flag; apply writes
            // asynchronously.
            getTable(context).edit().putString(KEY_TRAIN_DATA_BE_KILLED, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 没有保存过时为null
     */
    public static TrainingReformer getTrainDataBeKilled(Context context) {
        try {
            // Any failure, including nothing stored or data written by an incompatible class, is
            // logged and returns null.
            byte[] data = Base64.decode(getTable(context).getString(KEY_TRAIN_DATA_BE_KILLED, ""), Base64.NO_WRAP);
            return (TrainingReformer) new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    public static boolean getMuscleIsOpen(Context context) {
        // Defaults to true, so the panel opens until the user collapses it once.
        return getTable(context).getBoolean(KEY_MUSCLE_IS_OPEN, true);
    }

    public static void putMuscleIsOpen(Context context, boolean isOpen) {
        getTable(context).edit().putBoolean(KEY_MUSCLE_IS_OPEN, isOpen).apply();
    }

    public static boolean getPunchCardFirstHint(Context context) {
        // Defaults to false, and the only setter writes true, so once the hint is shown it stays
        // marked.
        return getTable(context).getBoolean(KEY_PUNCH_CARD_FIRST_HINT, false);
    }

    public static void putPunchCardFirstHint(Context context) {
        getTable(context).edit().putBoolean(KEY_PUNCH_CARD_FIRST_HINT, true).apply();
    }
}
