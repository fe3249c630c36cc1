/*
 * Opens screens in other app modules by fully qualified class name, packing each screen's
 * parameters as Intent extras under the keys that screen reads. Each navigation method except
 * findJumpFind07TrainPreviewActivity reaches jump. jump resolves the class with Class.forName and
 * falls back to ErrorActivity when the class is absent. It adds FLAG_ACTIVITY_NEW_TASK for
 * non-Activity contexts and plays the page animation only for Activity callers.
 */
package com.lorvelix.fit.fitmoudle.fitjump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.ErrorActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 页面跳转（推送、消息、链接等入口）。目标页按类名在运行时查找，找不到时打开 ErrorActivity
 */
public class FitJumpImpl {
    /**
     * Package prefixes that are joined with a simple class name. For example, FITMOUDLE13 +
     * "MallGoodsInfoActivity" gives
     * "com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity".
     */
    private static final String FITMOUDLE2 = "com.lorvelix.fit.fitmoudle2.camera.activity.";
    private static final String FITMOUDLE8 = "com.lorvelix.fit.fitmoudle8.activity.";
    private static final String FITMOUDLE10 = "com.lorvelix.fit.fitmoudle10.organize.activity.";
    private static final String FITMOUDLE12 = "com.lorvelix.fit.fitmoudle12.browse.activity.";
    private static final String FITMOUDLE13 = "com.lorvelix.fit.fitmoudle13.shop.activity.";
    private static FitJumpImpl instance;

    /**
     * The instance is created on the first call and reused afterwards; the class holds no other
     * state.
     */
    public static FitJumpImpl getInstance() {
        if (instance == null)
            instance = new FitJumpImpl();
        return instance;
    }

    /**
     * @param className 目标页类名，null 表示本工程没有该页面
     * @param extras 要带的参数，可为 null
     */
    private void jump(Context context, String className, Intent extras) {
        Intent intent;
        try {
            // String.valueOf turns a null className into the text "null", which Class.forName
            // cannot resolve. The ClassNotFoundException branch then opens ErrorActivity instead
            // of a NullPointerException being thrown.
            intent = new Intent(context, Class.forName(String.valueOf(className)));
            if (extras != null)
                intent.putExtras(extras);
        } catch (ClassNotFoundException e) {
            LogUtils.e(e);
            intent = new Intent(context, ErrorActivity.class);
        }
        // Starting an Activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The transition is applied right after startActivity, and only when the caller is an
        // Activity.
        if (context instanceof Activity)
            AnimationUtil.pageJumpAnim((Activity) context, 0);
    }

    /** 图片发送前预览 */
    public void JumpSendImgPreviewActivity(Activity activity, ArrayList imgList, int position) {
        // Sends the image list under "cur.all.image.path", the tapped index under "click.position"
        // and the fixed mode "send.img" under "jump.flg".
        jump(activity, FITMOUDLE2 + "AlbumImagePreviewEdit", new Intent().putExtra("cur.all.image.path", imgList)
                .putExtra("click.position", position).putExtra("jump.flg", "send.img"));
    }

    /** 拍照页 */
    public void jumpCameraTakeActivity(Context context, Serializable coursePhotoData) {
        jump(context, FITMOUDLE2 + "NewCameraActivity", new Intent().putExtra("course.info", coursePhotoData));
    }

    /** 健身照发布页 */
    public void jumpFitnessPicPub(Context context, Serializable coursePhotoData) {
        jump(context, FITMOUDLE2 + "FitnessPicPubRelease", new Intent().putExtra("course.info", coursePhotoData));
    }

    /** 商品详情（商品编号） */
    public void customerToCommodityInfo(Context context, String proCode) {
        jump(context, FITMOUDLE13 + "MallGoodsInfoActivity", new Intent().putExtra("goods.id", proCode));
    }

    /**
     * Same destination and extras as customerToCommodityInfo.
     */
    public void pushMallGoodsInfoActivity(Context context, String proCode) {
        customerToCommodityInfo(context, proCode);
    }

    /** 优惠券 */
    public void jumpCouponAct(Context context) {
        // With null extras, jump skips putExtras.
        jump(context, FITMOUDLE13 + "MineCouponActivity", null);
    }

    /** 物流跟踪（订单号） */
    public void pushMineOrderTrackActivity(Context context, String orderId) {
        jump(context, FITMOUDLE13 + "MineOrderTrackActivity", new Intent().putExtra("ORDER_ID", orderId));
    }

    /** 商品推荐列表（推荐编码） */
    public void pushShopRecommendListActivity(Context context, String recCode) {
        jump(context, FITMOUDLE13 + "ShopRecommendListActivity", new Intent().putExtra("key.jumpFlg", recCode));
    }

    /** 课程预览页 */
    public void findJumpFind07TrainPreviewActivity(Context context, int orientation, PlanReformer planReformer, ActionModel actionModel) {
        // Goes through VideoEntrance instead of jump.
        VideoEntrance.jumpFind07TrainPreviewActivity(context, orientation, planReformer, actionModel);
    }

    /** 全部课程 */
    public void jumpCourseAct(Context context, String type) {
        jump(context, FITMOUDLE8 + "AllCoursesActivity", new Intent().putExtra("course.type", type));
    }

    /** 课程详情（训练列表） */
    public void pushJumpTrainListActivity(Context context, String planId, String customId, String olapInfo) {
        // Same screen as taskLimitCourseJump; this method sends "intent.olapInfo" where the other
        // sends "intent.from".
        jump(context, FITMOUDLE8 + "Find03GenTrainListActivity", new Intent().putExtra("plan.id", planId)
                .putExtra("base.customized.id", customId).putExtra("intent.olapInfo", olapInfo));
    }

