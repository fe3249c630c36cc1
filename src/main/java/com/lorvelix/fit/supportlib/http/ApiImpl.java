/*
 * Implements ApiInterface by mapping each endpoint method to a fixed server path handed to
 * FitRxRequest, and serves cache-first reads through getHttp. getHttp first reads
 * FitRequestCacheUtils and gives any cached JSON to the UIInitListener. Then, when online and the
 * cache is absent or past its time limit, it calls requestNetwork. requestNetwork writes each
 * response back to the cache and delivers it only when it differs from the cached text. After a
 * fresh cache hit or a network response, getSystemTime may give a server or locally derived time
 * to the same listener for a fixed set of paths. The shared onResJsonListener receives the raw
 * JSON before each successful data delivery.
 */
package com.lorvelix.fit.supportlib.http;

import android.content.Context;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.data.SystemTimeData;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.supportlib.http.cache.FitRequestCacheUtils;
import com.lorvelix.fit.supportlib.http.reformer.SystemTimeReformerImpl;
import com.lorvelix.fit.supportlib.http.request.FitRxRequest;
import com.squareup.okhttp.FormEncodingBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/*
 * 接口实现类
 */
public class ApiImpl implements ApiInterface{

    /**
     * Single listener shared by every getHttp call on this instance; it receives the raw JSON text
     * just before each data getDataSuccess, from cache or network, and is skipped when null.
     */
    private OnResJsonListener onResJsonListener;

    /*
     * 是否获取服务器时间
     * @param url
     * @param context
     * @param uiListener
     */
    private void getSystemTime(String url, Context context, final FitInterfaceUtils.UIInitListener uiListener){
        // The list is rebuilt on every call and matched with indexOf, that is String.equals, so
        // url must be exactly one of these relative paths; any other url, including one with a
        // host or a query string, leaves the listener untouched.
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add("/SFitWeb/sfit/getRecommendPlan");
        urlList.add("/SFitWeb/sfit/getClassifyPlan");
        urlList.add("/SFitWeb/sfit/getRelatedCourses");
        urlList.add("/SFitWeb/sfit/searchCourseByKey");
        urlList.add("/SFitWeb/sfit/getNewPlan");
        urlList.add("/SFitWeb/sfit/getMissionPlan");
        urlList.add("/SFitMallWeb/fitmall/mallRecommend");
        urlList.add("/SFitMallWeb/fitmall/myOrder");
        urlList.add("/SFitMallWeb/fitmall/productsDet");
        urlList.add("/SFitWeb/sfit/getActClassify");
        urlList.add("/SFitWeb/sfit/relateAction");
        urlList.add("/SFitWeb/sfit/searchAction");
        urlList.add("/SFitWeb/sfit/selAction");
        urlList.add("/SFitWeb/sfit/getLikeAction");
        urlList.add("/SFitWeb/sfitphytest/getPhyPlan");
        urlList.add("/SFitWeb/sfit/getTrainTab");
        if(urlList.indexOf(url) >= 0){
            // The stored value is read as milliseconds; when it is missing, the server time is
            // fetched through the find presenter, which is handed the same uiListener.
            String oldLocalTime = SharePreferenceUtils2.getOldLocalTime();
            if(StringUtils.isNull(oldLocalTime)){
                MiddleManager.getInstance().getFindPresenterImpl(uiListener, null).getSystemTime(context);
            }else {
                // Long.valueOf throws NumberFormatException for non-numeric stored text; both
                // callers run this method inside a try, so the exception surfaces in their catch
                // blocks.
                long startTime = Long.valueOf(oldLocalTime);
                // Math.abs counts a clock that moved backwards the same as one that moved forward;
                // for example, stored 1,000,000 ms and now 1,400,000 ms give 400 s, which exceeds
                // 300 and triggers a server fetch, while now 1,200,000 ms gives 200 s and uses the
                // local time.
                long valueTimeOut = Math.abs(System.currentTimeMillis() - startTime)/1000; // 算出间隔多少秒
                if(valueTimeOut > 300){  // 时间差大于5分钟，再去获取服务器时间
                    MiddleManager.getInstance().getFindPresenterImpl(uiListener, null).getSystemTime(context);
                }else {
                    // 取的是本地时间
                    SystemTimeData systemTimeData = new SystemTimeData();
                    // Within five minutes the server is not asked: the current device time plus
                    // the stored offset from SharePreferenceUtils2.getTimeDiff is formatted by
                    // stampToDate, e.g. now 1,000,000 ms with an offset of 5,000 formats 1,005,000
                    // ms; timeFlg is set to "0" only in this branch.
                    systemTimeData.timeFlg = "0";
                    systemTimeData.timeKey = stampToDate(String.valueOf(System.currentTimeMillis()+Long.valueOf(SharePreferenceUtils2.getTimeDiff())));
                    // The time result goes through SystemTimeReformerImpl with an empty key and
                    // reaches the same uiListener that received the page data, so listeners on
                    // these paths get an additional getDataSuccess call carrying time rather than
                    // page data.
                    uiListener.getDataSuccess(new SystemTimeReformerImpl().dataToReformer("", systemTimeData, true));
                }
            }
        }
    }

