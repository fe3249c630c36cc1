/*
 * Starts the NeceData and sign-in requests through a shared ApiImpl and delivers results to the
 * listener given at construction. getNeceData throttles repeats per phone number. When
 * CompDeviceInfoUtils.checkNetwork() is true and a time check is requested, it sends at most once
 * per 60 seconds and records the send time in shared preferences before sending. In every other
 * case it goes straight to the server, with NeceDataReformer parsing the reply. signSearch sends
 * an empty RequestModel and parses the reply with SignSearchReformerImpl.
 */
package com.lorvelix.fit.fitmoudle.network.presenter.impl;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.network.presenter.PresenterInterface;
import com.lorvelix.fit.fitmoudle.network.reformer.NeceDataReformer;
import com.lorvelix.fit.fitmoudle.network.reformer.SignSearchReformerImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

public class PresenterImpl implements PresenterInterface {

    private FitInterfaceUtils.UIInitListener listener;
    private ApiInterface apiInterface = new ApiImpl();

    public PresenterImpl(FitInterfaceUtils.UIInitListener listener) {
        this.listener = listener;
    }

    /**
     * Exposes the same ApiInterface instance this presenter uses for its requests.
     */
    public ApiInterface getApi() {
        return apiInterface;
    }
    public void getNeceData(RequestModel value, Context context) {
        // The per-phone flag stored in SharePreferenceUtils decides whether the 60-second throttle
        // applies.
        getNeceData(value, context, SharePreferenceUtils.getIsNeedCheckExpireTime(value.phoneNumber));
    }

    public void getNeceData(RequestModel value, Context context, boolean isNeedCheckTime) {
        try{
            // If checkNetwork() returns false or no time check is wanted, the request goes out at
            // once and the stored send time is left untouched.
            if(!CompDeviceInfoUtils.checkNetwork() || !isNeedCheckTime){
                ReformerImpl reformer = new ReformerImpl();
                String url = reformer.getURL(EnumConstant.FitUrl.GetNeceData);
                NeceDataReformer reformerInterface = new NeceDataReformer();
                apiInterface.getHttp(url, context, listener, reformerInterface, value);

            }else{
                // Example: stored time 1,000,000 ms and now 1,045,000 ms gives 45,000, which is
                // not over 60000, so the request is refused; at 1,060,001 ms the gap is 60,001 and
                // it is sent. A gap of exactly 60,000 ms is still refused.
                if((System.currentTimeMillis() - SharePreferenceUtils.getVerificationCodeTime(value.phoneNumber)) > 60000){
                    // Stored before getHttp is called, so a new one-minute window starts even if
                    // the request later fails.
                    SharePreferenceUtils.putVerificationCodeTime(value.phoneNumber);

                    ReformerImpl reformer = new ReformerImpl();
                    String url = reformer.getURL(EnumConstant.FitUrl.GetNeceData);
                    NeceDataReformer reformerInterface = new NeceDataReformer();
                    apiInterface.getHttp(url, context, listener, reformerInterface, value);
                }else{
                    // Inside the window no request is made; the listener gets a fixed message
                    // saying it cannot resend within one minute.
                    listener.getDataFail("一分钟内无法重复发送");
                }
            }
        }catch (Exception e){
            // Exceptions are uploaded via FitAction with the method name as tag; the listener is
            // not told.
            FitAction.upload_e("PresenterImpl.getNeceData", e);
        }
    }
    /**
     * 签到查询
     * @param context
     */
    @Override
    public void signSearch(Context context) {
        try {
            ReformerImpl reformer = new ReformerImpl();
            String url = reformer.getURL(EnumConstant.FitUrl.signSearch);
            SignSearchReformerImpl reformerInterface = new SignSearchReformerImpl();
            // The sign-in query sends no parameters, so a new empty RequestModel is passed.
            apiInterface.getHttp(url, context, listener, reformerInterface, new RequestModel());
        } catch (Exception e) {
            // Unlike getNeceData, failures here are only logged locally, not uploaded.
            LogUtils.e(e);
        }
    }
}
