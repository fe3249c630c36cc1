// Stand-in for GrowingIO's VdsAgent (analytics, not served): the app reports clicks, pages and dialogs to it after
// acting on them; here every report does nothing.
package com.growingio.android.sdk.autoburry;

public class VdsAgent {
    public static void onClick(Object listener, Object view) {
    }

    public static void handleClickResult(Object handled) {
    }

    public static void loadUrl(Object webView, String url) {
    }

    public static void onBroadcastReceiver(Object receiver, Object context, Object intent) {
    }

    public static void onCheckedChanged(Object listener, Object button, boolean checked) {
    }

    public static void onFocusChange(Object listener, Object view, boolean hasFocus) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentShow(Object transaction, Object fragment, Object result) {
    }

    public static void onItemClick(Object listener, Object parent, Object view, int position, long id) {
    }

    public static void onMenuItemClick(Object listener, Object item) {
    }

    public static void onOptionsItemSelected(Object target, Object item) {
    }

    public static void onProgressChangedStart(Object view, int progress) {
    }

    public static void onProgressChangedEnd(Object view, int progress) {
    }

    public static void onStopTrackingTouch(Object listener, Object seekBar) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean visible) {
    }

    public static void setWebChromeClient(Object webView, Object client) {
    }

    public static void showAsDropDown(Object popup, Object anchor, int x, int y) {
    }

    public static void showDialog(Object dialog) {
    }

    public static void showToast(Object toast) {
    }
}