    /*
     * 网络请求方法
     * @param url
     * @param context
     * @param uiListener
     * @param reformerInterface
     * @param requestModel
     * @param strCacheJson
     */
    private void requestNetwork(final String url, final Context context, final FitInterfaceUtils.UIInitListener uiListener, final ReformerInterface reformerInterface, final RequestModel requestModel, final String strCacheJson) {
        // Subscribing here starts the request immediately; results come back only through the
        // callbacks below, never as a return value.
        FitRxRequest.getRequest(0, url, requestModel, context).subscribe(new Subscriber<String>(){
            @Override
            public void onCompleted() {

            }

            // Transport errors reach the listener only when one was given; there is no retry, and
            // the cache is not written on this path.
            @Override
            public void onError(Throwable e) {
                if(uiListener != null){
                    uiListener.getDataFail(e);
                }
            }

            @Override
            public void onNext(String responseModel) {
                // True once the UI holds data for this request, the cached data included.
                boolean delivered = !StringUtils.isNull(strCacheJson);
                try {
                    LogUtils.e("api缓存", "Json写入到本地");
                    // Every response is written to the cache before the comparison, including one
                    // identical to the cached text.
                    new FitRequestCacheUtils(url, requestModel, responseModel).writeJsonToCache();

                    // 判断缓存与刷新请求的数据是否一致
                    if(StringUtils.isNull(strCacheJson) || !strCacheJson.equals(responseModel)){
                        // The key passed here is the url, whereas getHttp reformats cached text
                        // with cacheUtils.spliceCacheKey(); a reformer that branches on its first
                        // argument sees different values for cached and refreshed data.
                        BaseReformer baseReformer =  reformerInterface.dataToReformer(url, responseModel, true);
                        if(baseReformer != null){
                            // getHttp does not set this field on cached data, so it is the only
                            // marker here that tells a refresh delivery apart from a cache
                            // delivery.
                            baseReformer.strNetworkRefreshTag = "refresh";
                        }

                        if(onResJsonListener != null){
                            onResJsonListener.onResJson(responseModel);
                        }
                        // Set before the call so that an exception thrown inside getDataSuccess or
                        // getSystemTime does not also trigger getDataFail.
                        delivered = true;
                        uiListener.getDataSuccess(baseReformer);
                    }else{
                        LogUtils.e("api缓存", "服务器获取的Json和缓存一致，不做任何处理");
                        LogUtils.e("api缓存", "更新本地Json文件时间");
                        LogUtils.e("api缓存", "-----------------------------------------------------------------------------");
                    }

                    // Runs after both branches, so the time lookup happens only once a response
                    // has arrived and been cached.
                    getSystemTime(url, context, uiListener);

                } catch (Exception e) {
                    // Exceptions are printed, and forwarded to getDataFail when a listener was
                    // given and has no data for this request yet.
                    e.printStackTrace();
                    if(uiListener != null && !delivered){
                        uiListener.getDataFail(e);
                    }
                }
            }
        });
    }

