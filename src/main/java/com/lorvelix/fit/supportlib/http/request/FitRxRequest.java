/*
 * Wraps signed form POSTs in RxJava observables and sends them through OkHttp. The JSON replies
 * become ResponseModel objects or strings for the caller. Most entry points build their own client
 * with the shared timeouts, fill the form through modelToJSONObject, enqueue the call and report
 * to the subscriber from OkHttp's callback. createJsonRequest may first emit a locally cached
 * reply, and both it and uploadTrainData pass the parsed JSON to requestSuccess, which also
 * updates the global user model, preferences and the reply cache. Failures in createJsonRequest
 * and getRequest, and exceptions while handling replies, call changeAddressIP, which rewrites the
 * static base URL that later requests read. Every observable subscribes on the IO scheduler and
 * delivers on the Android main thread.
 */
package com.lorvelix.fit.supportlib.http.request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.util.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.AndPushModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.supportlib.http.cache.FitCacheApiName;
import com.lorvelix.fit.supportlib.http.cache.FitRequestCacheUtils;
import com.lorvelix.fit.supportlib.http.response.dataparser.ResultParser;
import com.lorvelix.fit.uicommon.R;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorFailedException;
import rx.schedulers.Schedulers;

/**
 * All members are static, so the update dialog field and the host switching in changeAddressIP are
 * shared by every request in the process.
 */
public class FitRxRequest
{
    /**
     * Holds at most one update dialog at a time: hintUpdateDialog builds it only while this is
     * null, and the dialog's dismiss listener sets it back to null.
     */
    private static Dialog updateDialog = null;
    /**
     * Timeouts in seconds that setHttpTime applies to each client: 30 to connect, 60 to read and
     * 100 to write.
     */
    private static final long CONNECT_TIME = 30L;
    private static final long READ_TIME = 60L;
    private static final long WRITE_TIME = 100L;

    /**
     * 切换备用域名
     */
    private static void changeAddressIP()
    {
        // 如果使用的是主域名  就切换到分域名
        if (VersionUpdateCheck.HOST_ADDRESS.contains("bea.fitness.example")
                || VersionUpdateCheck.HOST_ADDRESS.contains("bea.dev.fitness.example")){
            // A base containing either primary marker moves to HOST_ADDRESS01. Because the field
            // is static, every later request built from HOST_ADDRESS uses the new base, while
            // STATISTICS_HOST_ADDRESS is left unchanged.
            VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.HOST_ADDRESS01;
        }else{
            // Any base without either marker is set to BACK_ADDRESS, so after the first switch,
            // further failures leave the base at BACK_ADDRESS unless HOST_ADDRESS01 itself carries
            // a marker.
            VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.BACK_ADDRESS;
        }
    }

    /**
     * Passes an empty host, so the private overload builds the URL from
     * VersionUpdateCheck.HOST_ADDRESS plus url; a cacheTag of 1 turns the reply cache off.
     */
    public static Observable<ResponseModel> createJsonRequest(int cacheTag, String url, RequestModel postRequestModel, Context context)
    {
        return createJsonRequest(cacheTag, url, postRequestModel, context, "");
    }

    /**
     * Any non-empty host sends the call to STATISTICS_HOST_ADDRESS; the host text is only tested
     * for emptiness and never enters the URL. The private overload takes host last, unlike this
     * public order.
     */
    public static Observable<ResponseModel> createJsonRequest(int cacheTag, String host, String url, RequestModel postRequestModel, Context context)
    {
        return createJsonRequest(cacheTag, url, postRequestModel, context, host);
    }