    /** 挑战、推荐中的课程 */
    public void taskLimitCourseJump(Context context, String planId, String customId, String from) {
        jump(context, FITMOUDLE8 + "Find03GenTrainListActivity", new Intent().putExtra("plan.id", planId)
                .putExtra("base.customized.id", customId).putExtra("intent.from", from));
    }

    /** 动作解锁 */
    public void jumpUnLockAction(Context context) {
        // The sub-package is part of the class-name suffix, so this resolves to
        // com.lorvelix.fit.fitmoudle8.activity.action_library.ActionUnLockActivity.
        jump(context, FITMOUDLE8 + "action_library.ActionUnLockActivity", null);
    }

    /** 我喜欢的动作 → 动作详情 */
    public void myLikeActionJumpDetails(Context context, int position, ArrayList actionList, String systemTime) {
        // position is sent as an int under "intent.current.actionModel", alongside the list under
        // "original.data".
        jump(context, FITMOUDLE8 + "action_library.ActionDetailsActivity", new Intent().putExtra("original.data", actionList)
                .putExtra("intent.current.actionModel", position).putExtra("system.time", systemTime));
    }

    /** 体测 */
    public void jumpFitnessTest(Context context) {
        // Full class names are used where the target lies outside the prefixed packages.
        jump(context, "com.lorvelix.fit.fitmoudle10.organize.physical_fitness.FitnessStartPageActivity", null);
    }

    /** 个人资料 */
    public void jumpPersonalEdit(Context context) {
        jump(context, "com.lorvelix.fit.fitmoudle4.setting.activity.Mine03PersonalActivity", null);
    }

    /** 训练记录（type "0" 日，"1" 周） */
    public void pushJumpTrainRecordsActivity(Context context, String moveTime, String type) {
        // Both values are forwarded as strings without any check.
        jump(context, FITMOUDLE10 + "TrainRecordsActivity", new Intent().putExtra("move.time", moveTime).putExtra("record.type", type));
    }

    /** 勋章 */
    public void pushMedalActivity(Context context, String medalId) {
        jump(context, FITMOUDLE10 + "Mine02FragmentMedalActivity", new Intent().putExtra("medal.id", medalId));
    }

    /** 训练完成后的数据分享页 */
    public void jumpVideo03ShowInfoActivity(Context context, PlanReformer planReformer) {
        jump(context, FITMOUDLE10 + "Video03ShowActivity", new Intent().putExtra("intent.TrainFinishEvent", planReformer));
    }

    /** 挑战详情 */
    public void pushJumpChallengeActivity(Context context, String missionId, String missionName, String from, String olapInfo) {
        // The target is in this module's own task activity package.
        jump(context, "com.lorvelix.fit.fitmoudle.task.activity.Task02ChallengeDetailsActivity",
                new Intent().putExtra("missionId", missionId).putExtra("missionName", missionName));
    }

    /** 挑战获奖名单 */
    public void noticeJumpTaskWinnerList(Context context, String missionId) {
        jump(context, "com.lorvelix.fit.fitmoudle.task.activity.Task03ChallengeWinnerListActivity", new Intent().putExtra("missionId", missionId));
    }

    /** 视频详情 */
    public void pushBrowseVideoDetailsActivity(Context context, String tpcId) {
        jump(context, FITMOUDLE12 + "BrowseVideoDetailsActivity", new Intent().putExtra("tpc.id", tpcId));
    }

    /** 视频播放 */
    public void jumpBrowseVideoPlayActivity(Context context, Serializable videoListReformer) {
        jump(context, "com.lorvelix.fit.fitmoudle11.video.activity.VideoOL01Activity", new Intent().putExtra("video.list.reformer", videoListReformer));
    }

    /** 文章详情 */
    public void pushJumpArticleActivtiy(Context context, String articleUrl, String articleId) {
        // Articles and web pages share BrowseArticleDetailsActivity. "webPage.tag" "0" marks an
        // article sent with its id, while "1" in settingJumpWebView marks a web page sent with a
        // title.
        jump(context, FITMOUDLE12 + "BrowseArticleDetailsActivity", new Intent().putExtra("article.url", articleUrl)
                .putExtra("webPage.tag", "0").putExtra("article.id", articleId));
    }

    /** 网页（H5） */
    public void settingJumpWebView(Context context, String title, String url) {
        jump(context, FITMOUDLE12 + "BrowseArticleDetailsActivity", new Intent().putExtra("article.url", url)
                .putExtra("webPage.tag", "1").putExtra("webPage.title", title));
    }

    public void pushJumpWebViewActivtiy(Context context, String title, String url, String shareImg, String dataType, String shareContent, String olapInfo) {
        // Delegates to settingJumpWebView, so the page opens with tag "1".
        settingJumpWebView(context, title, url);
    }

    /** 我的评论（"4"）、我的点赞（"3"） */
    public void pushJumpCommentListActivity(Context context, String messageType) {
        jump(context, FITMOUDLE12 + "MineLikesAndCommentActivity", new Intent().putExtra("message.type", messageType));
    }

    public void pushJumpLikeListActivity(Context context, String messageType) {
        // Same screen and extra as pushJumpCommentListActivity; messageType alone tells the two
        // lists apart.
        pushJumpCommentListActivity(context, messageType);
    }

    /** 能量、达人页面不在本工程中，打开错误页 */
    public void jumpEnergyActivity(Context context) {
        // A null class name always lands on ErrorActivity through the fallback in jump, with no
        // extras.
        jump(context, null, null);
    }

    public void pushJumpEnergyDetailActivity(Context context) {
        jump(context, null, null);
    }

    public void jumpMasterListAct(Context context) {
        jump(context, null, null);
    }

    public void jumpMasterDetailAct(Context context, String masterId) {
        jump(context, null, null);
    }
}
