/*
 * Named accessors over two private SharedPreferences files: table.fit for account, guide and page
 * state, and a separate table of per-API cache flags. String getters go through get, so absent
 * keys read as "", and every write uses apply, which returns before the value reaches disk. A null
 * Context falls back to the application context, which lets the static methods below pass null.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelix.fit.common.BaseApplication;

import java.util.UUID;

/**
 * 应用的本地配置 (登录、第三方账号、缓存状态、引导等)
 */
public class SharePreferenceUtils {

    private static final String TABLE_FIT = "table.fit";
    /**
     * Kept apart from TABLE_FIT so that clearing every API cache flag with clear() leaves login
     * and other settings in place.
     */
    private static final String TABLE_API_CACHE = "table.api.cache.status";

    private static final String KEY_DEVICE_ID = "key.user.device.id";
    private static final String KEY_LOGIN_STATUS = "key.login.status";
    private static final String KEY_QQ_TOKEN = "key.qq.token";
    private static final String KEY_UNIONID = "key.unionid";
    private static final String KEY_WECHAT_UNIONID = "key.wechat.unionid";
    private static final String KEY_REGISTER_TAG = "key.user.register.tag";
    private static final String KEY_QINIU_TOKEN = "key.qiniu.token";
    private static final String KEY_GLOBAL_USE_CACHE = "key.global.use.cache";
    private static final String KEY_DOWNLOADED_SINGLE_PLAN = "key.downloaded.single.plan.id";
    private static final String KEY_ACTION_UNLOCK_TIME = "key.action.unlock.time";
    private static final String KEY_MESSAGE_NUM = "key.message.num.json";
    private static final String KEY_WEIGHT_FLG = "key.weight.flg.index";
    /**
     * A prefix with the phone number appended, giving each number its own flag.
     */
    private static final String KEY_CHECK_EXPIRE = "key.check.expire.time.";
    /**
     * A prefix with the phone number appended, giving each number its own timestamp.
     */
    private static final String KEY_VERIFICATION_TIME = "key.verification.code.time.";
    private static final String KEY_ALL_ON_OFF = "key.notice.all.on.off";
    private static final String KEY_BUY_VIP_FROM = "key.buy.vip.from.page";
    private static final String KEY_PHY_FROM = "key.phy.from.page";
    private static final String KEY_IS_TRAINED = "key.is.trained";
    /**
     * A prefix completed with a plan id, e.g. plan "12" uses "key.course.bg.music.12".
     */
    private static final String KEY_COURSE_BG_MUSIC = "key.course.bg.music.";
    private static final String KEY_UPDATE_TAG = "key.update.tag";

    private static SharedPreferences sp(Context context) {
        return (context != null ? context : BaseApplication.appliContext).getSharedPreferences(TABLE_FIT, Context.MODE_PRIVATE);
    }

