/*
 * Static helpers over Android services: pixel conversion, connection state, version and MD5 text,
 * permission checks and RxPermissions requests, keyboard and layout helpers, serialized list
 * copies, bitmap sampling and camera size choice. checkNetwork, getNetType and getVersionCode take
 * no Context and use BaseApplication.appliContext instead. getDeviceWidthHeight fills the
 * BaseApplication screen sizes that findBestSize reads, so it must run first.
 */
package com.lorvelix.fit.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.BaseApplication;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * 设备信息、网络状态、权限、尺寸换算等工具
 */
public class CompDeviceInfoUtils {

    /** 接口日志, 调试控制台(TestUtils)读取 */
    static final List<String> apiArray = Collections.synchronizedList(new ArrayList<String>());

    /** 权限申请结果 */
    public interface applyPerListener {
        /**
         * Receives true only when every requested permission is granted. On the Activity path this
         * arrives after the user answers.
         */
        void result(boolean isGranted);
    }

    /**
     * Adding 0.5 before the int cast rounds half up for positive values; for example, 10dp at
     * density 2.75 is 27.5, giving 28.
     */
    public static int convertOfDip(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * scaledDensity includes the user's font scale; for example, 14sp at 3.3 gives 46.2 + 0.5, so
     * 46.
     */
    public static int spTopx(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isTabletDevice(Context context) {
        // Size classes are ordered small to xlarge, so >= LARGE accepts both large and xlarge.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        // Null covers a missing manager, no active network, or a network that is not connected, so
        // callers only need to test for null.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info : null;
    }

    public static boolean checkNetwork() {
        return activeNetwork(BaseApplication.appliContext) != null;
    }

    /**
     * @return "-1" 无网络, "1" wifi, "2" 移动网络
     */
    public static String getAPNType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) return "-1";
        // Any connected non-wifi type, such as ethernet, yields 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "2";
    }

    /**
     * @return "wifi", "4g", "3g", "2g", 无网络时 ""
     */
    public static String getNetType() {
        NetworkInfo info = activeNetwork(BaseApplication.appliContext);
        if (info == null) return "";
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return "wifi";
        // Only LTE maps to 4g. Every unlisted subtype, including unknown or newer mobile types,
        // falls through to 3g, as does a connected ethernet network.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            default:
                return "3g";
        }
    }

    /**
     * 应用版本号 (versionName)
     */
    public static String getVersionCode() {
        try {
            Context context = BaseApplication.appliContext;
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null name or any lookup failure yields empty text, so callers never get null.
            return version == null ? "" : version;
        } catch (Exception e) {
            LogUtils.e(e);
            return "";
        }
    }

    /**
     * MD5 小写十六进制
     */
    public static String generateMD5Encrypt(String str) {
        try {
            // A null str throws inside the try, so it also yields empty text.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a negative byte into 0..255, so -1 prints as ff; the 16-byte
                // digest always gives 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            LogUtils.e(e);
            return "";
        }
    }

    public static void saveApiArray(String apiInfo) {
        // synchronizedList guards each add, but readers iterating apiArray must still synchronize
        // on it.
        apiArray.add(apiInfo);
    }

    /**
     * 设置屏幕宽高 (BaseApplication.screenWidth/screenHeight/screenRealHeight)
     */
    public static void getDeviceWidthHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        BaseApplication.screenWidth = dm.widthPixels;
        BaseApplication.screenHeight = dm.heightPixels;
        BaseApplication.screenRealHeight = getHasVirtualKey(context);
    }

    /**
     * 屏幕原始高度 (含虚拟按键)
     */
    public static int getHasVirtualKey(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the framework's own dimen by name; a device that lacks it gives 0 rather than
        // throwing.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请权限, 结果通过listener返回; 非Activity时只检查是否已授权
     */
    public static void applyPermission(final applyPerListener listener, Context context, String[] permissions) {
        // Only an Activity can host the RxPermissions request. The return keeps the synchronous
        // branch from calling the listener again.
        if (context instanceof Activity) {
            new RxPermissions((Activity) context).request(permissions).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    listener.result(granted);
                }
            });
            return;
        }
        boolean granted = true;
        for (String permission : permissions) {
            // &= runs every check without short-circuiting, and an empty array leaves granted
            // true.
            granted &= checkPermission(context, permission);
        }
        listener.result(granted);
    }

    public static void applyPermissions(Activity activity, applyPerListener listener, String[] permissions) {
        applyPermission(listener, activity, permissions);
    }

    /**
     * 跳转应用市场
     */
    public static void AppJumpToMarket(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            // NEW_TASK lets a non-Activity context start the store. If no app handles market:
            // links, the exception is caught and logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token selects the input to close, so the view must be attached.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void openKeyboard(Context context, View view) {
        // Focus comes first because showSoftInput acts on the view that holds input focus.
        view.requestFocus();
        showSoftInput(context, view);
    }

    public static RelativeLayout.LayoutParams setRelLayoutParams(int width, int height, int[] margins, int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        if (margins != null) {
            // Margins are read as left, top, right, bottom, so a non-null array needs at least
            // four entries.
            params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        }
        params.addRule(rule);
        return params;
    }

    /**
     * 通过序列化复制列表
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The list and every element must be Serializable. Otherwise the error is logged and
            // null is returned, so callers must check for null.
            new ObjectOutputStream(bytes).writeObject(src);
            return (List<T>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // options must already hold outWidth and outHeight from a bounds-only decode.
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        // Doubles while both halved sides still meet the request, so the result is a power of two.
        // For example, 4000x3000 with a 500x500 request steps 1, 2, 4, then stops at 4 because
        // 1500/4 = 375 < 500. Non-positive requests return 1.
        while (reqWidth > 0 && reqHeight > 0 && halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Camera.Size findBestPictureResolution(Camera camera) {
        return findBestSize(camera.getParameters().getSupportedPictureSizes());
    }

    public static Camera.Size findBestPreviewResolution(Camera camera) {
        return findBestSize(camera.getParameters().getSupportedPreviewSizes());
    }

    /**
     * 宽高比最接近屏幕的尺寸, 相同时取面积大的
     */
    private static Camera.Size findBestSize(List<Camera.Size> sizes) {
        // Screen height over width is compared with camera width over height, which lines up when
        // sizes are reported in landscape.
        float screenRatio = (float) BaseApplication.screenRealHeight / BaseApplication.screenWidth;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // The first size only seeds best; an empty list returns null.
            if (best == null) {
                best = size;
                continue;
            }
            float diff = Math.abs((float) size.width / size.height - screenRatio);
            float bestDiff = Math.abs((float) best.width / best.height - screenRatio);
            // Example: a 2160x1080 screen gives 2.0. 1920x1080 misses by 0.22 and 2160x1080 by 0,
            // so 2160x1080 wins. Equal misses prefer the larger area.
            if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }
}
