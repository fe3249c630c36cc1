/*
 * Runs a third-party login through ShareSDK and hands the result to a registration presenter for
 * account binding. login picks the platform by name, sets a listener and calls showUser; only the
 * user-info action in that listener moves on, saving the token and unionid through
 * SharePreferenceUtils. For the "QQ" name, an extra OkHttp request fetches the unionid before
 * nextDoSth runs, while other names call nextDoSth at once; nextDoSth fills
 * BaseApplication.thirdUserModel and calls registerBindAccount. Errors and cancels of the
 * user-info action go to uiInitListener.getDataFail.
 */
package com.lorvelix.fit.supportlib.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.presenter.account.RegisterPresenterInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SSOLogin {


    /**
     * Receives every failure message from login and its listener.
     */
    private FitInterfaceUtils.UIInitListener uiInitListener;
    /**
     * If null, a successful user-info result is ignored and nothing is saved or bound.
     */
    private RegisterPresenterInterface registerPresenterInterface;

    public SSOLogin(FitInterfaceUtils.UIInitListener uiInitListener, RegisterPresenterInterface registerPresenterInterface) {

        this.uiInitListener = uiInitListener;

        this.registerPresenterInterface = registerPresenterInterface;
    }

    /**
     * 第三方登录
     */
    public void login(final Context context, final String loginName, final String choice) {

        // The SDK is initialised on every call before the lookup; an unknown name gives null, and
        // login returns without reporting anything.
        ShareSDK.initSDK(context);

        final Platform currentPlatform = ShareSDK.getPlatform(loginName);

        if (currentPlatform == null)
            return;

        //判断是否按照了微信 如果没有安装  则不调用登陆  直接报错
        if ("Wechat".equals(loginName)) {

            // Only the "Wechat" name checks for a valid client; when there is none, a fixed
            // message is reported and no login starts.
            if (!currentPlatform.isClientValid()) {

                uiInitListener.getDataFail("\u672a\u5b89\u88c5\u5fae\u4fe1");

                return;
            }
        }

        currentPlatform.SSOSetting(false);

        currentPlatform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int action, final HashMap<String, Object> res) {

                // Completions of other actions are ignored; only the user-info result requested by
                // showUser below drives the flow.
                if (action == Platform.ACTION_USER_INFOR) {

                    if(registerPresenterInterface != null){

                        Constant.bind_state = false;

                        // The platform is fetched again inside the callback to read its stored
                        // user id, icon and token.
                        final Platform currentPlatform = ShareSDK.getPlatform(context, loginName);

                        final String uid = currentPlatform.getDb().getUserId();

                        final String userImg = currentPlatform.getDb().getUserIcon();

                        String qqtoken = currentPlatform.getDb().getToken();

                        //存储qq的token值
                        SharePreferenceUtils.putQQtoken(context, qqtoken);

                        //存储微信的unionid
                        SharePreferenceUtils.putWechatUnionId(context, String.valueOf(res.get("unionid")));

                        // The address is built for every platform, but it is requested only for
                        // "QQ".
                        String token = String.format("https://graph.qq.com/oauth2.0/me?access_token=%s&unionid=1", qqtoken);

                        if("QQ".equals(loginName)){

                            //根据token获取unionid
                            new OkHttpClient().newCall(new Request.Builder().url(token).build()).enqueue(new Callback() {

                                @Override
                                public void onFailure(Request request, IOException e) {
                                }

                                @Override
                                public void onResponse(Response response) throws IOException {

                                    // Runs on an OkHttp worker thread, so nextDoSth and the
                                    // presenter call it makes run there too.
                                    String result = response.body().string();

                                    // Strips the callback wrapper to leave bare JSON, for example
                                    // callback({"unionid":"U"}); becomes {"unionid":"U"}.
                                    String data = result.replace("callback(", "").replace(");", "");

                                    try {
                                        // A body without a unionid key throws JSONException, which
                                        // is only printed, so no unionid is saved and no binding
                                        // happens.
                                        String unionid = new JSONObject(data).getString("unionid");
                                        //存储qq的unionid
                                        SharePreferenceUtils.putUnionid(context, unionid);

                                        nextDoSth(context, currentPlatform, loginName, res, uid, userImg, choice);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            });

                        }else{

                            nextDoSth(context, currentPlatform, loginName, res, uid, userImg, choice);
                        }

                    }
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {

                if (action == Platform.ACTION_USER_INFOR) {

                    // Reports the platform name followed by Constant.AUTHVALIDCANCEL, and only for
                    // the user-info action; cancels below use the same message.
                    uiInitListener.getDataFail(platform.getName() + Constant.AUTHVALIDCANCEL);
                }

            }

            @Override
            public void onCancel(Platform platform, int action) {

                if (action == Platform.ACTION_USER_INFOR) {

                    uiInitListener.getDataFail(platform.getName() + Constant.AUTHVALIDCANCEL);
                }

            }
        });

        // Starts the user-info request whose outcome arrives only through the listener, which is
        // why the listener is set first.
        currentPlatform.showUser(null);
    }

    /**
     * 保存第三方用户信息并绑定账号
     * @param context
     * @param currentPlatform
     * @param loginName
     * @param res
     * @param uid
     * @param userImg
     * @param choice
     */
    private void nextDoSth(Context context, Platform currentPlatform, String loginName, HashMap<String, Object> res, String uid, String userImg, String choice){

        BaseApplication.thirdUserModel.userName  = currentPlatform.getDb().getUserName();

        if("SinaWeibo".equals(loginName)){

            // Only "SinaWeibo" reads the city from the location key and the others read city; a
            // missing key makes toString throw NullPointerException.
            BaseApplication.thirdUserModel.city = res.get("location").toString();
        }else{

            BaseApplication.thirdUserModel.city = res.get("city").toString();
        }

        BaseApplication.thirdUserModel.userImg = userImg;

        BaseApplication.thirdUserModel.uid = uid;

        RequestModel model = new RequestModel();

        // The platform uid and the caller's choice string identify the third-party account in the
        // bind request.
        model.uid = uid;

        model.terrace = choice;

        model.strDealFlg = "1";//绑定第三方登录

        registerPresenterInterface.registerBindAccount(model, context);
    }

    /**
     * 移出授权
     */
    public void removeAccount(Context context, String loginName) {

        ShareSDK.initSDK(context);

        Platform currentPlatform = ShareSDK.getPlatform(context, loginName);

        // The stored authorisation is removed only when the platform reports it valid; otherwise
        // the call does nothing.
        if (currentPlatform.isValid()) {

            currentPlatform.removeAccount();
        }
    }

}