    /*
     * 先返回本地缓存，再根据网络状态和缓存时限决定是否请求服务器
     */
    @Override
    public void getHttp(final String url, final Context context, final FitInterfaceUtils.UIInitListener uiListener, final ReformerInterface reformerInterface, final RequestModel requestModel) {

        // Tracks whether uiListener has already been answered, with data or with the offline
        // failure, so the catch below never sends a second, conflicting callback.
        boolean delivered = false;
        try {
            String tem = "网络请求接口：" + url;
            // Each call is recorded through CompDeviceInfoUtils.saveApiArray before any cache or
            // network work, even if the call fails later.
            CompDeviceInfoUtils.saveApiArray(tem);
            FitRequestCacheUtils cacheUtils = new FitRequestCacheUtils(url, requestModel);
            if(requestModel != null){
                // The computed cache key is stored on the model before the model is passed on to
                // requestNetwork; with a null model this step is skipped and the key is only
                // recomputed below.
                requestModel.strKey = cacheUtils.spliceCacheKey();
            }
            // Index 0 holds the cached JSON and a second entry holds what checkCacheTimeLimit
            // reads; the data counts as a hit only when index 0 is non-empty and the array has
            // exactly two entries.
            String[] strings = cacheUtils.getDataFromCache();
            // 有缓存
            if(!StringUtils.isNull(strings[0]) && strings.length == 2){
                // The cached text is parsed as a JSONObject only to build this log entry. If the
                // text is not a valid JSON object, it throws here and lands in the outer catch,
                // which reports the failure.
                tem = url + "接口本地缓存返回值：" + "&" + new JSONObject(strings[0]);
                CompDeviceInfoUtils.saveApiArray(tem);
                // Cached data is reformed with the splice key rather than the url and delivered
                // before any network check, so the listener gets it even when offline.
                BaseReformer baseReformer = reformerInterface.dataToReformer(cacheUtils.spliceCacheKey(), strings[0], true);
                if(onResJsonListener != null){
                    onResJsonListener.onResJson(strings[0]);
                }
                // Set before getDataSuccess, so a failure inside that call or in any later step is
                // only logged.
                delivered = true;
                uiListener.getDataSuccess(baseReformer);

                // 有网络时检查缓存是否过了时限
                if(CompDeviceInfoUtils.checkNetwork()){
                    // A false result from checkCacheTimeLimit means the cache is still within its
                    // limit: only the time lookup runs, and the method returns without a request.
                    if(!cacheUtils.checkCacheTimeLimit(strings[1])){
                        getSystemTime(url, context, uiListener);
                        LogUtils.e("api缓存", "缓存时限内，使用缓存数据");
                        LogUtils.e("api缓存", "-----------------------------------------------------------------------------");
                        return;
                    }
                    LogUtils.e("api缓存", "缓存过了时限，调用接口刷新数据");
                    // Passing the cached text lets onNext skip a second delivery when the server
                    // returns identical JSON.
                    requestNetwork(url, context, uiListener, reformerInterface, requestModel, strings[0]);
                }
            }else{
                // 无缓存
                if(CompDeviceInfoUtils.checkNetwork()){
                    LogUtils.e("api缓存", "没有缓存，或者缓存数据有问题，开始请求服务器");
                    // An empty cache string makes onNext deliver whatever arrives and report
                    // getDataFail if processing throws.
                    requestNetwork(url, context, uiListener, reformerInterface, requestModel, "");
                }else{
                    // The offline path with no cache reports a failure only when a listener
                    // exists.
                    if(uiListener == null){
                        return;
                    }

                    // Marked first, so an exception thrown by getDataFail is not answered with
                    // another getDataFail from the catch.
                    delivered = true;
                    uiListener.getDataFail("没有网络");
                }
            }
        } catch (Exception e) {
            // Exceptions are logged, and reported to uiListener when one exists and has not been
            // answered yet.
            LogUtils.e(e);
            if(uiListener != null && !delivered){
                uiListener.getDataFail(e);
            }
        }
    }

    /*
     * 检查用户登录
     * @param requestModel
     * @param context
     */
    public Observable<ResponseModel> checkUserLogin(RequestModel requestModel, Context context){
        // Uses the same path as login below, but with method 0 instead of 1;
        // FitRxRequest.createJsonRequest receives that value unchanged.
        return startRequest(0,"/SFitWeb/sfit/login", requestModel, context);
    }

    /*
     * 今日推荐/重点推荐
     * @param requestModel
     * @param context
     * @return
     */
    public Observable<ResponseModel> getRecommendPlan(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/getRecommendPlan", requestModel, context);
    }

    /*
     * 选择计划
     * @param requestModel
     * @param context
     * @return
     */
    public Observable<ResponseModel> choiceSinPlan(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/choiceSinPlan", requestModel, context);
    }

