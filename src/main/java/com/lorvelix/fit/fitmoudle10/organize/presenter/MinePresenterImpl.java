/*
 * Backs the personal ("mine") pages with server requests and local data. Most request methods
 * follow one pattern: wrap a specific parser in a ReformerImpl, resolve the endpoint URL from
 * EnumConstant.FitUrl, and pass the URL, context, the shared uiListener and the RequestModel to
 * api.getHttp, so results reach the listener given to the constructor. Setup exceptions are
 * reported through FitAction.upload_e and never reach the caller. getMessageNumberC and the weight
 * fetch subscribe to rx Observables directly and call the listener themselves. The remaining
 * helpers work only locally: they build a default reminder, flatten a plan into chart rows, read
 * or delete stored unpunched trainings, and read or write weights through weightCommender.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.content.Context;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.model.NoticeModel;
import com.lorvelix.fit.common.model.NoticeWeekModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.WeightModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.XUtilDB;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.fitmoudle.network.reformer.MedalReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.UserData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.VideoShowModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.UpdateMineInfoRefermer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.DeleteMessageReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.GetFeedBackInfoReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.GetMedalReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.GetMonthTrainRecordReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.GetSharePosterReformerlmpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.GetTrainDataReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.GetTrainDataTotalReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.GetTrainSectionReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.MessageReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.TrainDetailsReformerImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.minepresenter.commender.WeightCommender;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MinePresenterImpl
{
    /**
     * Every request in this class goes through this single ApiImpl instance.
     */
    private ApiInterface api = new ApiImpl();
    private UpdateMineInfoRefermer updateMineInfoRefermer;
    private ReformerInterface reformerInterface;
    /**
     * Receives every getDataSuccess and getDataFail callback; it may be null, and only the rx
     * callbacks check for that.
     */
    private FitInterfaceUtils.UIInitListener uiListener;

    /**
     * With this constructor weightCommender stays null, so checkWeightCommender must run before
     * getWeight or setTodayWeight.
     */
    public MinePresenterImpl(FitInterfaceUtils.UIInitListener uiInitListener)
    {
        this.uiListener = uiInitListener;
    }

    /**
     * Local weight store. It is created only when the constructor type equals WEIGHTCOMMENDERSTR
     * or when checkWeightCommender runs. Every weight method except checkTodayWeight uses it
     * without a null check.
     */
    private WeightCommender weightCommender;

    public MinePresenterImpl(FitInterfaceUtils.UIInitListener uiInitListener, String type)
    {
        this.uiListener = uiInitListener;
        // The string comparison is null-safe, so a null type simply leaves the store unset.
        if(WEIGHTCOMMENDERSTR.equals(type))
            weightCommender = new WeightCommender();
    }

    public static String WEIGHTCOMMENDERSTR = "weightcommenderstr";

    /**
     * 更新个人信息
     */
    public void updateMineInfo(Context context, RequestModel model)
    {
        try {
            ReformerImpl reformerImpl = new ReformerImpl(new UpdateMineInfoRefermer());
            // The URL comes from a separate parser-less ReformerImpl, while the instance passed to
            // getHttp carries UpdateMineInfoRefermer.
            String URL = new ReformerImpl().getURL(EnumConstant.FitUrl.UpdateUserInfo);
            api.getHttp(URL , context, uiListener, reformerImpl, model);
        } catch (Exception e) {
            FitAction.upload_e("MedalPresenterImpl.getReceiveMedalsSuccess", e);
        }
    }

    /**
     * 更新个人信息, 结果(含获得的勋章)以PlanRecommendReformer返回
     */
    public void updateUserInfo(RequestModel model, Context context)
    {
        try {
            // This anonymous subclass first stores the returned profile, then lets
            // MedalReformerImpl parse the same JSON, so the listener receives the medal result.
            ReformerImpl reformerImpl = new ReformerImpl(new MedalReformerImpl()
            {
                @Override
                public BaseReformer dataToReformer(String URL, String result, boolean isNeedLocalData)
                {
                    // 保存后的个人信息, 同登录时写入userModel
                    UserData userData = FitGsonFactory.create().fromJson(result, UserData.class);
                    // BaseApplication.userModel is replaced only when the reply actually contains
                    // mineinfo, so a partial or empty reply keeps the current user.
                    if (userData != null && userData.mineinfo != null)
                        BaseApplication.userModel = userData.mineinfo;
                    return super.dataToReformer(URL, result, isNeedLocalData);
                }
            });
            String URL = reformerImpl.getURL(EnumConstant.FitUrl.UpdateUserInfo);
            api.getHttp(URL, context, uiListener, reformerImpl, model);
        } catch (Exception e) {
            FitAction.upload_e("MinePresenterImpl.updateUserInfo", e);
        }
    }

    /**
     * 获取消息数量, 保存到本地并以MessageModel返回
     */
    public void getMessageNumberC()
    {
        // onCompleted does nothing. Errors are only uploaded to FitAction, so the listener gets no
        // failure callback for this request.
        api.getMessageNumber(new RequestModel(), BaseApplication.appliContext).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                FitAction.upload_e("MinePresenterImpl.getMessageNumberC", e);
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                // A null response or an empty JSON payload is dropped silently, and both the cache
                // and the listener are left untouched.
                if (responseModel == null || StringUtils.isNull(responseModel.strDataJson))
                    return;
                // The raw JSON is cached before parsing, so it is stored even when no listener is
                // attached.
                SharePreferenceUtils.putMessageNumJson(responseModel.strDataJson);
                if (uiListener != null)
                    uiListener.getDataSuccess(FitGsonFactory.create().fromJson(responseModel.strDataJson, MessageModel.class));
            }
        });
    }

    /**
     * 新提醒: 指定时间, 开启, 每天提醒
     */
    public NoticeModel getDefaultModel(String time)
    {
        // Returns a new reminder for the given time: switched on, with showListOff "0", and seven
        // day entries in the order listed, each switched on.
        NoticeModel model = new NoticeModel();
        model.noticeTime = time;
        model.noticeOnOff = "1";
        model.showListOff = "0";
        model.weekList = new ArrayList<>();
        for (String day : new String[]{"一", "二", "三", "四", "五", "六", "日"}) {
            NoticeWeekModel weekModel = new NoticeWeekModel();
            weekModel.day = day;
            weekModel.showOnOff = "1";
            model.weekList.add(weekModel);
        }
        return model;
    }

    /**
     * 获取奖章
     */
    public void getMedalSuccess(Context context)
    {
        try
        {
            ReformerImpl reformerImpl = new ReformerImpl(new GetMedalReformerImpl());
            String URL = reformerImpl.getURL(EnumConstant.FitUrl.GetMedal);
            // Unlike updateMineInfo, this passes the reformer resolved for GetMedal through
            // getReformerInterface rather than the ReformerImpl itself.
            api.getHttp(URL,context, uiListener,reformerImpl.getReformerInterface(
                    EnumConstant.FitUrl.GetMedal),new RequestModel());
        }
        catch (Exception e)
        {
            FitAction.upload_e("MinePresenterImpl.GetMedalSuccess", e);
        }
    }

    /**
     * 获取历史训练
     */
    public void getTrainRecord(Context context, RequestModel model) {
        try {
            // The history list is parsed with the same reformer that getMonthTrainRecord uses.
            ReformerImpl reformerImpl = new ReformerImpl(new GetMonthTrainRecordReformerImpl());
            String URL = new ReformerImpl().getURL(EnumConstant.FitUrl.GetTrainRecord);
            // The cache for this endpoint is cleared before the request. getMonthTrainRecord does
            // the same, while the other fetches leave their caches alone.
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetTrainRecord);
            api.getHttp(URL , context, uiListener, reformerImpl, model);
        } catch (Exception e) {
            FitAction.upload_e("MedalPresenterImpl.getReceiveMedalsSuccess", e);
        }
    }
    /**
     * 获取训练详情
     */
    public void getTrainDetails(Context context, RequestModel model)
    {
        try
        {
            ReformerImpl reformerImpl = new ReformerImpl(new TrainDetailsReformerImpl());
            // As in the other fetches, the URL comes from a bare ReformerImpl, and the parser goes
            // in through reformerImpl.
            String URL = new ReformerImpl().getURL(EnumConstant.FitUrl.GetTrainDetails);
            api.getHttp(URL,context, uiListener,reformerImpl,model);
        }
        catch (Exception e)
        {
            FitAction.upload_e("MedalPresenterImpl.getTrainDetails", e);
        }
    }

    /**
     * 获取训练数据
     */
    public void getTrainData(Context context, RequestModel model) {
        try {
            ReformerImpl reformerImpl = new ReformerImpl(new GetTrainDataReformerImpl());
            String URL = new ReformerImpl().getURL(EnumConstant.FitUrl.GetTrainData);
            api.getHttp(URL , context, uiListener, reformerImpl, model);
        } catch (Exception e) {
            FitAction.upload_e("MedalPresenterImpl.getReceiveMedalsSuccess", e);
        }
    }

    /**
     * 获取当月训练统计数据
     */
    public void getMonthTrainRecord(Context context, RequestModel model) {
        try {
            ReformerImpl reformerImpl = new ReformerImpl(new GetMonthTrainRecordReformerImpl());
            String URL = new ReformerImpl().getURL(EnumConstant.FitUrl.GetMonthTrainRecord);
            // The monthly statistics cache is cleared before the request is sent.
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetMonthTrainRecord);
            api.getHttp(URL , context, uiListener, reformerImpl, model);
        } catch (Exception e) {
            FitAction.upload_e("MedalPresenterImpl.getReceiveMedalsSuccess", e);
        }
    }
    /**
     * 获取训练统计数据
     */
    public void getTrainDataTotal(Context context, RequestModel model)
    {
        try
        {
            ReformerImpl reformerImpl = new ReformerImpl(new GetTrainDataTotalReformerImpl());
            String URL = new ReformerImpl().getURL(EnumConstant.FitUrl.GetTrainDataTotal);
            api.getHttp(URL,context, uiListener,reformerImpl,model);
        }
        catch (Exception e)
        {
            FitAction.upload_e("MedalPresenterImpl.getReceiveMedalsSuccess", e);
        }
    }

    /**
     * 获取海报数据
     */
    public void getSharePoster(Context context)
    {
        try
        {
            ReformerImpl reformerImpl = new ReformerImpl(new GetSharePosterReformerlmpl());
            // The request has no parameters, so an empty RequestModel is sent.
            String URL = reformerImpl.getURL(EnumConstant.FitUrl.GetSharePoster);
            api.getHttp(URL,context, uiListener,reformerImpl.getReformerInterface(
                    EnumConstant.FitUrl.GetSharePoster),new RequestModel());
        }
        catch (Exception e)
        {
            FitAction.upload_e("MinePresenterImpl.getSharePosterSuccess", e);
        }
    }

    /**
     * 获取反馈详情
     */
    public void getFeedBackInfo(Context context, String feedbackId)
    {
        try
        {
            RequestModel model = new RequestModel();
            // The feedback id is the only request parameter here.
            model.feedbackId = feedbackId;

            ReformerImpl reformerImpl = new ReformerImpl(new GetFeedBackInfoReformerImpl());
            String URL = reformerImpl.getURL(EnumConstant.FitUrl.GetFeedbackDet);
            api.getHttp(URL, context, uiListener, reformerImpl.getReformerInterface(
                    EnumConstant.FitUrl.GetFeedbackDet),model);
        }
        catch (Exception e)
        {
            FitAction.upload_e("MinePresenterImpl.GetMedalSuccess", e);
        }
    }

    /**
     * 获取消息列表
     * @param messageType 消息类型
     */
    public void getMessageList(Context context, String messageType, ArrayList<MessageModel> messageList, String flag)
    {
        // The request carries the message type, the paging flag and a historyId cursor, which is
        // computed below.
        RequestModel model = new RequestModel();
        model.messageType = messageType;
        model.flag = flag;
        String msgId = "";
        // With flag "0", the cursor is the msgId of the last message already loaded. For type "2"
        // the list must hold at least two items, for other types at least one. For example, a
        // one-item list of type "2" gives an empty cursor.
        if("0".equals(flag))
        {
            if("2".equals(messageType))
                msgId = (messageList!=null && messageList.size()>1 && messageList.get(messageList.size()-1)!=null) ? messageList.get(messageList.size()-1).msgId:"";
            else
                msgId = (messageList!=null && messageList.size()>0 && messageList.get(messageList.size()-1)!=null) ? messageList.get(messageList.size()-1).msgId:"";
        }
        else
        {
            // For any other flag, type "2" reads the cursor from the "messagetable" preferences
            // under "messagekey" plus the user id, so BaseApplication.userModel must be set. Other
            // types keep an empty cursor.
            if("2".equals(messageType))
                msgId = PreferencesTools.getValueToKey("messagetable", "messagekey" + BaseApplication.userModel.userId);
        }
        // A null or empty id is normalised to "" so the request never carries null.
        model.historyId = StringUtils.isNull(msgId)?"":msgId;

        try
        {
            // The flag also goes to MessageReformerImpl, so the parser can treat the two paging
            // modes differently.
            ReformerImpl reformerImpl = new ReformerImpl(new MessageReformerImpl(flag));
            String URL = reformerImpl.getURL(EnumConstant.FitUrl.GET_MESSAGE_LIST);
            api.getHttp(URL, context, uiListener, reformerImpl.getReformerInterface(
                    EnumConstant.FitUrl.GET_MESSAGE_LIST), model);
        }
        catch (Exception e)
        {
            FitAction.upload_e("MinePresenterImpl.GetMedalSuccess", e);
        }
    }

    /**
     * 获取阶段数据
     */
    public void getTrainSection(Context context, RequestModel model, String pageType)
    {
        try
        {
            // pageType is handed to the section parser, not to the request.
            ReformerImpl reformerImpl = new ReformerImpl(new GetTrainSectionReformerImpl(pageType));
            String URL = new ReformerImpl().getURL(EnumConstant.FitUrl.GetTrainSection);
            api.getHttp(URL , context, uiListener, reformerImpl, model);
        }
        catch (Exception e)
        {
            FitAction.upload_e("MedalPresenterImpl.getReceiveMedalsSuccess", e);
        }
    }

    /**
     * 删除消息
     * @param messageId 消息ID
     */
    public void deleteMessage(Context context, String messageId)
    {
        try
        {
            RequestModel model = new RequestModel();
            // The message id is sent as msgId.
            model.msgId = messageId;

            ReformerImpl reformerImpl = new ReformerImpl(new DeleteMessageReformerImpl());
            String URL = reformerImpl.getURL(EnumConstant.FitUrl.DELETE_MESSAGE);
            api.getHttp(URL, context, uiListener, reformerImpl.getReformerInterface(
                    EnumConstant.FitUrl.DELETE_MESSAGE), model);
        }
        catch (Exception e)
        {
            FitAction.upload_e("MinePresenterImpl.GetMedalSuccess", e);
        }
    }

    /**
     * 生成图表显示信息
     */
    public ArrayList<VideoShowModel> getVideoShowList(PlanReformer trainInfo)
    {
        // Flattens the plan into one row per action, walking stages in order. Only the first
        // action of each stage carries the stage name and formatted duration, so each stage
        // heading appears once. For example, stage A with two actions and stage B with one give
        // three rows, and rows 0 and 2 carry names. A stage with no actions adds no row.
        // trainInfo._individualInfo and its arrays must be non-null.
        ArrayList<VideoShowModel> videoShowList = new ArrayList<>();

        PlanModel infoReformer = trainInfo._individualInfo;
        VideoShowModel oneShowModel;
        for(int i=0;i<infoReformer.stageArray.size();i++)
        {
            StageModel stageModel = infoReformer.stageArray.get(i);
            String stag_name = stageModel.stageName;
            for(int j=0;j<stageModel.actionArray.size();j++)
            {
                ActionModel trainDetailHeadModel = stageModel.actionArray.get(j);
                oneShowModel = new VideoShowModel();
                if(j==0)
                {
                    oneShowModel.stag_name = stag_name;
                    oneShowModel.stag_time = StringUtils.timeFloat2Str(stageModel.duration);
                }
                // The count column takes the action's actionDuration, and the time column takes
                // trainDuration.
                oneShowModel.sport_count = trainDetailHeadModel.actionDuration;
                oneShowModel.sport_count_title = trainDetailHeadModel.actionName;
                oneShowModel.sport_time = trainDetailHeadModel.trainDuration;
                videoShowList.add(oneShowModel);
            }
        }
        return videoShowList;
    }
    /**
     * 获取未打卡训练列表
     */
    public List<PlanReformer> getNotPunchList()
    {
        // A null result from the preferences store becomes an empty list, so callers can iterate
        // without checking.
        List<PlanReformer> trainInfoList = SharePreferenceUtils2.getAllLocalTrainDataPlanReformer();
        if(trainInfoList==null)
            trainInfoList = new ArrayList<>();
        return trainInfoList;
    }

    /**
     * 删除未打卡训练
     */
    public boolean deletNotPunchInfo(String planId)
    {
        // Returns whatever the preferences store reports for deleting the entry with this planId.
        return SharePreferenceUtils2.delLocalTrainDataPlanReformer(planId);
    }

    /**
     * 获取体重信息
     *
     */
    private void getWeight(RequestModel model, String isShowCount, String weightStr, final Context context, final WeightCommender weightCommender){
        // Fetches weights from the server. Failures go to getDataFail with the exception message.
        // The weightCommender argument must be non-null, because onNext queries it.
        api.getWeight(model, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (uiListener != null) uiListener.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                WeightReformer weightReformer = new WeightReformer(isShowCount);
                // The server records are parsed, and then saved to the XUtilDB database.
                weightReformer.dateToWeightReformer(responseModel);
                XUtilDB.getInstance().addInfo(weightReformer._weightArray);
                // The 7-day and 30-day series are built from the whole local store after the
                // insert, not from the response alone. That is why the store is re-read for each
                // window.
                weightReformer.getWeightDateList(7, weightReformer.setShowArray(weightCommender.getAllSelectWeight()));
                weightReformer.getWeightDateList(30, weightReformer.setShowArray(weightCommender.getAllSelectWeight()));
                if(uiListener != null)uiListener.getDataSuccess(weightReformer);
            }
        });
    }

    /**
     * Creates the local weight store lazily, and must run before the weight methods when the
     * single-argument constructor was used.
     */
    public void checkWeightCommender(){
        if(weightCommender == null)
            weightCommender = new WeightCommender();
    }

    /**
     * 本地是否已有今天的体重记录
     */
    public boolean checkTodayWeight(){
        // Returns false when no store exists or when no record matches today's date from
        // DateUtils.getCurDateTime01.
        return weightCommender != null && weightCommender.selectWeightCount(DateUtils.getCurDateTime01()) > 0;
    }

    /**
     * Upserts today's weight: if a record for today's date exists it is updated, otherwise one is
     * added. The store must already exist.
     */
    public void setTodayWeight(String weight){
        String date = DateUtils.getCurDateTime01();
        if(weightCommender.selectWeightCount(date) > 0){
            weightCommender.updateWeightToday(date, weight);
        }else
            weightCommender.addWeightToday(date, weight);

    }

    public void getWeight(final RequestModel model, final String isShowCount, final String weightStr, final Context context){
            //判断本地最近的一次数据的日期是不是拿当前的日期
            String date = DateUtils.getCurDateTime01();
            // If the weight-flag preference is still empty and local records exist, the
            // WeightModel table is wiped and the flag is written, so this clearing happens only
            // once per install's preferences.
            if(StringUtils.isNull(SharePreferenceUtils.getWeightFlgIndex(context)) && weightCommender.selectWeightCount("") > 0){
                XUtilDB.getInstance().deletInfo(WeightModel.class);
                SharePreferenceUtils.putWeightFlgIndex(context);
            }
            // This reformer is used only in the local branch below.
            final WeightReformer weightReformer = new WeightReformer(isShowCount);
            // If the count with an empty date reports rows, the next step depends on the record
            // from getFristWeigtDateString. Otherwise a full server fetch runs.
            if(weightCommender.selectWeightCount("") > 0){
                String selectWeightDate = date;
                WeightModel model1 = weightCommender.getFristWeigtDateString();
                String fristweight = model1.recordDate;
                // When checkWeightDate returns 1, the server is asked for data starting at that
                // record's date. When it returns 0, the charts are built from local data alone.
                // Any other result makes no call, and the listener is never notified.
                if (StringUtils.checkWeightDate(selectWeightDate, fristweight) == 1 ) {
                    model.recordDate = model1.recordDate;
                    getWeight(model, isShowCount, weightStr, context, weightCommender);
                } else if(StringUtils.checkWeightDate(selectWeightDate, fristweight) == 0){ //加载本地
                    //给Model数据设置下一个showDate的变量
                    weightReformer.getWeightDateList(7, weightReformer.setShowArray(weightCommender.getAllSelectWeight()));
                    weightReformer.getWeightDateList(30, weightReformer.setShowArray(weightCommender.getAllSelectWeight()));
                    if(uiListener != null)uiListener.getDataSuccess(weightReformer);
                }
            }else {
                getWeight(model, isShowCount, weightStr, context, weightCommender);
            }
    }
}
