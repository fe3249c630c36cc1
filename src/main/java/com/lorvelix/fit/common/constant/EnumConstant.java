/*
 * Groups three enums. FitUrl constants are the keys passed to ReformerInterface.getURL and
 * getReformerInterface. VolumeType and PageType each hold two values.
 */
package com.lorvelix.fit.common.constant;

public class EnumConstant {

    /**
     * 接口, 路径见 ReformerImpl.getURL
     */
    public enum FitUrl {
        /**
         * Any code that maps these constants needs a case for each new one. Ordinals follow
         * declaration order, so inserting a constant in the middle shifts the ordinal of every
         * later one.
         */
        Find, ClassifyPlan, GrpPlan, PlanDet, GetAndroidRelease, GetTrainPhotoAlbum,
        GetRelatedCourses, GetRecommendInfo, GetCustomInfo, GetMission, GetMissionDet,
        GetMissionPlan, GetWinners, PosterAndWaterMark, GetNewPlan, GetNeceData, ReceiveMedal,
        SetTopCourse, GetRecommendPlan, UpdateUserInfo, GetTrainData, GetTrainDataTotal,
        GetTrainSection, GetMonthTrainRecord, GetTrainRecord, GetTrainDetails, GetCusHistoryDet,
        GetCusHistory, GetWeekCusPlan, GetMonthCusPrev, FinishMonthCus, GetCusPlan, GetCusPlanCal,
        GetWeekCusUrl, PhyPause, GetCusData, FeedBackCus, GetCusSel, ExitMonthCus,
        GetChallengesList, GetMyChallengesList, GetChallengesInfo, GetChallengesWinners,
        GetSharePoster, GetHotSearchWords, SearchCourseByKey, GetMusicList, GetMusicCategoryList,
        UnlockEnergyPlan, GetSystemTime, FillInviteCode, GetUserEnergyDet, GetMedal,
        GetBrowseVideoList, GetBrowseArticleList, GetCommentList, GetDialogue, GetClassify,
        GetLikeVideo, GetLikeTopic, GET_VIDEO_DET, ADD_LIKE, GET_VIDEO_CLASSDET, GetCommentMessage,
        AddComment, DeleteComment, ReportComment, FreezeUser, GET_MESSAGE_LIST, DELETE_MESSAGE,
        GET_MESSAGE_NUMBER, GET_ARTICLE_LIST, GET_LIKE_COMMENT_SHARE_NUM, GET_JOIN_PLAN_STATE,
        /**
         * Some names differ from others only by case, such as unlockAction and UnlockAction, or
         * selAction and SelAction. Java treats these as separate constants, so each needs its own
         * mapping.
         */
        GET_PLAN_INFO, FillRedeemCode, GetFeedbackDet, getActClassify, unlockAction, selAction,
        searchAction, relateAction, getLikeAction, getFeedbackDet, MyOrder, OrderTracking,
        OrderInfo, DeleteOrder, GetpublicInfo, GET_ALI_SIGN, ALI_CHECK_RESULTS, WEIXIN_ORDER,
        WEIXIN_CHECK_RESULTS, RecoveryTraining, GetLikeAction, UnlockAction, GetActClassify,
        SelAction, SearchAction, RelateAction, GetLoseFatPlan, GetVipCommodity, ChangeCusDietary,
        GetUserCampComplete, GetPhyAct, GetPhyResult, GetPhyRecommend, GetPhyHistory, GetPhyPlan,
        GetScalePro, BindScale, GetBindScale, GetPlanTab, getGoldService, getSelectedPlan,
        getSelectedPlanDet, getPlanClassify, getTrainTab, getChallenge, getJoinChallenge,
        getChallengeDet, getJoinChallengeUser, joinMission, GetVipHist, GetRecPlan, GetCusDietary,
        GetHwSign, HwCheckResults, FeedBackAct, GetAllLesson, GetLesSectionDet, GetFcoinCommodity,
        ExitPlanReason, GetLessonDet, GetUserLesson, PayFcoin, GetUserBusInfo, GetUserBaseInfo,
        GetTrainActId4Resource, signSearch, GetFcoinInfo
    }

    /**
     * 音量类型: 倒数、动作指导
     */
    public enum VolumeType {
        COUNT_VOLUME, ACTION_VOLUME
    }

    /**
     * 训练页面: 竖屏、横屏
     */
    public enum PageType {
        PORTRAIT, LANDSCAPE
    }
}