    /*
     * 开始训练接口
     * @param requestModel
     * @param context
     * @return
     */
    public Observable<ResponseModel> startPlan(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/startPlan", requestModel, context);
    }

    /*
     * 获取欢迎页信息
     * @param requestModel
     * @param context
     * @return
     */
    public Observable<ResponseModel> getWelcome(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/getWelcome", requestModel, context);
    }
    /*
     * 加入训练计划
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> joinPlan(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/joinPlan", requestModel, context);
    }
    /*
     * 收藏计划/取消收藏
     * @param requestModel
     * @param context
     * @return
     */
    public Observable<ResponseModel> colPlan(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/colPlan", requestModel, context);
    }
    /*
     * 登录接口
     * @param requestModel
     * @param context
     * @return
     */
    public Observable<ResponseModel> login(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/login", requestModel, context);
    }
    /*
     * 用户注册
     * @param requestModel
     * @param context
     * @return
     */
    public Observable<ResponseModel> userRegister(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/register", requestModel, context);
    }
    /*
     * 获取定制详情
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getCusPlanPrevPlanWithRest(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/getCusPlanPrevPlanWithRest", requestModel, context);
    }
    /*
     * @param context
     * @return
     */
    public Observable<ResponseModel> getDiscList(Context context){
        // Endpoints without a caller-supplied model send a freshly constructed RequestModel, so
        // the request carries only what its constructor sets.
        return startRequest(0,"/SFitWeb/sfit/getDiscList", new RequestModel(), context);
    }
    /*
     * 完成定制计划
     * @param requestModel
     * @param context
     * @return
     */
    public Observable<ResponseModel> finishCusPlan(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/finishCusPlan", requestModel, context);
    }
    /*
     * @param requestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getCusPlanPrevPlan(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/getCusPlanPrevPlan", requestModel, context);
    }
    /*
     * 退出登录
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> exitLogin(Context context){
        return startRequest(1,"/SFitWeb/sfit/exitLogin", new RequestModel(), context);
    }
    /*
     * 检查版本更新
     * @param context
     * @return
     */
    public Observable<ResponseModel> checkVersion(Context context){
        return startRequest(1,"/SFitWeb/sfit/checkVersion", new RequestModel(), context);
    }

    /*
     * 推送设备请求接口
     * @param mRequestModel
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> genDevReq(RequestModel mRequestModel, Context context) {
        // Uses the two-part overload, with the statistics host plus a trailing slash as base and a
        // relative sub-path, instead of the single path string the other endpoints pass.
        return startRequest(1, VersionUpdateCheck.STATISTICS_HOST_ADDRESS + "/", "apush/genDevReq", mRequestModel, context);
    }

    /*
	 * 获取用户信息
	 * @param context
	 * @return
	 */
    public Observable<ResponseModel> getUserInfo(Context context){
        return startRequest(0,"/SFitWeb/sfit/getUserInfo", new RequestModel(), context);
    }

    /*
	 * 完成训练计划
	 * @param requestModel
	 * @param context
	 * @return
	 */
    @Override
    public Observable<ResponseModel> finishPlan(RequestModel requestModel, Context context){
        // Method -1 routes through FitRxRequest.uploadTrainData instead of createJsonRequest;
        // insertHistoryRecord is the only other method here that uses it.
        return startRequest(-1,"/SFitWeb/sfit/finishPlan", requestModel, context);
    }

    /*
	 * 训练计划详情
	 * @param requestModel
	 * @param context
	 * @return
	 */
    public Observable<ResponseModel> getPlanDet(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/getPlanDet", requestModel, context);
    }

    /*
	 * 插入历史记录
	 * @param requestModel
	 * @param context
	 * @return
	 */
    public Observable<ResponseModel> insertHistoryRecord(RequestModel requestModel, Context context){
        return startRequest(-1,"/SFitWeb/sfit/insertHistoryRecord", requestModel, context);
    }

    /**
     * 意见反馈
     * @return
     */
    @Override
    public Observable<ResponseModel> feedback(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/feedback", requestModel, context);
    }

    /*
     * 检查手机号
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> checkPhoneNumber(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/checkPhoneNumber", requestModel, context);
    }

    /*
     * 校验验证码
     * @param context
     * @return
     */
    public Observable<ResponseModel> checkVerification(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/checkVerification", requestModel, context);
    }

