/*
 * Static configuration read once at class load: server base addresses, debug switches and file
 * paths on external storage.
 */
package com.lorvelix.fit.common.version;

import android.os.Environment;

/**
 * 版本配置: 服务器地址、本地文件路径、调试开关
 * 系统属性 fit.host 设置时, 所有接口地址都指向它
 */
public class VersionUpdateCheck {

    /**
     * When this property is set, its single value replaces all four server addresses, and the
     * statistics address gets "/" appended. The share page address is not affected.
     */
    private static final String FIT_HOST = System.getProperty("fit.host");

    // 主域名
    public static String HOST_ADDRESS = FIT_HOST != null ? FIT_HOST : "https://bea.fitness.example";
    // 分域名
    public static String HOST_ADDRESS01 = FIT_HOST != null ? FIT_HOST : "https://api.host.example";
    // 备用地址
    public static String BACK_ADDRESS = FIT_HOST != null ? FIT_HOST : "https://back.host.example";
    // 统计、客户端网页接口地址
    public static String STATISTICS_HOST_ADDRESS = FIT_HOST != null ? FIT_HOST + "/" : "https://sta.fitness.example/";
    // 分享网页地址
    public static String WEB_ADDRESS = "https://www.workout.example/";

    // 是否内测版本
    public static boolean BUGTAGS_ON = false;
    // 训练快速完成(调试用)
    public static boolean QUICK_FINISH_TRAIN = false;
    // 下载地址, 为空时跳转应用市场
    public static String STR_DOWNLOAD_URL = "";

    /**
     * Root folder "Fit" on external storage. Each path below is built from it: the directory
     * constants end with a slash, and the update file sits directly in the root.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Fit/";
    public static final String ALBUM_MUSIC_FILE_NAME = ROOT + "music/";
    public static final String ALBUM_VIDEO_FILE_NAME = ROOT + "video/";
    public static final String KANKAN_VIDEO_FILE_NAME = ROOT + "kankan/";
    public static final String UPGRADE_APK_URL = ROOT + "fit.apk";
}
