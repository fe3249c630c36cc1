/*
 * Formats and parses dates with SimpleDateFormat in Locale.CHINA and the device time zone, passing
 * timestamps around as decimal millisecond text. Each call builds its own formatter.
 * convertCommentDate runs StringToFormat on a timestamp and on the current time to compare year,
 * month and day.
 */
package com.lorvelix.fit.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期转换工具
 */
public class DateUtils {

    private static String now(String pattern) {
        // A fresh formatter is built on each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurDate() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    public static String getStrCurrentTime() {
        return now("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 用于文件名的当前时间 "yyyyMMddHHmmss"
     */
    public static String getCurDateTime() {
        return now("yyyyMMddHHmmss");
    }

    /**
     * 当前日期 "yyyy-MM-dd"
     */
    public static String getCurDateTime01() {
        return now("yyyy-MM-dd");
    }

    public static String getNowTimeFormat(String pattern) {
        return now(pattern);
    }

    /**
     * 毫秒时间戳文字按pattern格式化
     */
    public static String StringToFormat(String millis, String pattern) {
        // Long.parseLong is outside any try here, so non-numeric or null text throws
        // NumberFormatException to the caller.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /**
     * 按pattern解析的日期转毫秒时间戳文字, 解析失败为""
     */
    public static String date2TimeStamp(String date, String pattern) {
        try {
            // Parsing is lenient by default, so out-of-range fields roll over; for example, month
            // 13 becomes January of the next year.
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime());
        } catch (Exception e) {
            LogUtils.e(e);
            return "";
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转 Date, 失败为null
     */
    public static Date stringToDate2(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date);
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * 当天为"今天", 同月前一天为"昨天", 其他为月日, 非今年加年份; 出错为""
     */
    public static String convertCommentDate(String millis) {
        try {
            if (StringUtils.isNull(millis)) return "";
            // The unpadded yyyy-M-d pattern makes the parts plain text for equals. A timestamp one
            // day earlier in the same month gives 昨天, while the last day of the previous month
            // falls through to M月d日.
            String[] date = StringToFormat(millis, "yyyy-M-d").split("-");
            String[] today = StringToFormat(String.valueOf(System.currentTimeMillis()), "yyyy-M-d").split("-");
            if (!date[0].equals(today[0])) return StringToFormat(millis, "yyyy年M月d日");
            if (date[1].equals(today[1])) {
                if (date[2].equals(today[2])) return "今天";
                if (StringUtils.string2Int(today[2]) - StringUtils.string2Int(date[2]) == 1) return "昨天";
            }
            return StringToFormat(millis, "M月d日");
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return "";
    }
}