    /*
     * 获取计划列表
     * @param requestModel
     * @param context {@link Context}
     * @return
     */
    public Observable<ResponseModel> getPlanList(RequestModel requestModel, Context context){

        return startRequest(0,"/SFitWeb/sfit/getPlanList", requestModel, context);
    }

    /*
     * 获取选择的训练计划
     * @param context
     * @return
     */
    public Observable<ResponseModel> getSelPlan(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/getSelPlan", requestModel, context);
    }

    /*
     * 设置密码
     * @return
     */
    @Override
    public Observable<ResponseModel> setPassword(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/setPassword", requestModel, context);
    }

    /*
     * @return
     */
    public Observable<ResponseModel> getUrl(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/getUrl", requestModel, context);
    }

    /*
     * 定制的训练计划
     * @return
     */
    @Override
    public Observable<ResponseModel> getTailorbranch(Context context){
        return startRequest(1,"/SFitWeb/sfit/getTailorbranch", new RequestModel(), context);
    }

    /*
     * 社交分享
     * @return
     */
    public Observable<ResponseModel> socialShare(Context context, RequestModel requestModel){
        // Parameters come in the order context then requestModel, the reverse of most methods
        // here, so callers must pass them that way.
        return startRequest(1,"/SFitWeb/sfit/socialShare", requestModel, context);
    }

    /*
     * 更新用户信息
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> updateUserInfo(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/updateUserInfo", requestModel, context);
    }

    /*
     * 获取训练记录
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getTrainRecord(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/getTrainRecord", requestModel, context);
    }

    /*
     * 获取发现页信息
     * @param context
     * @return
     */
    public Observable<ResponseModel> getFindPageMsg(Context context){
        return startRequest(0,"/SFitWeb/sfit/getFind", new RequestModel(), context);
    }

    @Override
    public Observable<ResponseModel> getHealthAndDiet(RequestModel requestModel, Context context) {
        // The method name and the server path differ: this call goes to getTopic.
        return startRequest(1,"/SFitWeb/sfit/getTopic", requestModel, context);
    }

    /*
     * 获取消息数量
     * @param context
     * @return
     */
    public Observable<ResponseModel> getMessageNumber(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/getMessageNumber", requestModel, context);
    }

    /*
     * 获取徽章的信息
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getMedal(Context context){
        return startRequest(0,"/SFitWeb/sfit/getMedal", new RequestModel(), context);
    }

    /*
     * 获取等级信息
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> getLevel(Context context){
        return startRequest(0,"/SFitWeb/sfit/getLevel", new RequestModel(), context);
    }

    /*
     * 获取消息列表
     * @param requestModel
     * @param context {@link Context}
     * @return
     */
    @Override
    public Observable<ResponseModel> getMessageList(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/getMessageList", requestModel, context);
    }

    /*
     * 领取徽章
     * @param context {@link Context}
     * @return
     */
    public Observable<ResponseModel> getReceiveMedalsSuccess(Context context){
        return startRequest(1,"/SFitWeb/sfit/receiveMedal", new RequestModel(), context);
    }

    /*
     * 用户反馈的方法
     * @param requestModel
     * @param context {@link Context}
     * @return
     */
    @Override
    public Observable<ResponseModel> ptFeedbackReq(RequestModel requestModel, Context context){
        // Same two-part form as genDevReq, with the feedback sub-path on the statistics host.
        return startRequest(1, VersionUpdateCheck.STATISTICS_HOST_ADDRESS + "/", "fb/ptFeedbackReq", requestModel, context);
    }

    /*
     * 用户反馈资源的方法
     * @param requestModel
     * @param context {@link Context}
     * @return
     */
    @Override
    public Observable<ResponseModel> ptFeedbackResource(RequestModel requestModel, Context context){
        // Shares the statistics host and fb prefix with ptFeedbackReq and differs only in the
        // final segment.
        return startRequest(1, VersionUpdateCheck.STATISTICS_HOST_ADDRESS + "/", "fb/ptFeedbackResource", requestModel, context);
    }

