/*
 * Dispatches work by FitUrl constant. getReformerInterface picks the concrete reformer that turns
 * a response into a BaseReformer and stores it, getURL gives the server path for a constant, and
 * both dataToReformer overloads delegate to the stored reformer. The stored reformer is shared
 * state, so the one-argument constructor or a call to getReformerInterface must come before either
 * dataToReformer call. With the no-argument constructor and no such call, the field is null and
 * delegation throws NullPointerException. Each matching getReformerInterface call overwrites the
 * field, so a later call changes what the same instance delegates to.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.fitmoudle.network.reformer.MedalReformerImpl;
import com.lorvelix.fit.fitmoudle.network.reformer.NeceDataReformer;

public class ReformerImpl implements ReformerInterface
{
    /**
     * The reformer that dataToReformer delegates to; it is set by the one-argument constructor and
     * replaced on each matching getReformerInterface call.
     */
    private ReformerInterface reformerInterface;

    /**
     * Wraps an already chosen reformer so it can be used through this class without a lookup.
     */
    public ReformerImpl(ReformerInterface reformerInterface)
    {
        this.reformerInterface = reformerInterface;
    }

    /**
     * Leaves the delegate null until getReformerInterface assigns one.
     */
    public ReformerImpl()
    {
    }

    /**
     * 获取对应的模型
     * @param fitUrl              请求对应的接口
     * */
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
    {
        // Each case creates a new reformer, stores it in the field and falls through to the
        // return, so the caller and later dataToReformer calls use the same instance. A constant
        // without a case, such as SetTopCourse, changes nothing and returns whatever the field
        // already held: null, the constructor's reformer, or one from an earlier call. A null
        // fitUrl throws NullPointerException at the switch.
        switch (fitUrl){
            case PlanDet:
                reformerInterface = new PlanReformerImpl();
                break;
            // 寻找
            case Find:
                reformerInterface = new BannerReformerImpl();
                break;
            case GrpPlan:
                reformerInterface = new GrpReformerImpl();
                break;
            // 分类查询列表、新课程查询列表
            case ClassifyPlan:
            // ClassifyPlan and GetNewPlan share one case, so both responses go through
            // TypeListReformerImpl.
            case GetNewPlan:
                reformerInterface = new TypeListReformerImpl();
                break;
            case GetAndroidRelease:
                reformerInterface = new DexReformerImpl();
                break;
            case GetTrainPhotoAlbum:
                reformerInterface = new FitnessPicReformerImpl();
                break;
            case GetRelatedCourses:
                reformerInterface = new RelatedCoursesReformerImpl();
                break;
            //获取推荐课程
            case GetRecommendInfo:
                reformerInterface = new GetRecommendReformerImpl();
                break;
            case GetCustomInfo:
                reformerInterface = new GetCustomInfoReformerImpl();
                break;

            // 获取任务列表
            case GetMission:
                reformerInterface = new TaskListReformerImpl();
                break;
            // 加载任务详情
            case GetMissionDet:
                reformerInterface = new TaskDetReformerImpl();
                break;
            // 获取任务课程列表
            case GetMissionPlan:
                reformerInterface = new TaskMissionPlanReformerImpl();
                break;
            // 任务获奖排行
            case GetWinners:
                reformerInterface = new TaskWinnersReformerImpl();
                break;
            // 海报和水印列表
            case PosterAndWaterMark:
                // PosterReformerImpl returns null for null input, so results delegated through
                // this case can be null.
                reformerInterface = new PosterReformerImpl();
                break;
            // NeceDataReformer and MedalReformerImpl are imported from the fitmoudle network
            // package, while the other reformers here are referenced from this package.
            case GetNeceData:
                reformerInterface = new NeceDataReformer();
                break;
            // 领取勋章
            case ReceiveMedal:
                reformerInterface = new MedalReformerImpl();
                break;

            case GetSystemTime:
                reformerInterface = new SystemTimeReformerImpl();
                break;

            case GetBrowseVideoList:
                reformerInterface = new BrowseVideoListReformerImpl();
                break;
            // These three constants share BrowseArticleListReformerImpl, though getURL gives each
            // its own path: getTopic, getTopicClassDet and getContentActNumber.
            case GetBrowseArticleList:
            case GET_ARTICLE_LIST:
            case GET_LIKE_COMMENT_SHARE_NUM:
                reformerInterface = new BrowseArticleListReformerImpl();
                break;
            case GET_JOIN_PLAN_STATE:
                reformerInterface = new GetJoinPlanStateReformerImpl();
                break;
            case GET_PLAN_INFO:
                reformerInterface = new CourseDetailsSyncReformerImpl();
                break;
            // 会员商品列表
            case GetVipCommodity:
                reformerInterface = new VipCommodityReformerImpl();
                break;
            // 会员历史数据
            case GetVipHist:
                // GetVipCommodity and GetVipHist get different reformers, yet getURL maps both to
                // /SFitWeb/sfit/getVipCommodity. The constant chosen here, not the path, therefore
                // decides how that endpoint's response is read.
                reformerInterface = new VipHistReformerImpl();
                break;
        }
        return reformerInterface;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl)
    {
        // Returns a path that begins with a slash and holds no host. Most paths sit under
        // /SFitWeb/sfit, with others under /SFitWeb/sfitcmtlk, /SFitWeb/sfitphytest and
        // /SFitMallWeb/fitmall. A null fitUrl throws NullPointerException at the switch. Many
        // constants here, such as UpdateUserInfo, have a path but no case in getReformerInterface.
        switch (fitUrl){
            case Find:
                return "/SFitWeb/sfit/getFind";
            case ClassifyPlan:
                return "/SFitWeb/sfit/getClassifyPlan";
            case GrpPlan:
                return "/SFitWeb/sfit/getGrpPlan";
            case PlanDet:
                return "/SFitWeb/sfit/getPlanDet";
            case GetAndroidRelease:
                return "/SFitWeb/sfit/getAndroidRelease";
            case GetTrainPhotoAlbum:
                return "/SFitWeb/sfit/getTrainPhotoAlbum";
            case GetRelatedCourses:
                return "/SFitWeb/sfit/getRelatedCourses";
            // GetRecommendInfo and GetRecommendPlan both return /SFitWeb/sfit/getRecommendPlan;
            // only GetRecommendInfo has a reformer case.
            case GetRecommendInfo:
                return "/SFitWeb/sfit/getRecommendPlan";
            // GetCustomInfo maps to the finishCusPlan path rather than a path named after the
            // constant.
            case GetCustomInfo:
                return "/SFitWeb/sfit/finishCusPlan";
            case GetMission:
                return "/SFitWeb/sfit/getMission";
            case GetMissionDet:
                return "/SFitWeb/sfit/getMissionDet";
            case GetMissionPlan:
                return "/SFitWeb/sfit/getMissionPlan";
            case GetWinners:
                return "/SFitWeb/sfit/getWinners";
            case PosterAndWaterMark:
                return "/SFitWeb/sfit/getPoster";
            case GetNewPlan:
                return "/SFitWeb/sfit/getNewPlan";
            case GetNeceData:
                return "/SFitWeb/sfit/getNeceData";
            case ReceiveMedal:
                return "/SFitWeb/sfit/receiveMedal";
            case SetTopCourse:
                return "/SFitWeb/sfit/setTopCourse";
            case GetRecommendPlan:
                return "/SFitWeb/sfit/getRecommendPlan";
            case UpdateUserInfo:
                return "/SFitWeb/sfit/updateUserInfo";
            case GetTrainData:
                return "/SFitWeb/sfit/getTrainData";
            case GetTrainDataTotal:
                return "/SFitWeb/sfit/getTrainDataTotal";
            case GetTrainSection:
                return "/SFitWeb/sfit/getTrainSection";
            case GetMonthTrainRecord:
                return "/SFitWeb/sfit/getMonthTrainRecord";
            case GetTrainRecord:
                return "/SFitWeb/sfit/getTrainRecord";
            case GetTrainDetails:
                return "/SFitWeb/sfit/getTrainDetails";
            case GetCusHistoryDet:
                return "/SFitWeb/sfit/getCusHistoryDet";
            case GetCusHistory:
                return "/SFitWeb/sfit/getCusHistory";
            case GetWeekCusPlan:
                return "/SFitWeb/sfit/getWeekCusPlan";
            case GetMonthCusPrev:
                return "/SFitWeb/sfit/getMonthCusPrev";
            case FinishMonthCus:
                return "/SFitWeb/sfit/finishMonthCus";
            case GetCusPlan:
                return "/SFitWeb/sfit/getCusPlan";
            case GetCusPlanCal:
                return "/SFitWeb/sfit/getCusPlanCal";
            case GetWeekCusUrl:
                return "/SFitWeb/sfit/getWeekCusUrl";
            case PhyPause:
                return "/SFitWeb/sfit/phyPause";
            case GetCusData:
                return "/SFitWeb/sfit/getCusData";
            case FeedBackCus:
                return "/SFitWeb/sfit/feedBackCus";
            case GetCusSel:
                return "/SFitWeb/sfit/getCusSel";
            case ExitMonthCus:
                return "/SFitWeb/sfit/exitMonthCus";
            // The challenge constants reuse the mission paths: GetChallengesList gives getMission,
            // GetChallengesInfo gives getMissionDet and GetChallengesWinners gives getWinners.
            // These are the same paths as GetMission, GetMissionDet and GetWinners, but only the
            // mission constants have reformer cases.
            case GetChallengesList:
                return "/SFitWeb/sfit/getMission";
            case GetMyChallengesList:
                return "/SFitWeb/sfit/getJoinMission";
            case GetChallengesInfo:
                return "/SFitWeb/sfit/getMissionDet";
            case GetChallengesWinners:
                return "/SFitWeb/sfit/getWinners";
            case GetSharePoster:
                return "/SFitWeb/sfit/getSharePoster";
            case GetHotSearchWords:
                return "/SFitWeb/sfit/getHotSearchWords";
            case SearchCourseByKey:
                return "/SFitWeb/sfit/searchCourseByKey";
            case GetMusicList:
                return "/SFitWeb/sfit/getMusicList";
            case GetMusicCategoryList:
                return "/SFitWeb/sfit/getMusicCategoryList";
            case UnlockEnergyPlan:
                return "/SFitWeb/sfit/unlockEnergyPlan";
            case GetSystemTime:
                return "/SFitWeb/sfit/getSystemTime";
            case FillInviteCode:
                return "/SFitWeb/sfit/fillInviteCode";
            case GetUserEnergyDet:
                return "/SFitWeb/sfit/getUserEnergyDet";
            case GetMedal:
                return "/SFitWeb/sfit/getMedal";
            // From here the community constants use the /SFitWeb/sfitcmtlk prefix, while
            // GET_MESSAGE_LIST and GET_MESSAGE_NUMBER below stay under /SFitWeb/sfit.
            case GetBrowseVideoList:
                return "/SFitWeb/sfitcmtlk/getVideo";
            case GetBrowseArticleList:
                return "/SFitWeb/sfitcmtlk/getTopic";
            case GetCommentList:
                return "/SFitWeb/sfitcmtlk/getCommentList";
            case GetDialogue:
                return "/SFitWeb/sfitcmtlk/getDialogue";
            case GetClassify:
                return "/SFitWeb/sfitcmtlk/getClassify";
            case GetLikeVideo:
                return "/SFitWeb/sfitcmtlk/getLikeVideo";
            case GetLikeTopic:
                return "/SFitWeb/sfitcmtlk/getLikeTopic";
            case GET_VIDEO_DET:
                return "/SFitWeb/sfitcmtlk/getVideoDet";
            case ADD_LIKE:
                return "/SFitWeb/sfitcmtlk/addLike";
            case GET_VIDEO_CLASSDET:
                return "/SFitWeb/sfitcmtlk/getVideoClassDet";
            case GetCommentMessage:
                return "/SFitWeb/sfitcmtlk/getCommentMessage";
            case AddComment:
                return "/SFitWeb/sfitcmtlk/addComment";
            case DeleteComment:
                return "/SFitWeb/sfitcmtlk/deleteComment";
            case ReportComment:
                return "/SFitWeb/sfitcmtlk/reportComment";
            case FreezeUser:
                return "/SFitWeb/sfitcmtlk/freezeUser";
            case GET_MESSAGE_LIST:
                return "/SFitWeb/sfit/getMessageList";
            case DELETE_MESSAGE:
                return "/SFitWeb/sfitcmtlk/deleteMessage";
            case GET_MESSAGE_NUMBER:
                return "/SFitWeb/sfit/getMessageNumber";
            case GET_ARTICLE_LIST:
                return "/SFitWeb/sfitcmtlk/getTopicClassDet";
            case GET_LIKE_COMMENT_SHARE_NUM:
                return "/SFitWeb/sfitcmtlk/getContentActNumber";
            case GET_JOIN_PLAN_STATE:
                return "/SFitWeb/sfit/getJoinPlanState";
            case GET_PLAN_INFO:
                return "/SFitWeb/sfit/getPlanInfo";
            case FillRedeemCode:
                return "/SFitWeb/sfit/fillRedeemCode";
            // GetFeedbackDet and getFeedbackDet are separate constants that differ only in case
            // and return the same path. The constants getActClassify, unlockAction, selAction,
            // searchAction, relateAction and getLikeAction likewise each have a capitalized twin
            // further down with the same path.
            case GetFeedbackDet:
                return "/SFitWeb/sfit/getFeedbackDet";
            case getActClassify:
                return "/SFitWeb/sfit/getActClassify";
            case unlockAction:
                return "/SFitWeb/sfit/unlockAction";
            case selAction:
                return "/SFitWeb/sfit/selAction";
            case searchAction:
                return "/SFitWeb/sfit/searchAction";
            case relateAction:
                return "/SFitWeb/sfit/relateAction";
            case getLikeAction:
                return "/SFitWeb/sfit/getLikeAction";
            case getFeedbackDet:
                return "/SFitWeb/sfit/getFeedbackDet";
            // Order constants go to /SFitMallWeb/fitmall; GetScalePro below does too, whereas
            // BindScale and GetBindScale use /SFitWeb/sfit.
            case MyOrder:
                return "/SFitMallWeb/fitmall/myOrder";
            case OrderTracking:
                return "/SFitMallWeb/fitmall/orderTracking";
            case OrderInfo:
                return "/SFitMallWeb/fitmall/orderInfo";
            case DeleteOrder:
                return "/SFitMallWeb/fitmall/deleteOrder";
            case GetpublicInfo:
                return "/SFitMallWeb/fitmall/getPublicInfo";
            // Payment paths come in pairs of a request path and a check-results path: GET_ALI_SIGN
            // with ALI_CHECK_RESULTS, WEIXIN_ORDER with WEIXIN_CHECK_RESULTS, and further down
            // GetHwSign with HwCheckResults.
            case GET_ALI_SIGN:
                return "/SFitWeb/sfit/getAliSign";
            case ALI_CHECK_RESULTS:
                return "/SFitWeb/sfit/aliCheckResults";
            case WEIXIN_ORDER:
                return "/SFitWeb/sfit/weixinOrder";
            case WEIXIN_CHECK_RESULTS:
                return "/SFitWeb/sfit/weixinCheckResults";
            case RecoveryTraining:
                return "/SFitWeb/sfit/recoveryTraining";
            case GetLikeAction:
                return "/SFitWeb/sfit/getLikeAction";
            case UnlockAction:
                return "/SFitWeb/sfit/unlockAction";
            case GetActClassify:
                return "/SFitWeb/sfit/getActClassify";
            case SelAction:
                return "/SFitWeb/sfit/selAction";
            case SearchAction:
                return "/SFitWeb/sfit/searchAction";
            case RelateAction:
                return "/SFitWeb/sfit/relateAction";
            case GetLoseFatPlan:
                return "/SFitWeb/sfit/getLoseFatPlan";
            case GetVipCommodity:
                return "/SFitWeb/sfit/getVipCommodity";
            case ChangeCusDietary:
                return "/SFitWeb/sfit/changeCusDietary";
            case GetUserCampComplete:
                return "/SFitWeb/sfit/getUserCampComplete";
            // The GetPhy constants here and the lesson constants further down, GetAllLesson,
            // GetLesSectionDet, GetLessonDet and GetUserLesson, use /SFitWeb/sfitphytest.
            case GetPhyAct:
                return "/SFitWeb/sfitphytest/getPhyAct";
            case GetPhyResult:
                return "/SFitWeb/sfitphytest/getPhyResult";
            case GetPhyRecommend:
                return "/SFitWeb/sfitphytest/getPhyRecommend";
            case GetPhyHistory:
                return "/SFitWeb/sfitphytest/getPhyHistory";
            case GetPhyPlan:
                return "/SFitWeb/sfitphytest/getPhyPlan";
            case GetScalePro:
                return "/SFitMallWeb/fitmall/getScalePro";
            case BindScale:
                return "/SFitWeb/sfit/bindScale";
            case GetBindScale:
                return "/SFitWeb/sfit/getBindScale";
            case GetPlanTab:
                return "/SFitWeb/sfit/getPlanTab";
            case getGoldService:
                return "/SFitWeb/sfit/getGoldService";
            case getSelectedPlan:
                return "/SFitWeb/sfit/getSelectedPlan";
            case getSelectedPlanDet:
                return "/SFitWeb/sfit/getSelectedPlanDet";
            case getPlanClassify:
                return "/SFitWeb/sfit/getPlanClassify";
            case getTrainTab:
                return "/SFitWeb/sfit/getTrainTab";
            case getChallenge:
                return "/SFitWeb/sfit/getChallenge";
            case getJoinChallenge:
                return "/SFitWeb/sfit/getJoinChallenge";
            case getChallengeDet:
                return "/SFitWeb/sfit/getChallengeDet";
            case getJoinChallengeUser:
                return "/SFitWeb/sfit/getJoinChallengeUser";
            case joinMission:
                return "/SFitWeb/sfit/joinMission";
            case GetVipHist:
                return "/SFitWeb/sfit/getVipCommodity";
            case GetRecPlan:
                return "/SFitWeb/sfit/getRecPlan";
            case GetCusDietary:
                return "/SFitWeb/sfit/getCusDietary";
            case GetHwSign:
                return "/SFitWeb/sfit/getHwSign";
            case HwCheckResults:
                return "/SFitWeb/sfit/hwCheckResults";
            case FeedBackAct:
                return "/SFitWeb/sfit/feedBackAct";
            case GetAllLesson:
                return "/SFitWeb/sfitphytest/getAllLesson";
            case GetLesSectionDet:
                return "/SFitWeb/sfitphytest/getLesSectionDet";
            case GetFcoinCommodity:
                return "/SFitWeb/sfit/getFcoinCommodity";
            case ExitPlanReason:
                return "/SFitWeb/sfit/exitPlanReason";
            case GetLessonDet:
                return "/SFitWeb/sfitphytest/getLessonDet";
            case GetUserLesson:
                return "/SFitWeb/sfitphytest/getUserLesson";
            case PayFcoin:
                return "/SFitWeb/sfit/payFcoin";
            case GetUserBusInfo:
                return "/SFitWeb/sfit/getUserBusInfo";
            case GetUserBaseInfo:
                return "/SFitWeb/sfit/getUserBaseInfo";
            // GetTrainActId4Resource is the one path outside both the /SFitWeb and /SFitMallWeb
            // prefixes.
            case GetTrainActId4Resource:
                return "/market/getTrainActId4Resource";
            // signSearch is the only constant under /SFitWeb/sfitduiba.
            case signSearch:
                return "/SFitWeb/sfitduiba/signSearch";
            case GetFcoinInfo:
                return "/SFitWeb/sfit/getFcoinInfo";
            // An unmapped constant yields an empty string, not null. PosterReformerImpl and
            // RelatedCoursesReformerImpl, by contrast, return null from getURL for every input.
            default:
                return "";
        }
    }

    /**
     * Passes the call to the stored reformer with url, data and isDatabaseData unchanged. The
     * result is whatever that reformer builds, which for PosterReformerImpl can be null.
     */
    @Override
    public BaseReformer dataToReformer(String url, BaseData data, boolean isDatabaseData)
    {
        return this.reformerInterface.dataToReformer(url, data, isDatabaseData);
    }

    /**
     * Like the overload above, but hands the raw JSON to the stored reformer, which does its own
     * parsing.
     */
    @Override
    public BaseReformer dataToReformer(String url, String jsonData, boolean isDatabaseData)
    {
        return this.reformerInterface.dataToReformer(url, jsonData, isDatabaseData);
    }
}
