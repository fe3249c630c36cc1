/*
 * Sends the receive-medal request. A ReformerImpl supplies both the URL and the response reformer
 * for EnumConstant.FitUrl.ReceiveMedal. The shared ApiImpl then performs the HTTP call and reports
 * results to the listener given at construction. Exceptions thrown while preparing or starting the
 * call are uploaded through FitAction rather than rethrown.
 */
package com.lorvelix.fit.fitmoudle.network.presenter.impl;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.network.presenter.MedalPresenterInterface;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

public class MedalPresenterImpl implements MedalPresenterInterface{

    /**
     * Passed unchanged to getHttp, so it receives the outcome of the request started here.
     */
    private FitInterfaceUtils.UIInitListener listener;
    private ApiInterface apiInterface = new ApiImpl();

    public MedalPresenterImpl(FitInterfaceUtils.UIInitListener listener) {
        this.listener = listener;
    }

    public void getReceiveMedalsSuccess(Context act, RequestModel value) {
        try {
            ReformerImpl reformer = new ReformerImpl();
            // A separate ReformerImpl does the URL lookup; both lookups use the same ReceiveMedal
            // key.
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.ReceiveMedal);
            ReformerInterface reformerInterface = reformer.getReformerInterface(EnumConstant.FitUrl.ReceiveMedal);
            apiInterface.getHttp(url, act, listener, reformerInterface, value);
        } catch (Exception e) {
            // The failure is uploaded with the method name as tag and is not passed to the
            // listener, so the UI gets no failure callback for it.
            FitAction.upload_e("MedalPresenterImpl.getReceiveMedalsSuccess", e);
        }
    }
}
