/*
 * Turns raw values into display text and back: seconds to clock strings, difficulty codes to
 * labels and KB to MB. It also checks names, compares dates, copies to the clipboard and looks up
 * an IPv4 address. Per-session photo records are kept as Gson JSON in a private SharedPreferences
 * table. Parse failures mostly fall back to 0, -1 or empty results instead of throwing.
 */
package com.lorvelix.fit.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

/**
 * 字符串、时间显示、难度等转换工具
 */
public class StringUtils {

    /** 训练照片记录的表, 以训练开始时间(strMoveTime)为键 */
    private static final String TABLE_COURSE_PHOTO = "table.album.course.photo";

    /**
     * null、空白或文字"null"都算空
     */
    public static boolean isNull(String str) {
        // The "null" check is exact, so "NULL" or " null " count as text.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    /**
     * 无法转换时为0
     */
    public static int string2Int(String str) {
        try {
            // trim lets " 42 " parse, while null, decimals like "1.5" and numbers beyond int range
            // return 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getStringResources(int resId) {
        return BaseApplication.appliContext.getString(resId);
    }

    /**
     * "0"/初级、"1"/中级, 其他为高级
     */
    public static String difficultyLevel(String level) {
        if ("0".equals(level) || "初级".equals(level)) return "初级";
        if ("1".equals(level) || "中级".equals(level)) return "中级";
        // Anything else, including null or "", maps to "高级".
        return "高级";
    }

    /**
     * 秒数转 "mm:ss", 满一小时为 "HH:mm:ss"
     */
    public static String timeLong2Str(long seconds) {
        if (seconds >= 3600) {
            // 3725 gives "01:02:05", and below an hour, 125 gives "02:05".
            return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String timeInt2Str(int seconds) {
        return timeLong2Str(seconds);
    }

    public static String timeInt2Str(String seconds) {
        return timeLong2Str(string2Int(seconds));
    }

    /**
     * 小数秒数 (如 "30.5") 转 "mm:ss"
     */
    public static String timeFloat2Str(String seconds) {
        try {
            // The cast truncates, so "30.9" shows "00:30", and unparsable or null text shows
            // "00:00".
            return timeLong2Str((long) Float.parseFloat(seconds));
        } catch (Exception e) {
            return timeLong2Str(0);
        }
    }

    /**
     * "mm:ss" 或 "HH:mm:ss" 转秒数
     */
    public static long timeStr2Long(String time) {
        long seconds = 0;
        // Each part shifts the total by a factor of 60, so "01:02:05" is (1*60+2)*60+5 = 3725. A
        // non-numeric part counts as 0.
        for (String part : time.split(":")) {
            seconds = seconds * 60 + string2Int(part);
        }
        return seconds;
    }

    /**
     * 训练用时(秒)的显示, 四舍五入为分钟, 如 1530 为 "26"
     */
    public static String getTrainDuration(int costTime) {
        // Halves round up: 89 s gives "1" and 90 s gives "2".
        return String.valueOf(Math.round(costTime / 60f));
    }

    public static String convertTimeByVideo(String duration) {
        return timeInt2Str(duration);
    }

    /**
     * 文章更新时间(毫秒)的显示
     */
    public static String convertTimeByBrowse(String lastDate) {
        return DateUtils.convertCommentDate(lastDate);
    }

    /**
     * KB 转 MB, 保留一位小数, 如 2048 为 "2.0"
     */
    public static String getM(int sizeKB) {
        // sizeKB / 102.4 counts tenths of a MB, and rounding then dividing by 10 keeps one
        // decimal, so 1536 gives "1.5".
        return String.valueOf(Math.round(sizeKB / 102.4) / 10.0);
    }

    /**
     * [min, max) 内的随机数
     */
    public static int getRandom(int min, int max) {
        // max must exceed min, since nextInt throws IllegalArgumentException for a bound of zero
        // or less.
        return min + new Random().nextInt(max - min);
    }

    /**
     * 3～32位中英文、数字、"_"和"-"
     */
    public static boolean checkName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z0-9_-]{3,32}");
    }

    /**
     * @return 0 两个日期是同一天, 1 本地日期早于当前日期, -1 其他
     */
    public static int checkWeightDate(String curDate, String localDate) {
        try {
            // Parsing keeps only the day. A null or unparsable date logs and returns -1, the same
            // result as a local date after the current one.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            long cur = format.parse(curDate).getTime();
            long local = format.parse(localDate).getTime();
            return cur == local ? 0 : (local < cur ? 1 : -1);
        } catch (Exception e) {
            LogUtils.e(e);
            return -1;
        }
    }

    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // The first non-loopback IPv4 address in enumeration order wins. IPv6 is
                    // skipped, and "" means none was found.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return "";
    }

    public static void copyTxt(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    private static SharedPreferences coursePhotoTable(Context context) {
        return context.getSharedPreferences(TABLE_COURSE_PHOTO, Context.MODE_PRIVATE);
    }

    /**
     * 保存训练照片记录
     */
    public static void appendCourseData(CoursePhotoData data, Context context) {
        // Records are keyed by strMoveTime, so a second record with the same start time replaces
        // the first.
        coursePhotoTable(context).edit().putString(data.strMoveTime, new Gson().toJson(data)).apply();
    }

    /**
     * 训练开始时间对应的照片记录, 没有时为null
     */
    public static CoursePhotoData getAlbumCoursePhotosData(String moveTime, Context context) {
        // A missing key passes null to Gson, which then returns null.
        return new Gson().fromJson(coursePhotoTable(context).getString(moveTime, null), CoursePhotoData.class);
    }

    public static void delAlbumCoursePhotoData(String moveTime, Context context) {
        coursePhotoTable(context).edit().remove(moveTime).apply();
    }
}
