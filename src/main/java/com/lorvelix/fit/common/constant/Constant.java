/*
 * Holds shared literals: digit strings, volume limits, a share icon file name and two prompt
 * texts. It also holds two non-final static flags that start false and can be changed by any code
 * in the process.
 */
package com.lorvelix.fit.common.constant;

public class Constant {

    public static final String STR_0 = "0";
    public static final String STR_1 = "1";
    public static final String STR_2 = "2";
    public static final String STR_3 = "3";
    public static final String STR_4 = "4";
    public static final String STR_5 = "5";

    // 音量: 进度条最大值与默认音量
    public static final float MAX_VOLUME_VALUE = 100f;
    public static final float DEFAULT_VOLUME_VALUE = 0.8f;
    // 背景音乐开启
    public static final float MUSIC_ON = 1f;

    // 分享图标文件名
    public static final String SHARE_PRI_ICON = "share_icon";
    public static final String AUTHVALIDCANCEL = "授权取消";
    public static final String TARGET_WEIGHT = "请确认目标体重";

    // 分享中
    public static boolean share_state = false;
    // 绑定第三方账号中
    public static boolean bind_state = false;
}
