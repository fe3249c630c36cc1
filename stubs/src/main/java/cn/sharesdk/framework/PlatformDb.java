// Stand-in for ShareSDK's PlatformDb (the sharing/sign-in SDK is not served): the signed-in user's data; nobody is
// ever signed in, so every value is null.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getToken() {
        return null;
    }
}
