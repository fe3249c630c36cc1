/*
 * Wraps the HTTP calls for weight, girth, body-fat scale and physical test data. Each method fills
 * a RequestModel, picks an endpoint and hands both to ApiImpl.getHttp, together with the shared UI
 * listener and a response reformer specific to that call. Results are not returned; they reach the
 * UI through the listener via that reformer. Endpoints looked up with ReformerImpl.getURL are
 * wrapped in try/catch and upload any exception through FitAction.upload_e. The calls with literal
 * SFitWeb paths (getWeight, both recordWeight overloads and recordBodyFatDate) have no catch, so
 * exceptions reach the caller.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.RecordData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.UserDataModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.BindScaleReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.BodyFatSteelyarBuyReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.PhyActReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.PhyHisReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.PhyRecommReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.PhyResultReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.UpdateBodyFatReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.WeightReformerImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.GetBindScaleReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import java.util.ArrayList;

public class FitMoudle10ApiPresenter {
    /**
     * The API client and the listener are fixed at construction and shared by every request this
     * presenter makes.
     */
    private ApiInterface api;
    private FitInterfaceUtils.UIInitListener uiInitListener;

    public FitMoudle10ApiPresenter(FitInterfaceUtils.UIInitListener uiInitListener){
        this.uiInitListener = uiInitListener;
        api = new ApiImpl();
    }

    /**
     * 获取默认体脂称
     *
     * @param mContext
     */
    public void getScalePro(Context mContext) {
        // Sends an empty request; BodyFatSteelyarBuyReformerImpl handles the reply.
        try {

            ReformerImpl stockInfoReformer = new ReformerImpl();
            String REST_Url = stockInfoReformer.getURL(EnumConstant.FitUrl.GetScalePro);
            RequestModel requestModel = new RequestModel();
            api.getHttp(REST_Url, mContext, uiInitListener, new BodyFatSteelyarBuyReformerImpl(), requestModel);
        } catch (Exception e) {
            FitAction.upload_e("AppPresenterImpl.getScalePro", e);
        }
    }

    /**
     * 获取体测基础项目
     *
     * @param mContext
     */
    public void getPhyAct(Context mContext) {
        // Follows the same pattern as getScalePro, but with the GetPhyAct endpoint and
        // PhyActReformerImpl.
        try {

            ReformerImpl stockInfoReformer = new ReformerImpl();
            String REST_Url = stockInfoReformer.getURL(EnumConstant.FitUrl.GetPhyAct);
            RequestModel requestModel = new RequestModel();
            api.getHttp(REST_Url, mContext, uiInitListener, new PhyActReformerImpl(), requestModel);
        } catch (Exception e) {
            FitAction.upload_e("AppPresenterImpl.getPhyAct", e);
        }
    }

    /**
     * 获取体重记录
     *
     * @param mContext
     */
    void getWeight(Context mContext, String flag) {
        // Flag "0" asks for all records, so a fixed early recordDate is set as the start. Any
        // other flag is sent without a recordDate.
        RequestModel requestModel = new RequestModel();
        requestModel.flg = flag;
        if ("0".equals(flag)) {// 标识取全部的数据
            requestModel.recordDate = "2016-01-01";
        }
        api.getHttp("/SFitWeb/sfit/getWeight",  mContext, uiInitListener, new WeightReformerImpl(), requestModel);
    }

    /**
     * A caught exception here is uploaded under the tag AppPresenterImpl.getPhyResult, the same
     * tag that getPhyResult and getPhyRecommend use.
     */
    public void getPhyHistory(Context mContext) {
        try {

            ReformerImpl stockInfoReformer = new ReformerImpl();
            String REST_Url = stockInfoReformer.getURL(EnumConstant.FitUrl.GetPhyHistory);
            RequestModel requestModel = new RequestModel();
            api.getHttp(REST_Url, mContext, uiInitListener, new PhyHisReformerImpl(), requestModel);
        } catch (Exception e) {
            FitAction.upload_e("AppPresenterImpl.getPhyResult", e);
        }
    }

    /**
     * The caller's model is sent as it is; nothing is added to it here.
     */
    public void getPhyResult(Context mContext, RequestModel model) {
        try {

            ReformerImpl stockInfoReformer = new ReformerImpl();
            String REST_Url = stockInfoReformer.getURL(EnumConstant.FitUrl.GetPhyResult);
            api.getHttp(REST_Url, mContext, uiInitListener, new PhyResultReformerImpl(), model);
        } catch (Exception e) {
            FitAction.upload_e("AppPresenterImpl.getPhyResult", e);
        }
    }

    /**
     * Works like getPhyResult, but with the GetPhyRecommend endpoint and PhyRecommReformerImpl.
     */
    public void getPhyRecommend(Context mContext, RequestModel model) {
        try {

            ReformerImpl stockInfoReformer = new ReformerImpl();
            String REST_Url = stockInfoReformer.getURL(EnumConstant.FitUrl.GetPhyRecommend);
            api.getHttp(REST_Url, mContext, uiInitListener, new PhyRecommReformerImpl(), model);
        } catch (Exception e) {
            FitAction.upload_e("AppPresenterImpl.getPhyResult", e);
        }
    }

    /**
     * Wraps one record in a list so single and batch saves share the same request code.
     */
    void recordWeight(Context mContext, WeightModel2 model) {
        ArrayList<WeightModel2> data = new ArrayList<>();
        data.add(model);
        recordWeight(mContext, data);
    }

    /**
     * 记录体重、围度
     *
     * @param mContext
     * @param lstData
     */
    private void recordWeight(Context mContext, ArrayList<WeightModel2> lstData) {
        // Only girthType, recordDate and weight are copied into each RecordData, so dataJson stays
        // unset. The whole list is sent as one JSON string in lstRecord, and the plain
        // ReformerImpl handles the reply. An empty input list sends "[]".
        RequestModel model = new RequestModel();
        // 先将传入的data，转换成json字符串
        ArrayList<RecordData> lstRecord = new ArrayList<>();
        for (WeightModel2 weightData : lstData) {
            RecordData tmpData = new RecordData();
            tmpData.girthType = weightData.girthType;
            tmpData.recordDate = weightData.recordDate;
            tmpData.weight = weightData.weight;
            lstRecord.add(tmpData);
        }
        model.lstRecord = FitGsonFactory.create().toJson(lstRecord);
        api.getHttp("/SFitWeb/sfit/recordWeight", mContext, uiInitListener, new ReformerImpl(), model);
    }

    /**
     * 更新体脂记录
     *
     * @param mContext
     * @param userdata
     */
    public void recordBodyFatDate(Context mContext, UserDataModel userdata, String mWeight) {
        // Posts two records dated today to the same endpoint as recordWeight: girthType "0"
        // carrying mWeight, and girthType "7" carrying the value of the third jsonArr entry. Both
        // records carry the full userdata as dataJson. userdata.jsonArr must hold at least three
        // entries, or get(2) throws before anything is sent.
        ArrayList<RecordData> lstData = new ArrayList<>();
        RecordData tmpData = new RecordData();
        tmpData.girthType = "0";
        tmpData.recordDate = DateUtils.getCurDate();
        tmpData.weight = mWeight;
        tmpData.dataJson = FitGsonFactory.create().toJson(userdata);
        lstData.add(tmpData);

        RecordData tmpDataFourth = new RecordData();
        tmpDataFourth.girthType = "7";
        tmpDataFourth.recordDate = DateUtils.getCurDate();
        tmpDataFourth.weight = userdata.jsonArr.get(2).value;
        tmpDataFourth.dataJson = FitGsonFactory.create().toJson(userdata);
        lstData.add(tmpDataFourth);

        RequestModel model = new RequestModel();
        model.lstRecord = new Gson().toJson(lstData);
        api.getHttp("/SFitWeb/sfit/recordWeight", mContext, uiInitListener, new UpdateBodyFatReformerImpl(), model);
    }

    /**
     * 更新绑定体脂称
     *
     * @param mContext
     */
    public void bindScale(Context mContext, RequestModel model) {
        // Sends the caller's model to the BindScale endpoint; BindScaleReformerImpl handles the
        // reply.
        try {

            ReformerImpl stockInfoReformer = new ReformerImpl();
            String REST_Url = stockInfoReformer.getURL(EnumConstant.FitUrl.BindScale);
            api.getHttp(REST_Url, mContext, uiInitListener, new BindScaleReformerImpl(), model);
        } catch (Exception e) {
            FitAction.upload_e("AppPresenterImpl.bindScale", e);
        }
    }

    /**
     * 获取体脂称信息
     *
     * @param mContext
     */
    public void getBindScale(Context mContext) {
        // Unlike the other lookups, the reply goes to GetBindScaleReformerImpl from the support
        // library, and the request is always a new empty model.
        try {

            ReformerImpl stockInfoReformer = new ReformerImpl();
            String REST_Url = stockInfoReformer.getURL(EnumConstant.FitUrl.GetBindScale);
            api.getHttp(REST_Url, mContext, uiInitListener, new GetBindScaleReformerImpl(), new RequestModel());
        } catch (Exception e) {
            FitAction.upload_e("AppPresenterImpl.getBindScale", e);
        }
    }
}