    /*
     * 获取系统通知
     * @return
     */
    @Override
    public Observable<ResponseModel> getNoticeInfo(){
        // Builds the form body itself from BaseApplication.userModel and stored device data
        // instead of a RequestModel, and does not go through startRequest.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("entP.ceP0", BaseApplication.userModel.userId);
        formEncodingBuilder.add("entP.ceP1", BaseApplication.userModel.coachSexf);
        formEncodingBuilder.add("entP.ceP2", BaseApplication.userModel.userSex);
        formEncodingBuilder.add("entP.ceP3", "0");
        String versionCode = CompDeviceInfoUtils.getVersionCode();
        formEncodingBuilder.add("entP.ceP4", versionCode);
        String appliDeviceId = SharePreferenceUtils.getUserDeviceId(BaseApplication.appliContext);
        formEncodingBuilder.add("entP.ceP5", appliDeviceId);
        // The signature field is the uppercased result of generateMD5Encrypt over userId, version
        // code, device id and NdkUtils.getSignBaseUrl(), concatenated in that order with no
        // separator; changing the order or any part changes the value sent.
        formEncodingBuilder.add("entP.ceP6", CompDeviceInfoUtils.generateMD5Encrypt(
                BaseApplication.userModel.userId + versionCode + appliDeviceId + NdkUtils.getSignBaseUrl()).toUpperCase());

        // Sent through createJsonRequest_clientforweb with a relative sub-path.
        return FitRxRequest.createJsonRequest_clientforweb("apush/ap_a", formEncodingBuilder);
    }

    /*
     * 修改系统通知
     * @param requestModel
     * @return
     */
    @Override
    public Observable<ResponseModel> upNoticeInfo(RequestModel requestModel, String kingModel){
        // Repeats the seven fields of getNoticeInfo, including the same signature, then appends
        // the caller's settings as further fields.
        FormEncodingBuilder formEncodingBuilder = new FormEncodingBuilder();
        formEncodingBuilder.add("entP.ceP0", BaseApplication.userModel.userId);
        formEncodingBuilder.add("entP.ceP1", BaseApplication.userModel.coachSexf);
        formEncodingBuilder.add("entP.ceP2", BaseApplication.userModel.userSex);
        formEncodingBuilder.add("entP.ceP3", "0");
        String versionCode = CompDeviceInfoUtils.getVersionCode();
        formEncodingBuilder.add("entP.ceP4", versionCode);
        String appliDeviceId = SharePreferenceUtils.getUserDeviceId(BaseApplication.appliContext);
        formEncodingBuilder.add("entP.ceP5", appliDeviceId);
        formEncodingBuilder.add("entP.ceP6", CompDeviceInfoUtils.generateMD5Encrypt(
                BaseApplication.userModel.userId + versionCode + appliDeviceId + NdkUtils.getSignBaseUrl()).toUpperCase());
        // Fields 7 to 14 come from requestModel and kingModel in a fixed order; the signature does
        // not include any of them.
        formEncodingBuilder.add("entP.ceP7", requestModel.json);
        formEncodingBuilder.add("entP.ceP8", kingModel);
        formEncodingBuilder.add("entP.ceP9", requestModel.messageRemindFlag);
        formEncodingBuilder.add("entP.ceP10", requestModel.likeRemindFlag);
        formEncodingBuilder.add("entP.ceP11", requestModel.commentRemindFlag);
        formEncodingBuilder.add("entP.ceP12", requestModel.reminderFlag);
        formEncodingBuilder.add("entP.ceP13", requestModel.systemRemindFlag);
        formEncodingBuilder.add("entP.ceP14", requestModel.coachNotification);

        // Posted to a different sub-path than getNoticeInfo, through the same client method.
        return FitRxRequest.createJsonRequest_clientforweb("apush/ap_b", formEncodingBuilder);
    }

    /*
     * 获取验证码
     * @param context {@link Context}
     * @return
     */
    @Override
    public Observable<ResponseModel> getVerification(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/getVerification", requestModel, context);
    }

    /*
     * 获取体重
     * @param context {@link Context}
     * @return
     */
    @Override
    public Observable<ResponseModel> getWeight(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/getWeight", requestModel, context);
    }

    /*
     * 添加手机号
     * @param context
     * @return
     */
    @Override
    public Observable<ResponseModel> addPhoneNumber(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/addPhoneNumber", requestModel, context);
    }

    /*
     * 参加任务
     * @param context {@link Context}
     * @return
     */
    public Observable<ResponseModel> joinMission(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/joinMission", requestModel, context);
    }