    private static SharedPreferences apiCache() {
        // Always opened with the application context, so no caller context is needed.
        return BaseApplication.appliContext.getSharedPreferences(TABLE_API_CACHE, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        return sp(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 终端识别号, 首次读取时生成并保存
     */
    public static String getUserDeviceId(Context context) {
        String deviceId = get(context, KEY_DEVICE_ID);
        // isNull also treats whitespace or the text "null" as missing, so such a stored value is
        // replaced too.
        if (StringUtils.isNull(deviceId)) {
            // A random UUID without its four dashes gives 32 hex characters. It is stored so that
            // later calls return the same id.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            put(context, KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    public static String getLoginStatus(Context context) {
        return get(context, KEY_LOGIN_STATUS);
    }

    public static String getQQtoken(Context context) {
        return get(context, KEY_QQ_TOKEN);
    }

    public static void putQQtoken(Context context, String token) {
        put(context, KEY_QQ_TOKEN, token);
    }

    public static String getUnionid(Context context) {
        return get(context, KEY_UNIONID);
    }

    public static void putUnionid(Context context, String unionid) {
        put(context, KEY_UNIONID, unionid);
    }

    public static String getWechatUnionId(Context context) {
        return get(context, KEY_WECHAT_UNIONID);
    }

    public static void putWechatUnionId(Context context, String unionid) {
        put(context, KEY_WECHAT_UNIONID, unionid);
    }

    public static String getUserRegisterTag(Context context) {
        return get(context, KEY_REGISTER_TAG);
    }

    public static void putUserRegisterTag(Context context, String tag) {
        put(context, KEY_REGISTER_TAG, tag);
    }

    public static void putQiniuToken(String token) {
        put(null, KEY_QINIU_TOKEN, token);
    }

    /**
     * 是否读取接口缓存, 默认读取
     */
    public static boolean getGlobalUseCacheFlg() {
        // An absent flag reads true, so cache reading stays on until false is stored.
        return sp(null).getBoolean(KEY_GLOBAL_USE_CACHE, true);
    }

    /**
     * 接口是否已有可用的缓存数据
     */
    public static boolean getApiIsUseCache(String apiName) {
        // A name reads true only after putApiIsUseCache has stored it, and unknown or cleared
        // names read false.
        return apiCache().getBoolean(apiName, false);
    }

    public static void putApiIsUseCache(String apiName) {
        apiCache().edit().putBoolean(apiName, true).apply();
    }

    /**
     * 清除指定接口的缓存状态
     */
    public static void clearAlbumApiCacheStatus(String apiName) {
        // Removes one API's flag, so its next getApiIsUseCache reads false.
        apiCache().edit().remove(apiName).apply();
    }

    /**
     * 修改数据的接口请求成功后, 清除所有接口的缓存状态
     */
    public static void clearAlbumAllApiCacheStatus(String url) {
        // url only feeds the log line, and clear() drops every flag in the API cache table.
        LogUtils.e("api缓存", url + " 清除所有接口缓存状态");
        apiCache().edit().clear().apply();
    }

    public static String getDownLoadedSinglePlanId(Context context) {
        return get(context, KEY_DOWNLOADED_SINGLE_PLAN);
    }

    public static String getActionUnlockTime(Context context) {
        return get(context, KEY_ACTION_UNLOCK_TIME);
    }

    public static void putActionUnlockTime(Context context, String time) {
        put(context, KEY_ACTION_UNLOCK_TIME, time);
    }

    public static String getMessageNumJson() {
        return get(null, KEY_MESSAGE_NUM);
    }

    public static void putMessageNumJson(String json) {
        put(null, KEY_MESSAGE_NUM, json);
    }

    public static String getWeightFlgIndex(Context context) {
        return get(context, KEY_WEIGHT_FLG);
    }

    public static void putWeightFlgIndex(Context context) {
        // Always stores "1", and getWeightFlgIndex reads "" until this has run.
        put(context, KEY_WEIGHT_FLG, "1");
    }

    /**
     * 获取验证码时是否做一分钟的间隔检查, 默认检查
     */
    public static boolean getIsNeedCheckExpireTime(String phoneNumber) {
        // Numbers never written default to true.
        return sp(null).getBoolean(KEY_CHECK_EXPIRE + phoneNumber, true);
    }

    public static void putIsNeedCheckExpireTime(String phoneNumber, boolean isNeedCheck) {
        sp(null).edit().putBoolean(KEY_CHECK_EXPIRE + phoneNumber, isNeedCheck).apply();
    }

    public static long getVerificationCodeTime(String phoneNumber) {
        // 0 means no time is stored for this number. putVerificationCodeTime writes the current
        // epoch milliseconds.
        return sp(null).getLong(KEY_VERIFICATION_TIME + phoneNumber, 0);
    }

    public static void putVerificationCodeTime(String phoneNumber) {
        sp(null).edit().putLong(KEY_VERIFICATION_TIME + phoneNumber, System.currentTimeMillis()).apply();
    }

    public static String getGuideName(Context context, String guideName) {
        // Guide names serve directly as keys in table.fit, sharing that file's key space with the
        // KEY_ constants.
        return get(context, guideName);
    }

    public static void putGuideName(Context context, String guideName, String value) {
        put(context, guideName, value);
    }

    public static void putWMGuide(Context context, String guideName) {
        // The name itself is stored as the value, so any non-empty getWMGuide read means the guide
        // was marked.
        put(context, guideName, guideName);
    }

    public static String getWMGuide(Context context, String guideName) {
        return get(context, guideName);
    }

    public static void putAllOnOff(String onOff) {
        put(null, KEY_ALL_ON_OFF, onOff);
    }

    public static void putBuyVipFromPage(String page) {
        put(null, KEY_BUY_VIP_FROM, page);
    }

    public static void putPhyFromPage(String page) {
        put(null, KEY_PHY_FROM, page);
    }

    public static void putIsTrained(boolean isTrained) {
        // Stored as a boolean, unlike most entries here, which are strings.
        sp(null).edit().putBoolean(KEY_IS_TRAINED, isTrained).apply();
    }

    public static void putCourseBgMusicName(String planId, String musicName) {
        put(null, KEY_COURSE_BG_MUSIC + planId, musicName);
    }

    public static void putUpdateTag(Context context, String tag) {
        put(context, KEY_UPDATE_TAG, tag);
    }
}
