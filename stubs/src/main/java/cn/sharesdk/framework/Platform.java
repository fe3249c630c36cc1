// Stand-in for ShareSDK's Platform (the sharing/sign-in SDK is not served): no client is installed and no account
// is authorized; share and showUser report onError to the listener, never onComplete.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    private final Context context;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Context getContext() {
        return context;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isClientValid() {
        return false;
    }

    public boolean isValid() {
        return false;
    }

    /**
     * Does nothing here; ShareSDK's removeAccount clears the stored authorization.
     */
    public void removeAccount() {
    }

    public void SSOSetting(boolean disableSSO) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) listener.onError(this, ACTION_SHARE, new UnsupportedOperationException(name + ": sharing is not available"));
    }

    public void showUser(String account) {
        if (listener != null) listener.onError(this, ACTION_USER_INFOR, new UnsupportedOperationException(name + ": sign-in is not available"));
    }

    public static class ShareParams {
        /**
         * The map is ignored here; ShareSDK's ShareParams takes its entries as the share's fields.
         */
        public ShareParams(HashMap<String, Object> params) {
        }
    }
}