    /*
     * @param context {@link Context}
     * @return
     */
    @Override
    public Observable<ResponseModel> outOrder(Context context){
        return startRequest(1,"/SFitWeb/sfit/outOrder", new RequestModel(), context);
    }

    /*
     * @param requestModel
     * @param context {@link Context}
     * @return
     */
    @Override
    public Observable<ResponseModel> deleteTrainPhoto(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/deleteTrainPhoto", requestModel, context);
    }

    /**
     * @param requestModel
     * @param context {@link Context}
     * @return
     */
    @Override
    public Observable<ResponseModel> getTrainPhoto(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/getTrainPhoto", requestModel, context);
    }

    /*
     * @param requestModel
     * @param context {@link Context}
     * @return
     */
    public Observable<ResponseModel> getTrainPhotoAlbum(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/getTrainPhotoAlbum", requestModel, context);
    }

    /*
     * @param requestModel
     * @param context {@link Context}
     * @return
     */
    public Observable<ResponseModel> addTrainPhoto(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/addTrainPhoto", requestModel, context);
    }

    /*
     * 绑定账号
     * @param context
     * @return
     */
    public Observable<ResponseModel> bindAccount(RequestModel requestModel, Context context){
        return startRequest(1,"/SFitWeb/sfit/bindAccount", requestModel, context);
    }

    /*
     * 获取训练详情
     * @param context {@link Context}
     * @return
     */
    @Override
    public Observable<ResponseModel> getTrainDetails(RequestModel requestModel, Context context){
        return startRequest(0,"/SFitWeb/sfit/getTrainDetails", requestModel, context);
    }

    /*
     * 上传客户端的错误，订阅时不做任何处理
     * @return
     */
    public Observable<ResponseModel> uploadErrInfo(final String response,final String type,final String errorCode){
        // The OnSubscribe body is empty, so a subscriber never receives onNext, onCompleted or
        // onError from this Observable.
        return Observable.create(new Observable.OnSubscribe<ResponseModel>() {
            @Override
            public void call(Subscriber<? super ResponseModel> subscriber) {
            }
        });
    }
    /*
     * 统计上传，订阅时不做任何处理
     * @return
     */
    public Observable<ResponseModel> uploadStatistics(final String value, final String page, final String action){

        // Behaves like uploadErrInfo: subscribing emits nothing and never terminates.
        return Observable.create(new Observable.OnSubscribe<ResponseModel>() {
            @Override
            public void call(Subscriber<? super ResponseModel> subscriber) {
            }
        });
    }

    /**
     * 将毫秒时间戳转换为日期字符串
     * @param timeStamp 毫秒时间戳
     * @return
     */
    private String stampToDate(String timeStamp){
        // A new SimpleDateFormat is built per call, so no formatter state is shared between calls;
        // the pattern gives date and 24-hour time with seconds in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN"));

        // Long.valueOf throws NumberFormatException for non-numeric text; the only caller here
        // passes String.valueOf of a long sum, which always parses.
        Long lTimeString = Long.valueOf(timeStamp);

        Date date = new Date(lTimeString);

        String timeString = simpleDateFormat.format(date);

        return timeString;
    }

    // method 为 -1 时走训练数据上传
    private Observable<ResponseModel> startRequest(int method, String url, RequestModel requestModel, Context context) {
        // -1 selects the training-data upload path used by finishPlan and insertHistoryRecord;
        // every other value is forwarded unchanged as the method argument of createJsonRequest.
        if(method == -1){
            return FitRxRequest.uploadTrainData(url, requestModel, context);
        }else {
            return FitRxRequest.createJsonRequest(method, url, requestModel, context);
        }
    }

    /**
     * This overload has no -1 branch, so every value goes straight to createJsonRequest; its three
     * callers all pass 1.
     */
    private Observable<ResponseModel> startRequest(int method, String url, String subUrl, RequestModel requestModel, Context context) {
        return FitRxRequest.createJsonRequest(method, url, subUrl, requestModel, context);
    }

    /**
     * Replaces any earlier listener; passing null stops the raw JSON callbacks for later requests.
     */
    public void setOnResJsonListener(OnResJsonListener onResJsonListener) {
        this.onResJsonListener = onResJsonListener;
    }

    /**
     * Receives the raw response text, cached or fresh, just before the reformed result reaches
     * uiListener.
     */
    public interface OnResJsonListener{
        void onResJson(String resJson);
    }
}