    /**
     * Unless cacheTag is 1, this may emit a cached reply before or instead of calling the server,
     * and requestSuccess writes fresh entRet data back to that cache. Values are produced on
     * OkHttp's callback thread and reach the subscriber on the main thread through observeOn.
     */
    private static Observable<ResponseModel> createJsonRequest(final int cacheTag, final String url, final RequestModel postRequestModel, final Context context, final String host)
    {
        // Runs when the Observable is built, not when it is subscribed, so the path is logged even
        // if nothing ever subscribes.
        CompDeviceInfoUtils.saveApiArray("网络请求接口：" + url);
        return Observable.create(new Observable.OnSubscribe<ResponseModel>()
        {
            @Override
            public void call(final Subscriber<? super ResponseModel> subscriber)
            {
                String strUrl;
                if (StringUtils.isNull(host))
                    strUrl = VersionUpdateCheck.HOST_ADDRESS + url;
                else
                {
                    int length = VersionUpdateCheck.STATISTICS_HOST_ADDRESS.length();
                    // Joins base and url with one slash supplied by the base: a base "h/" with url
                    // "a/b" gives "h/a/b", and a base "h" gets "/" appended first, giving the same
                    // result.
                    strUrl = ("/".equals(VersionUpdateCheck.STATISTICS_HOST_ADDRESS.substring(length - 1, length)) ? VersionUpdateCheck.STATISTICS_HOST_ADDRESS : VersionUpdateCheck.STATISTICS_HOST_ADDRESS + "/") + url;
                }
                // A new client for each subscription, so the timeouts set next apply only to this
                // call.
                OkHttpClient okHttpClient = new OkHttpClient();
                // 请求超时时间设置
                setHttpTime(okHttpClient);
                // 请求参数
                final ArrayMap<String, Object> tmpParams = modelToJSONObject(url, postRequestModel);
                // The map under key "0" is the encoded form body that is sent; key "1" holds the
                // same fields as a plain map. Its text is joined to the URL only for the log lines
                // here.
                String params = SptQJsonObjectRequest.getParams((ArrayMap) tmpParams.get("1"));
                LogUtils.e("请求的网络链接",strUrl + params);
                CompDeviceInfoUtils.saveApiArray("网络请求的接口参数："+strUrl + params);

                FitRequestCacheUtils fitRequestCacheUtils = null;
                // A cacheTag of 1 skips both this cache read and the cache write in
                // requestSuccess; any other value turns both on.
                if(1 != cacheTag)
                {
                    fitRequestCacheUtils = new FitRequestCacheUtils(url,postRequestModel);
                    // Index 0 holds the stored JSON text and index 1 the stored value that
                    // checkCacheTimeLimit tests below.
                    String[] strCacheData = fitRequestCacheUtils.getDataFromCache();
                    // Index 0 is read before the length check, so the cache must return at least
                    // one element.
                    if(strCacheData[0] != null && strCacheData.length == 2)
                    {
                        try
                        {
                            // This parse only feeds the API log; if it fails, the trace is printed
                            // and the same text still goes to Gson below.
                            JSONObject datajson = new JSONObject(strCacheData[0]);
                            CompDeviceInfoUtils.saveApiArray(url + "接口本地缓存返回值：" + "&" + datajson);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                        // requestSuccess gives the cache the entRet object text, so the stored
                        // text maps directly onto ResponseModel.
                        ResponseModel responseModel = FitGsonFactory.create().fromJson(strCacheData[0], ResponseModel.class);
                        if(responseModel != null)
                        {
                            // When the device is online and the cache has expired, this value is
                            // followed by the server's reply, so one subscription can see two
                            // onNext calls: cached first, then fresh.
                            subscriber.onNext(responseModel);
                        }

                        // When online and the cache is still within its time limit, the request
                        // returns here without a network call. When offline, the cached value is
                        // all the subscriber gets, because the request also returns here.
                        boolean isCanLinkNet = CompDeviceInfoUtils.checkNetwork();
                        if(isCanLinkNet)
                        {
                            // A true result means the time limit has passed, so control falls
                            // through to the network call below.
                            boolean isCacheTimeLimit = fitRequestCacheUtils.checkCacheTimeLimit(strCacheData[1]);
                            if(isCacheTimeLimit)
                            {
                                LogUtils.e("api缓存","缓存过了时限，调用接口刷新数据");
                            }
                            else
                            {
                                LogUtils.e("api缓存","缓存时限内，使用缓存数据");
                                // Within the limit, the cached value is the only event this
                                // subscription produces; no request is sent.
                                return;
                            }
                        }
                        else if(responseModel != null)
                            return;
                    }
                }

                // Offline with no usable cache, this reports a network error before enqueueing.
                boolean isCanLinkNet = CompDeviceInfoUtils.checkNetwork();
                if (!isCanLinkNet)
                {
                    // Uses the same "network.error" message as the OkHttp failure callback, with
                    // an empty IOException as the cause.
                    subscriber.onError(new Throwable("network.error", new IOException()));
                    return;
                }
                // 发起请求
                okHttpClient.newCall(new Request.Builder().url(strUrl).post((RequestBody) tmpParams.get("0")).build()).enqueue(new Callback()
                {
                    /**
                     * 请求失败方法
                     */
                    public void onFailure(Request request, IOException e)
                    {
                        try
                        {
                            // The failure goes to the crash reporter, with the path prepended, and
                            // to the local API log before the subscriber hears of it.
                            CrashReport.postCatchedException(new Throwable(url + e.toString()));
                            CompDeviceInfoUtils.saveApiArray(url + "接口返回错误值：" + "&" + e.toString());

                            Throwable throwable = new Throwable("network.error", e);
                            LogUtils.d(FitRxRequest.class.getSimpleName(), "error:" + e.getMessage());
                            // The wrapper keeps "network.error" as the message and carries
                            // OkHttp's exception as the cause.
                            subscriber.onError(throwable);
                            subscriber.onCompleted();
                            LogUtils.e("url",url);
                            // Moving the shared base host here does not change this call's URL;
                            // only requests built afterwards use the new base.
                            changeAddressIP();
                        }
                        catch (Exception localException)
                        {
                            LogUtils.e(localException);
                            // Reached if anything above throws; the subscriber then gets a
                            // Throwable with no message.
                            subscriber.onError(new Throwable());
                        }
                    }

                    /**
                     * 请求成功方法
                     */
                    public void onResponse(Response response)
                    {
                        try
                        {
                            // The whole body is read once as text; a body that is not JSON throws
                            // into the catch below, which also switches the host.
                            JSONObject datajson = new JSONObject(response.body().string());
                            String data = url + "接口返回值：" + "&" + datajson;
                            // 捕获 api 调用
                            if (tmpParams.get("1") != null && ((ArrayMap) tmpParams.get("1")).size() != 0) {
                                ArrayMap logParams = (ArrayMap) tmpParams.get("1");
                                logParams.put("apiPath", url);
                                GrowingIOUserBehavior.uploadGrowingIO(logParams, datajson.toString());
                            }
                            CompDeviceInfoUtils.saveApiArray(data);
                            // requestSuccess chooses between onNext and onError from the reply,
                            // and also updates the cache, preferences and the global user.
                            requestSuccess(subscriber, datajson,postRequestModel, url, host, context, cacheTag);
                        }
                        catch (Exception e)
                        {
                            LogUtils.e(e);
                            LogUtils.e("url",url);
                            changeAddressIP();
                            subscriber.onError(new Throwable());
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This method takes a caller-built form. None of the common signed fields from
     * modelToJSONObject are added. When offline, it reports a network error.
     */
    public static Observable<ResponseModel> createJsonRequest_clientforweb(final String url, final FormEncodingBuilder formBody)
    {
        return Observable.create(new Observable.OnSubscribe<ResponseModel>()
        {
            public void call(final Subscriber<? super ResponseModel> subscriber)
            {
                // The connectivity check comes before the URL or client is built, and this path
                // has no cache to fall back on.
                boolean isCanLinkNet = CompDeviceInfoUtils.checkNetwork();
                if (!isCanLinkNet)
                {
                    subscriber.onError(new Throwable("network.error", new IOException()));
                    return;
                }
                int strLength = VersionUpdateCheck.STATISTICS_HOST_ADDRESS.length();
                // Same one-slash join onto STATISTICS_HOST_ADDRESS as in createJsonRequest.
                String strUrl = (VersionUpdateCheck.STATISTICS_HOST_ADDRESS.substring(strLength - 1, strLength).equals("/") ? VersionUpdateCheck.STATISTICS_HOST_ADDRESS : new StringBuilder().append(VersionUpdateCheck.STATISTICS_HOST_ADDRESS).append("/").toString()) + url;
                OkHttpClient okHttpClient = new OkHttpClient();
                setHttpTime(okHttpClient);
                // formBody.build() runs at send time, so each subscription encodes a new body from
                // the same shared builder. A failure here does not call changeAddressIP.
                okHttpClient.newCall(new Request.Builder().url(strUrl).post(formBody.build()).build()).enqueue(new Callback()
                {
                    public void onFailure(Request request, IOException e)
                    {
                        try
                        {
                            Throwable throwable = new Throwable("network.error", e);
                            LogUtils.d(FitRxRequest.class.getSimpleName(), "error:" + e.getMessage());
                            subscriber.onError(throwable);
                            subscriber.onCompleted();
                        }
                        catch (OnErrorFailedException oe){
                            LogUtils.e(oe);
                            subscriber.onError(new Throwable());
                        }
                        catch (Exception localException)
                        {
                            LogUtils.e(localException);
                            subscriber.onError(new Throwable());
                        }
                    }

                    // Success is judged only by the "rs" field equalling "Y", not by
                    // ResultParser.isOK as on the other paths.
                    public void onResponse(Response response){
                        try{
                            JSONObject datajson = new JSONObject(response.body().string());
                            if("Y".equals(datajson.optString("rs"))){
                                ResponseModel responseModel = new ResponseModel ();
                                // Only this exact path fills lstAP; for any other url, a
                                // successful reply yields an empty ResponseModel.
                                if("apush/ap_a".equals(url))
                                {
                                    String lstAPJson = datajson.optString("lstAP");
                                    // lstAP arrives as a JSON string inside the reply, so it is
                                    // parsed a second time with a TypeToken describing a list of
                                    // AndPushModel.
                                    responseModel.lstAP = (ArrayList<AndPushModel>) FitGsonFactory.create().fromJson(lstAPJson, new TypeToken<List<AndPushModel>>()
                                    {
                                    }.getType());
                                }
                                subscriber.onNext(responseModel);
                            }else{
                                subscriber.onError(new Throwable(ResultParser.getErrorMsg(datajson)));
                            }
                            // onCompleted follows both the value branch and the error branch.
                            subscriber.onCompleted();
                        }catch (Exception e){
                            LogUtils.e(e);
                            subscriber.onError(new Throwable());
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the reply's entRet object as JSON text rather than a model. There is no cache read, no
     * offline check and no call to requestSuccess, so the global user model and reply cache are
     * not touched.
     */
    public static Observable<String> getRequest(final int cacheTag, final String url, final RequestModel postRequestModel, final Context context)
    {
        return Observable.create(new Observable.OnSubscribe<String>()
        {
            @Override
            public void call(final Subscriber<? super String> subscriber)
            {
                // Always built on the main host; this method has no statistics-host variant.
                final String strUrl = VersionUpdateCheck.HOST_ADDRESS + url;
                LogUtils.d("请求网络：接口 = ", url);
                OkHttpClient okHttpClient = new OkHttpClient();
                setHttpTime(okHttpClient);
                final ArrayMap<String, Object> tmpParams = modelToJSONObject(url, postRequestModel);
                String params = SptQJsonObjectRequest.getParams((ArrayMap) tmpParams.get("1"));
                LogUtils.e("请求的网络链接",strUrl + params);
                CompDeviceInfoUtils.saveApiArray("网络请求的接口参数："+strUrl + params);
                // 发起请求
                okHttpClient.newCall(new Request.Builder().url(strUrl).post((RequestBody) tmpParams.get("0")).build()).enqueue(new Callback()
                {
                    /**
                     * 请求失败方法
                     */
                    public void onFailure(Request request, IOException e)
                    {
                        try
                        {
                            CrashReport.postCatchedException(new Throwable(url + e.toString()));
                            CompDeviceInfoUtils.saveApiArray(url + "接口返回错误值：" + e.toString());

                            // The raw IOException reaches the subscriber, without the
                            // "network.error" wrapper used by createJsonRequest.
                            subscriber.onError(e);
                            subscriber.onCompleted();
                            LogUtils.e("url",url);
                            changeAddressIP();
                        }
                        catch (Exception localException)
                        {
                            LogUtils.e(localException);
                            subscriber.onError(new Throwable());
                        }
                    }

                    /**
                     * 请求成功方法
                     */
                    public void onResponse(Response response)
                    {
                        try
                        {
                            JSONObject datajson = new JSONObject(response.body().string());
                            String data =  url + "接口返回值：" + "&" + datajson;
                            if (tmpParams.get("1") != null && ((ArrayMap) tmpParams.get("1")).size() != 0) {
                                ArrayMap logParams = (ArrayMap) tmpParams.get("1");
                                logParams.put("apiPath", url);
                                GrowingIOUserBehavior.uploadGrowingIO(logParams, datajson.toString());
                            }
                            CompDeviceInfoUtils.saveApiArray(data);
                            if (ResultParser.isOK(datajson))
                            {
                                JSONObject jsonObject = null;

                                // After a success, paths that FitCacheApiName selects have their
                                // stored cache status cleared in preferences, keyed by this url.
                                if (new FitCacheApiName().checkIsNeedClear(url))
                                    SharePreferenceUtils.clearAlbumAllApiCacheStatus(url);

                                jsonObject = datajson.optJSONObject("entRet");
                                if (jsonObject != null)
                                {
                                    subscriber.onNext(jsonObject.toString());
                                    subscriber.onCompleted();
                                }
                                else
                                {
                                    // A success without an entRet object still completes, with an
                                    // empty string as its one value.
                                    subscriber.onNext("");
                                    subscriber.onCompleted();
                                }
                            }
                            else
                            {
                                if(!StringUtils.isNull(url))
                                {
                                    boolean isForward = false;

                                    // Matching is by substring, so any url that contains one of
                                    // these names counts. A failed reply on such a path goes to
                                    // onNext as the full JSON text instead of to onError.
                                    isForward = url.contains("aliCheckResults")
                                            || url.contains("weixinCheckResults")
                                            || url.contains("getAliSign")
                                            || url.contains("weixinOrder")
                                            || url.contains("unlockEnergyPlan")
                                            || url.contains("fillInviteCode")
                                            || url.contains("addLike")
                                            || url.contains("deleteComment")
                                            || url.contains("addComment")
                                            || url.contains("reportComment")
                                            || url.contains("freezeUser")
                                            || url.contains("fillRedeemCode")
                                            || url.contains("accountshopCart")
                                            || url.contains("generateOrder")
                                            || url.contains("deleteOrder")
                                            || url.contains("updateshopCart")
                                            || url.contains("addshopCart")
                                            || url.contains("addeditAdress")
                                            || url.contains("deleteAdress")
                                            || url.contains("checkInventory")
                                            || url.contains("unlockAction")
                                            || url.contains("joinMission")
                                            || url.contains("getCusDietary")
                                            || url.contains("payFcoin")
                                            || url.contains("getTrainActId4Resource");


                                    String errorCode = "";
                                    // A substring test over the whole reply text: on a match,
                                    // errorCode comes from the entError object; otherwise it is
                                    // the top-level message.
                                    if (datajson.toString().contains("entError"))
                                    {
                                        errorCode = datajson.optJSONObject("entError").optString("errorCode");
                                    } else {
                                        errorCode = datajson.optString("message");
                                    }

                                    // The update-dialog branch casts context to Activity, so the
                                    // caller must pass an Activity there; class names containing
                                    // SptStartAppActivity are excluded.
                                    if (null != context && null != context.getClass())
                                    {
                                        String str = context.getClass().getName();
                                        // This callback runs on an OkHttp thread, so the dialog is
                                        // built through runOnUiThread. The return then leaves the
                                        // subscriber with no value and no terminal event.
                                        if ("MESSAGE_27".equals(errorCode) && !str.contains("SptStartAppActivity"))
                                        {
                                            ((Activity) context).runOnUiThread(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    hintUpdateDialog(context);
                                                }
                                            });
                                            return;
                                        }
                                    }

                                    // The MESSAGE_27 check runs first, so a listed path that
                                    // receives that code shows the dialog instead of forwarding
                                    // the reply.
                                    if (isForward)
                                    {
                                        subscriber.onNext(datajson.toString());
                                        subscriber.onCompleted();
                                        return;
                                    }
                                }
                                // Reached for unlisted paths and for an empty url; the text comes
                                // from ResultParser.getErrorMsg.
                                subscriber.onError(new Throwable(ResultParser.getErrorMsg(datajson)));
                            }
                        }
                        catch (Exception e)
                        {
                            LogUtils.e(e);
                            LogUtils.e("url",url);
                            // A reply that fails to parse also moves the shared base host, just as
                            // a transport failure does.
                            changeAddressIP();
                            subscriber.onError(new Throwable());
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the single update choice dialog only when none exists, so a second trigger while one
     * exists does nothing. Both callers reach it through runOnUiThread, because it creates a
     * Dialog.
     */
    private static void hintUpdateDialog(final Context context)
    {
        if (updateDialog == null)
        {
            updateDialog = new DialogManager().createChoiceDialog(new FitInterfaceUtils.DialogListener()
            {
                public void onDialogClick(DialogInterface dialogInterface, int btn_id)
                {
                    try
                    {
                        // -1 is DialogInterface.BUTTON_POSITIVE, which opens the app market. Any
                        // other button finishes the Activity, unless its class name contains
                        // NavMainActivity, in which case it stays open.
                        if (btn_id == -1)
                            CompDeviceInfoUtils.AppJumpToMarket(context);
                        else
                        {
                            if (context.getClass().getName().contains("NavMainActivity"))
                                return;
                            ((Activity) context).finish();
                            AnimationUtil.pageJumpAnim((Activity) context, 1);
                        }
                    }
                    catch (Exception e)
                    {
                        LogUtils.e(e);
                    }
                }
            }, context, "", context.getString(R.string.a_40_1_1), context.getString(R.string.a_40_1_3), context.getString(R.string.a_40_1_2));
            // Back and outside touches cannot cancel the dialog, so a button is the only way out.
            updateDialog.setCancelable(false);
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the static field on dismiss lets the next trigger build a new
                    // dialog for whatever context it then receives.
                    updateDialog = null;
                }
            });
        }
    }

    /**
     * 把请求的个人信息对象转换为请求的属性参数
     *
     * @param requestModel requestModel 请求的个人信息对象
     * @return ArrayMap
     */
    private static ArrayMap<String, Object> modelToJSONObject(String api, RequestModel requestModel) {
        // Key "0" gets the form body and key "1" the log map. Each field added to the form is also
        // put in the log map under the same name, so the two stay in step.
        ArrayMap<String, Object> result = new ArrayMap<String, Object>(2);
        FormEncodingBuilder mEncodingBuilder = new FormEncodingBuilder();
        ArrayMap<String, Object> logParams = new ArrayMap<String, Object>();
        String userId = "";//用户ID
        String userSex = "";//用户性别
        String coachSex = "";//教练性别
        // User fields are read from the global user model only when it has a userId; otherwise
        // they stay empty and are skipped below.
        if (BaseApplication.userModel != null && !StringUtils.isNull(BaseApplication.userModel.userId))
        {
            userId = BaseApplication.userModel.userId;
            userSex = BaseApplication.userModel.userSex;
            coachSex = BaseApplication.userModel.coachSexf;
        }
        String loginStatus = SharePreferenceUtils.getLoginStatus(BaseApplication.appliContext);
        // When the stored login status is "exist.login", no user field is sent, and the sign below
        // is built without userId as well.
        if (!"exist.login".equals(loginStatus))
        {
            if (!StringUtils.isNull(userId))
            {
                mEncodingBuilder.add("form.userId", userId);
                logParams.put("form.userId", userId);
            }
            if (!StringUtils.isNull(userSex))
            {
                mEncodingBuilder.add("form.mySex", userSex);
                logParams.put("form.mySex", userSex);
            }
            if (!StringUtils.isNull(userSex) || !StringUtils.isNull(coachSex))
            {
                // The coach's sex wins when present: userSex "1" with coachSex "2" sends
                // form.sex=2, and an empty coachSex sends 1.
                String sex = !StringUtils.isNull(coachSex) ? coachSex : userSex;
                mEncodingBuilder.add("form.sex", sex);
                logParams.put("form.sex", sex);
            }
        }

        // Version, device, phoneType, isBuild and sign are sent on every request, whatever the
        // login state.
        String strVersion = CompDeviceInfoUtils.getVersionCode();
        mEncodingBuilder.add("form.version", strVersion);//上传版本号
        logParams.put("form.version", strVersion);
        String strDevice = SharePreferenceUtils.getUserDeviceId(BaseApplication.appliContext);
        mEncodingBuilder.add("form.device", strDevice);//上传后台终端识别时想要的
        logParams.put("form.device", strDevice);
        mEncodingBuilder.add("form.phoneType", "0");//phoneType 终端类型 (0 安卓)
        logParams.put("form.phoneType", "0");
        String qqToken = SharePreferenceUtils.getQQtoken(BaseApplication.appliContext);
        if (!StringUtils.isNull(qqToken))
        {
            mEncodingBuilder.add("form.accessToken", qqToken);//腾讯token 第三方登录的时候需要的
            logParams.put("form.accessToken", qqToken);
        }
        String strUnionId = SharePreferenceUtils.getUnionid(BaseApplication.appliContext);
        if (!StringUtils.isNull(strUnionId))
        {
            mEncodingBuilder.add("form.unionid", strUnionId);//腾讯unionId,登录的时候返回的值
            logParams.put("form.unionid", strUnionId);
        }

        String strWeChatId = SharePreferenceUtils.getWechatUnionId(BaseApplication.appliContext);// 微信unionId
        // The WeChat id is sent only when it is stored and one of four conditions holds: either
        // login-platform field of the user model is "7", the user model has a weixinUid, or the
        // request's own terrace is "7".
        if (!StringUtils.isNull(strWeChatId)
                && ("7".equals(BaseApplication.userModel.loginTerrace)
                || "7".equals(BaseApplication.userModel.terrace)
                || !StringUtils.isNull(BaseApplication.userModel.weixinUid)
                || "7".equals(requestModel.terrace)))
        {
            mEncodingBuilder.add("form.wxUnionid", strWeChatId);//微信unionId,登录的时候返回的值
            logParams.put("form.wxUnionid", strWeChatId);
        }
        String isBuild = "0";
        if (VersionUpdateCheck.BUGTAGS_ON)
            isBuild = "1";

        mEncodingBuilder.add("form.isBuild", isBuild);//是否内测版本
        logParams.put("form.isBuild", isBuild);

        String signBase;//生成sign
        String signStr;
        // The sign includes userId exactly when form.userId could be sent, so the digest matches
        // the form's login state.
        if (!StringUtils.isNull(userId) && !"exist.login".equals(loginStatus))
        {
            // For example, userId "u1", version "12", device "d" and api "/x" give "u112d/x"
            // followed by the native base string, which is MD5-hashed and upper-cased.
            signBase = userId + strVersion + strDevice + api + NdkUtils.getSignBaseUrl();
            signStr = CompDeviceInfoUtils.generateMD5Encrypt(signBase).toUpperCase();

        }else{
            signBase = strVersion + strDevice + api + NdkUtils.getSignBaseUrl();
            signStr = CompDeviceInfoUtils.generateMD5Encrypt(signBase).toUpperCase();
        }
        mEncodingBuilder.add("form.sign", signStr);//请求签名
        logParams.put("form.sign", signStr);
      if (requestModel != null)
        {
            // Only fields declared on the request's own class are read, not inherited ones, and
            // Java does not guarantee their order.
            Field[] fields = requestModel.getClass().getDeclaredFields();
            for (Field field : fields)
            {
                field.setAccessible(true);
                try
                {
                    Object value = field.get(requestModel);
                    // Concatenation turns null into the text "null", which the check below skips;
                    // a String field that holds "null" is skipped in the same way.
                    String obj = value + "";
                    if (!"null".equals(obj)
                            && !"serialVersionUID".equals(field.getName())
                            && !"strKey".equals(field.getName())
                            && !"strTrainStatus".equals(field.getName())
                            && !"strIsUseCache".equals(field.getName())
                            && !"apiPath".equals(field.getName()))
                    {
                        // Each remaining field becomes a form entry named "form." plus the field
                        // name, with the value's toString text.
                        mEncodingBuilder.add("form." + field.getName(), obj);
                        logParams.put("form." + field.getName(), obj);
                    }
                }
                catch (Exception e)
                {
                    LogUtils.e(e);
                    // A reflection failure returns the map before either key is put, so lookups of
                    // "0" and "1" then give null.
                    return result;
                }
            }
        }

        result.put("0", mEncodingBuilder.build());
        result.put("1", logParams);
        return result;
    }

    /**
     * Converts a server reply into one subscriber event and applies its side effects. On success
     * it may write the cache, store the user model and token, and replace
     * BaseApplication.userModel. On failure it may show the update dialog, emit a message-only
     * model or report an error. It never calls onCompleted.
     */
    private static void requestSuccess(Subscriber<? super ResponseModel> subscriber, JSONObject datajson, RequestModel requestModel, String url, String host, final Context context, int cacheTag)
    {
        try
        {
            if (ResultParser.isOK(datajson))
            {
                JSONObject jsonObject = null;
                FitRequestCacheUtils fitRequestCacheUtils = null;

                // The cache-status reset happens on every success for matching paths, before
                // entRet is examined.
                if (new FitCacheApiName().checkIsNeedClear(url))
                    SharePreferenceUtils.clearAlbumAllApiCacheStatus(url);

                jsonObject = datajson.optJSONObject("entRet");
                ResponseModel responseModel = null;
                if (jsonObject != null)
                {
                    if(1 != cacheTag)
                    {
                        // The write stores the entRet text under a key derived from url and the
                        // request model, matching the read in createJsonRequest.
                        fitRequestCacheUtils = new FitRequestCacheUtils(url,requestModel,jsonObject.toString());
                        fitRequestCacheUtils.writeJsonToCache();
                    }
                    responseModel = FitGsonFactory.create().fromJson(jsonObject.toString(), ResponseModel.class);
                    if (responseModel != null){
                        // strDataJson keeps the raw entRet text alongside the fields Gson mapped.
                        responseModel.strDataJson = jsonObject.toString();
                    }
                    //缓存个人信息
                    if("/SFitWeb/sfit/login".equals(url) || "/SFitWeb/sfit/bindAccount".equals(url) || "/SFitWeb/sfit/register".equals(url)
                            || "/SFitWeb/sfit/getUserInfo".equals(url) || "/SFitWeb/sfit/updateUserInfo".equals(url))
                    {
                        // These account paths persist the whole entRet text to preferences, but
                        // only when it carries a mineinfo with a userId.
                        if(null != responseModel && null != responseModel.mineinfo && !StringUtils.isNull(responseModel.mineinfo.userId))
                            PreferencesTools.saveValueToTable("tbl_usermodel","usermodel",jsonObject.toString());
                    }

                    // Both plan paths copy the top-level message onto the model, because that
                    // field sits outside entRet.
                    if (null != responseModel && ("/SFitWeb/sfit/getPlanDet".equals(url) || "/SFitWeb/sfit/startPlan".equals(url)))
                        responseModel.message = datajson.optString("message");

                    if (null != responseModel && null != responseModel.mineinfo)
                    {
                        // Any reply with mineinfo refreshes the stored upload token, while the
                        // global user is replaced only when mineinfo has a userId.
                        SharePreferenceUtils.putQiniuToken(responseModel.mineinfo.qiniuToken);
                        if (!StringUtils.isNull(responseModel.mineinfo.userId))
                            BaseApplication.userModel = responseModel.mineinfo;
                    }
                }
                // When entRet is absent, responseModel is still null here, and null is what the
                // subscriber receives.
                subscriber.onNext(responseModel);
            }
            else
            {
                String msg = datajson.optString("message");
                //如果短信验证码获取次数超出后台设定值，本地不再做判断
                if (("今日获取次数已达上限".equals(msg) || "该手机号尚未注册过Fit".equals(msg)) && "/SFitWeb/sfit/getVerification".equals(url))
                {
                    // Either of these two server messages for the verification path turns off the
                    // local expiry check for that phone number.
                    SharePreferenceUtils.putIsNeedCheckExpireTime(requestModel.phoneNumber, false);
                }

               String errorCode = "";
                if (null != context && null != context.getClass()){
                    errorCode = datajson.optString("message");
                    String str = context.getClass().getName();
                    // Same update-dialog trigger as in getRequest, but errorCode here is always
                    // the top-level message; the return emits nothing.
                    if ("MESSAGE_27".equals(errorCode) && !str.contains("SptStartAppActivity")){
                        ((Activity) context).runOnUiThread(new Runnable(){
                            @Override
                            public void run() {
                                hintUpdateDialog(context);
                            }
                        });
                        return;
                    }
                }

                if ("/SFitWeb/sfit/startPlan".equals(url)){
                    msg = datajson.optString("message");
                    // A startPlan failure with an empty message returns without emitting; a
                    // non-empty one comes back as a model carrying only that message, not as an
                    // error.
                    if (StringUtils.isNull(msg)) return;

                    ResponseModel responseModel = new ResponseModel();
                    responseModel.message = msg;
                    subscriber.onNext(responseModel);
                }else{
                    subscriber.onError(new Throwable(ResultParser.getErrorMsg(datajson)));
                    // A failed login still stores the upload token from its entRet, after onError
                    // has been called.
                    if("/SFitWeb/sfit/login".equals(url) && datajson.has("entRet")){
                        JSONObject jsonObject = datajson.optJSONObject("entRet");
                        ResponseModel responseModel = null;
                        responseModel = FitGsonFactory.create().fromJson(jsonObject.toString(), ResponseModel.class);
                        if (responseModel != null && responseModel.mineinfo != null){
                            SharePreferenceUtils.putQiniuToken(responseModel.mineinfo.qiniuToken);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            LogUtils.e(e);
            LogUtils.e("url",url);
            // Any exception while handling the reply moves the shared base host and ends with a
            // Throwable that has no message.
            changeAddressIP();
            subscriber.onError(new Throwable());
        }
    }

    /**
     * 请求超时时间设置
     */
    private static void setHttpTime(OkHttpClient okHttpClient)
    {
        // Each client gets the same three timeouts; a new client is built for each call, so no
        // other client shares these settings.
        okHttpClient.setReadTimeout(READ_TIME, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(WRITE_TIME, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(CONNECT_TIME, TimeUnit.SECONDS);
    }


    /**
     * 上传训练信息
     */
    public static Observable<ResponseModel> uploadTrainData(final String url, final RequestModel jsonUtils, final Context context)
    {
        // Logged when the Observable is built, before any subscription.
        CompDeviceInfoUtils.saveApiArray("网络请求接口：" + url);
        return Observable.create(new Observable.OnSubscribe<ResponseModel>()
        {
            @Override
            public void call(final Subscriber<? super ResponseModel> subscriber)
            {
                boolean isCanLinkNet = CompDeviceInfoUtils.checkNetwork();
                // When offline, the error is the only event and no request is built.
                if (!isCanLinkNet)
                    subscriber.onError(new Throwable("network.error", new IOException()));
                else
                {
                    final String strUrl = VersionUpdateCheck.HOST_ADDRESS + url;
                    try
                    {
                        final OkHttpClient okHttpClient = new OkHttpClient();
                        setHttpTime(okHttpClient);// 请求超时时间设置
                        ArrayMap<String, Object> tmpParams = modelToJSONObject(url,jsonUtils);
                        String params = SptQJsonObjectRequest.getParams((ArrayMap) tmpParams.get("1"));
                        CompDeviceInfoUtils.saveApiArray("网络请求的接口参数："+strUrl + params);
                        LogUtils.e("測試鏈接",strUrl + params);

                        // The body comes from a second modelToJSONObject call, so the form is
                        // assembled again, separately from tmpParams above.
                        Request request = new Request.Builder().url(strUrl).post((RequestBody) modelToJSONObject(url,jsonUtils).get("0")).build();
                        okHttpClient.newCall(request).enqueue(new Callback()
                        {
                            /**
                             * 请求失败方法
                             */
                            public void onFailure(Request request, IOException e)
                            {
                                try
                                {
                                    CrashReport.postCatchedException(new Throwable(url + e.toString()));
                                    CompDeviceInfoUtils.saveApiArray(url + "接口返回错误值：" + "&" + e.toString());

                                    // The raw IOException reaches the subscriber, with no host
                                    // switch and no onCompleted.
                                    subscriber.onError(e);
                                }
                                catch (Exception localException)
                                {
                                    LogUtils.e(localException);
                                    subscriber.onError(new Throwable());
                                }
                            }

                            /**
                             * 请求成功方法
                             */
                            public void onResponse(Response response)
                            {
                                try
                                {
                                    JSONObject datajson = new JSONObject(response.body().string());
                                    String data =  url + "接口返回值：" + "&" + datajson;
                                    CompDeviceInfoUtils.saveApiArray(data);
                                    // A cacheTag of 1 keeps this reply out of the cache; strUrl
                                    // fills the host slot of requestSuccess.
                                    requestSuccess(subscriber, datajson, jsonUtils, url, strUrl, context, 1);
                                }
                                catch (Exception e)
                                {
                                    LogUtils.e(e);
                                    subscriber.onError(new Throwable());
                                }
                            }
                        });
                    }
                    catch (Exception e)
                    {
                        // Exceptions while building the client, form or request go straight to
                        // onError.
                        LogUtils.e(e);
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
