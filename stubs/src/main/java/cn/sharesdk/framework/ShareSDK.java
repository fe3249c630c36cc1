// Stand-in for ShareSDK (the sharing/sign-in SDK is not served): it offers the platforms the app names, each of which
// shares nothing and signs nobody in (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    private static final String[] NAMES = {"Wechat", "WechatMoments", "SinaWeibo", "QQ", "QZone", "ShortMessage"};
    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    public static Platform[] getPlatformList() {
        Platform[] platforms = new Platform[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) platforms[i] = new Platform(context, NAMES[i]);
        return platforms;
    }

    public static Platform getPlatform(String name) {
        return getPlatform(context, name);
    }

    public static Platform getPlatform(Context context, String name) {
        for (String known : NAMES) if (known.equals(name)) return new Platform(context, name);
        return null;
    }
}
