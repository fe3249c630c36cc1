// Stand-in for ShareSDK's AuthorizeAdapter (the sharing/sign-in SDK is not served): hooks for the authorization page,
// which this stand-in never shows, so onCreate is never called and there is no title layout.
package cn.sharesdk.framework.authorize;

import android.view.View;

public class AuthorizeAdapter {
    public void onCreate() {
    }

    public void hideShareSDKLogo() {
    }

    public View getTitleLayout() {
        return null;
    }
}
