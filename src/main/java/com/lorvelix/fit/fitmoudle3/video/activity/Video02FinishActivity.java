/*
 * Shows the screen that follows a finished training video, where the user rates how the session
 * felt, adds or removes a photo and uploads a punch card. The plan record comes from saved state
 * or the intent and is handed to Video02Presenter, which reports back through getDataSuccess and
 * getDataFail. A PlanModel result builds the two summary pages, a BannerReformer result counts as
 * a finished upload, and a failure whose text contains "finishPlan" shows the failure UI. The
 * chosen feeling code lives in the presenter, and photo data is reloaded from local storage on
 * every resume. Views must be bound and the presenter created before initData runs, and setData
 * needs planModel to be loaded.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.event.PunchCardFinishEventToCustom;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.BannerReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.ReminderDialog;
import com.lorvelix.fit.fitmoudle13.shop.widget.CircleIndicator;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.fitmoudle3.video.adapter.Video02FinishPagerAdapter;
import com.lorvelix.fit.fitmoudle3.video.presenter.Video02Presenter;
import com.lorvelix.fit.fitmoudle3.video.utils.SharePreferenceUtils3;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements UIInitListener, so the presenter hands every result to getDataSuccess or getDataFail
 * on this activity.
 */
public class Video02FinishActivity extends BaseActivity implements FitInterfaceUtils.UIInitListener {
    private ViewPager mVideoFinishViewPager;
    private CircleIndicator mVideoFinishIndicator;
    /**
     * Null until the presenter delivers a PlanModel; setData, the camera button and the success
     * analytics all read it.
     */
    private PlanModel planModel;
    /**
     * Its startDate is the key for the local photo lookup, the photo delete and the preference
     * written in initData.
     */
    private PlanReformer planReformer;
    private Video02Presenter video02Presenter;
    private CustomTextView mVideoFinishPunchCardBtn;
    private LinearLayout mVideoFinishPunchCardLayout;
    public LinearLayout mVideoFinishChooseLayout;
    private LottieAnimationView mVideoFinishUploadImageView;
    public CustomTextView mVideoFinishPunchCardAgainNowBtn;
    private LinearLayout mVideoFinishPunchCardFailToastLayout;
    private ImageView select_image, videoFinishCamera, mVideoFinishCup, mVideoFinishImgCup;//videoFinishCup动画，videoFinishImgCup图片
    /**
     * Reloaded from local storage in every onResume and handed to the presenter; null when no
     * photo is stored for this session.
     */
    private CoursePhotoData coursePhotoData;
    public final static String INTENT_PLANREFORMER = "intent.planReformer";//计划数据
    public final static String INTENT_OLAPINFO = "intent.olapInfo";
    /**
     * Read into fromWhere; it picks the cup animation in bindView and the retry layout used when
     * an upload fails.
     */
    public final static String INTENT_FROM = "intent.from"; //from==1 表示从视频03跳转过来
    public final static String INTENT_CUSTOMID = "intent.custom.id";//自定义计划id
    public final static String INTENT_LOSE_ID = "intent.lose.id";
    public final static String INTENT_ISOVERONETHIRDOFTIME = "intent.isOverOneThirdOfTime";
    /**
     * Written in onSaveInstanceState and read first in initLayout, so a recreated activity keeps
     * the same plan record.
     */
    public final static String SAVEDINSTANCESTATE_PLANREFORMER = "savedInstanceState.planReformer";
    private int fromWhere = 0;//来自哪里
    /**
     * customId only sets the trainType sent to analytics on success; strLoseId is passed on to the
     * presenter's getFinishData.
     */
    private String customId, strLoseId;
    /**
     * The three feeling buttons; the selected one is drawn larger and loops its own Lottie file,
     * while the others show a static image.
     */
    private LottieAnimationView train_feeling_simple_img, train_feeling_good_img, train_feeling_difficult_img;
    private TextView train_feeling_simple_text, train_feeling_good_text, train_feeling_difficult_text;
    public static final String TAG = Video02FinishActivity.class.getName();
    /**
     * Shown whenever there is no photo, both in uiNoPhoto and after a photo is deleted.
     */
    private RelativeLayout mVideoFinishHeadLayout;

    /**
     * planReformer must be non-null by the end of this method, because initData and onResume read
     * its startDate straight away.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video02_finish);
        // Kept in the inherited dialog field so that onResume can close it when the shared share
        // flag is set.
        dialog = new DialogManager();
        // Saved state is read before the intent, so a restored instance ignores the intent's copy
        // of the plan record.
        if(savedInstanceState != null){
            planReformer = (PlanReformer)savedInstanceState.getSerializable(Video02FinishActivity.SAVEDINSTANCESTATE_PLANREFORMER);
        }
        if(planReformer == null){
            planReformer = (PlanReformer)getIntent().getSerializableExtra(Video02FinishActivity.INTENT_PLANREFORMER);
        }
        fromWhere = getIntent().getIntExtra(Video02FinishActivity.INTENT_FROM, 0);//0表示默认，1表示从视频03跳转过来
        customId = getIntent().getStringExtra(Video02FinishActivity.INTENT_CUSTOMID);//自定义计划的id
        strLoseId = getIntent().getStringExtra(Video02FinishActivity.INTENT_LOSE_ID);
        // Views are bound and the presenter is built before initData runs, because initData
        // selects the default feeling through fitOnClick, which touches the feeling views and
        // calls the presenter.
        bindView();
        video02Presenter = new Video02Presenter(this);
        initData();
    }

    private void bindView() {
        mVideoFinishCup = findViewById(R.id.videoFinishCup);
        mVideoFinishImgCup = findViewById(R.id.videoFinishImgCup);
        // When coming from the video03 screen the cup appears at once. Otherwise the cup animation
        // starts 500 ms after binding, and the static cup image is hidden 420 ms after that, so
        // about 920 ms after binding.
        if (isFromVideo03()) {
            mVideoFinishCup.setVisibility(View.VISIBLE);
            mVideoFinishImgCup.setVisibility(View.GONE);
        } else {
            // A Handler built with no arguments posts to the looper of the thread that creates it,
            // here the UI thread running initLayout.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 杯子动画
                    Animation mVideoFinishCupAnim = AnimationUtils.loadAnimation(Video02FinishActivity.this, R.anim.video_finish_cup_anim1);
                    mVideoFinishCup.startAnimation(mVideoFinishCupAnim);
                    mVideoFinishCup.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mVideoFinishImgCup.setVisibility(View.GONE);
                        }
                    }, 420);
                }
            }, 500);
        }
        mVideoFinishViewPager = (ViewPager) findViewById(R.id.videoFinishViewPager);
        mVideoFinishIndicator = findViewById(R.id.videoFinishIndicator);
        select_image = (ImageView) findViewById(R.id.select_image);
        // Every listener is a FitAction built on this activity. The ids registered here are the
        // ones that fitOnClick branches on.
        select_image.setOnClickListener(new FitAction(this));
        videoFinishCamera = (ImageView) findViewById(R.id.videoFinishCamera);
        ((RelativeLayout) findViewById(R.id.videoFinishCamera_layout)).setOnClickListener(new FitAction(this));
        mVideoFinishPunchCardBtn = findViewById(R.id.videoFinishPunchCardBtn);
        mVideoFinishPunchCardLayout = (LinearLayout) findViewById(R.id.videoFinishPunchCardLayout);
        mVideoFinishPunchCardLayout.setOnClickListener(new FitAction(this));
        findViewById(R.id.videoFinishTryAgainLaterBtn).setOnClickListener(new FitAction(this));
        mVideoFinishPunchCardFailToastLayout = (LinearLayout) findViewById(R.id.videoFinishPunchCardFailToastLayout);
        mVideoFinishUploadImageView = (LottieAnimationView) findViewById(R.id.videoFinishUploadImageView);
        // The grey upload indicator loops. It starts in punchCardUploadingUI and is cancelled by
        // the success and failure UI.
        mVideoFinishUploadImageView.setAnimation("grey.json");
        mVideoFinishUploadImageView.loop(true);
        mVideoFinishChooseLayout = (LinearLayout) findViewById(R.id.videoFinishChooseLayout);
        mVideoFinishPunchCardAgainNowBtn = findViewById(R.id.videoFinishPunchCardAgainNowBtn);
        mVideoFinishPunchCardAgainNowBtn.setOnClickListener(new FitAction(this));
        mVideoFinishHeadLayout = findViewById(R.id.videoFinishHeadLayout);
        findViewById(R.id.videoFinishCloseBtn).setOnClickListener(new FitAction(this));
        train_feeling_simple_img = findViewById(R.id.train_feeling_simple_img);
        train_feeling_simple_img.setOnClickListener(new FitAction(this));
        train_feeling_good_img = findViewById(R.id.train_feeling_good_img);
        train_feeling_good_img.setOnClickListener(new FitAction(this));
        train_feeling_difficult_img = findViewById(R.id.train_feeling_difficult_img);
        train_feeling_difficult_img.setOnClickListener(new FitAction(this));
        train_feeling_simple_text = findViewById(R.id.train_feeling_simple_text);
        train_feeling_good_text = findViewById(R.id.train_feeling_good_text);
        train_feeling_difficult_text = findViewById(R.id.train_feeling_difficult_text);
    }

    /**
     * True only when the INTENT_FROM extra was 1. A missing extra gives the default of 0, which
     * counts as false.
     */
    private boolean isFromVideo03() {
        if (Video02FinishActivity.this.fromWhere == 1) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * The three preference writes happen before the presenter call, so they persist even if the
     * call throws.
     */
    private void initData() {
        SharePreferenceUtils.putIsTrained(true);
        SharePreferenceUtils2.putNewLocalTrainDataPlanReformerKey(planReformer.startDate);
        // Marks the user as still sitting on this screen; exit() writes false again before
        // finishing.
        SharePreferenceUtils2.putExitAtVideo02FinishActivity(true);
        try {
            // Results come back through getDataSuccess or getDataFail on this activity, and a
            // PlanModel result is what finally runs setData.
            video02Presenter.getFinishData(planReformer, strLoseId, this);

            /*=========第一次进入的时候默认选择train_feeling_good==========*/
            fitOnClick(train_feeling_good_img);
        } catch (Exception e) {
            // An exception from the presenter call or from the default feeling selection is only
            // logged, and the screen stays without summary data.
            LogUtils.e(e);
        }
    }

    /**
     * Runs on every PlanModel delivery and on every resume once planModel exists. Each run
     * inflates fresh pages and sets a new adapter, so the pages always match the current planModel
     * and photo.
     */
    private void setData() {
        // Requests a fresh layout of the indicator before it is attached to the new adapter.
        mVideoFinishIndicator.requestLayout();
        ViewPager01ViewHold viewPager01 = inflaterViewPager01View();
        ViewPager02ViewHold viewPager02 = inflaterViewPager02View();
        ArrayList<View> pagerlist = new ArrayList<>();
        pagerlist.add(viewPager01.view);

        pagerlist.add(viewPager02.view);
        // Two pages: plan statistics first, then the stage and action breakdown.
        Video02FinishPagerAdapter mPagerAdapter = new Video02FinishPagerAdapter(pagerlist);
        mVideoFinishViewPager.setAdapter(mPagerAdapter);
        mVideoFinishIndicator.setViewPager(mVideoFinishViewPager);
        // The photo branch runs only when stored data exists and its path is non-empty; otherwise
        // the screen switches to camera mode.
        if (coursePhotoData != null && !StringUtils.isNull(coursePhotoData.strImgPath)) {
            select_image.setVisibility(View.VISIBLE);
            // A path containing "http" is fetched as a remote image through Glide's callback; any
            // other path is decoded from a local file.
            if (coursePhotoData.strImgPath.contains("http")) {
                GlideUtils.loadUrlToBitmap(this, coursePhotoData.strImgPath,
                        new QueueCallback() {
                            @Override
                            public void onErrorResponse() {
                            }

                            @Override
                            public void onResponse(Object paramObject) {
                                Bitmap imageBitmap = (Bitmap) paramObject;
                                // Example: a 1080 px screen minus 45 dp at density 3 (135 px)
                                // gives maxWidth 945. A 630 px wide bitmap gets an x factor of
                                // 1.5, and both sides are scaled by that factor. Bitmaps already at least
                                // maxWidth wide are kept unchanged.
                                int maxWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(Video02FinishActivity.this, 45f);
                                // A remote load that yields no bitmap falls back to the no-photo
                                // layout.
                                if (imageBitmap == null) {
                                    uiNoPhoto();
                                } else {
                                    if (imageBitmap.getWidth() < maxWidth) {
                                        Matrix matrix = new Matrix();
                                        matrix.postScale((float) maxWidth / imageBitmap.getWidth(), (float) maxWidth / imageBitmap.getWidth());
                                        imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, true);
                                    }
                                    select_image.setImageBitmap(imageBitmap);
                                }
                            }
                        });
            } else {
                // The local bitmap is returned directly, so it is decoded and scaled right here on
                // the calling thread.
                Bitmap bitmap = ImageUtils.getImageBitmap(coursePhotoData.strImgPath, 2);
                if (bitmap == null) {
                    uiNoPhoto();
                    // A local photo that cannot be decoded returns early. That skips the delete
                    // tag and the one-time hint, but the saved feeling is still restored.
                    if (!StringUtils.isNull(planModel.feelingCode)) {
                        clearTrainFeelingStatus();
                        setTrainFeelingStatus(planModel.feelingCode);
                    }
                    return;
                } else {
                    // Uses the same widening rule as the remote branch: narrower bitmaps are
                    // scaled up to the screen width minus 45 dp, keeping their aspect ratio.
                    int maxWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(this, 45f);
                    if (bitmap.getWidth() < maxWidth) {
                        Matrix matrix = new Matrix();
                        matrix.postScale((float) maxWidth / bitmap.getWidth(), (float) maxWidth / bitmap.getWidth());
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    select_image.setImageBitmap(bitmap);
                }
            }

            // The "delete" tag marks a photo as present. fitOnClick reads a non-null tag as a
            // request to delete and a null tag as a request to take a photo.
            videoFinishCamera.setImageResource(R.mipmap.e_btn_delete_photo);
            videoFinishCamera.setTag("delete");
            videoFinishCamera.setVisibility(View.VISIBLE);

            /*****************只显示一次的提示弹窗***********************/
            if (!SharePreferenceUtils3.getPunchCardFirstHint(this)) {
                // The flag is written before the dialog is built, so the hint is never offered
                // again, even if it is left without being dismissed.
                SharePreferenceUtils3.putPunchCardFirstHint(this);
                ReminderDialog hintDialog = new ReminderDialog(this).createDialog()
                        .setImageRes(R.mipmap.icn_wind)
                        .setPopupTitleText(StringUtils.getStringResources(R.string.e_41_2))
                        .setPopupMainTitleText(StringUtils.getStringResources(R.string.e_41_1))
                        .setButtonText(StringUtils.getStringResources(R.string.e_41_3))
                        .hideCloseLayout();
                // The single button only closes the hint; no other state changes.
                hintDialog.setButtonLayoutOnClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintDialog.dismiss();
                    }
                });
            }
            /*****************只显示一次的提示弹窗***********************/
        } else {
            uiNoPhoto();
        }

        // A feeling already stored on the plan replaces the "1" that initData selects by default.
        if (!StringUtils.isNull(planModel.feelingCode)) {
            /*=========历史打卡数据显示选择结果==========*/
            clearTrainFeelingStatus();
            setTrainFeelingStatus(planModel.feelingCode);
        }
    }

    /**
     * Puts the photo area back into take-photo mode. The null tag sends the next camera tap to the
     * permission and camera path.
     */
    private void uiNoPhoto() {
        select_image.setVisibility(View.GONE);
        mVideoFinishHeadLayout.setVisibility(View.VISIBLE);
        videoFinishCamera.setImageResource(R.mipmap.camera_btn_icon);
        videoFinishCamera.setTag(null);
    }

    /**
     * Inflated with no parent; the pager adapter adds the view later.
     */
    private ViewPager01ViewHold inflaterViewPager01View() {
        return new ViewPager01ViewHold(View.inflate(this, R.layout.item_video02_finish_viewpager01, null), planModel);
    }

    private ViewPager02ViewHold inflaterViewPager02View() {
        return new ViewPager02ViewHold(View.inflate(this, R.layout.item_video02_finish_viewpager02, null), planModel, this);
    }

    /**
     * Not static, because setData reads the outer activity's planReformer.costTime for the
     * training duration.
     */
    class ViewPager01ViewHold {
        public View view;
        private CustomTextView mPlanName, mFinishedTime, mTrainTime, mCalorie;
        private ImageView energyImg;

        ViewPager01ViewHold(View view, PlanModel planModel) {
            this.view = view;
            mPlanName = view.findViewById(R.id.planName);
            mFinishedTime = view.findViewById(R.id.finishedTime);
            mTrainTime = view.findViewById(R.id.trainTime);
            // The typeface is loaded from assets each time a holder is built and is applied only
            // to the two numeric fields.
            mTrainTime.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
            mCalorie = view.findViewById(R.id.calorie);
            mCalorie.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
            energyImg = view.findViewById(R.id.energyImg);
            setData(planModel);
        }

        public void setData(PlanModel planModel) {
            // With a null model, every field keeps its layout default.
            if (planModel == null) return;
            //课程名称
            if (!StringUtils.isNull(planModel.planName))
                mPlanName.setText(planModel.planName);
            //是否燃脂
            if ("1".equals(planModel.energyFlag)) {
                this.energyImg.setImageResource(R.mipmap.icn_energy);
            } else if ("1".equals(planModel.campFlag)) {
                this.energyImg.setImageResource(R.mipmap.icon_lesson_40);
            }

            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when neither flag is "1".
            this.energyImg.setVisibility("1".equals(planModel.energyFlag) || "1".equals(planModel.campFlag) ? View.VISIBLE : View.INVISIBLE);

            //训练时长
            mTrainTime.setText(StringUtils.getTrainDuration(planReformer.costTime));
            //消耗卡路里
            mCalorie.setText(planModel.planKaluri);
            //完成次数
            mFinishedTime.setText(UseStringUtils.getStr(R.string.e_18_2, planModel.finishSection));
        }
    }

    /**
     * Static, so it takes a Context explicitly to inflate its rows.
     */
    static class ViewPager02ViewHold {
        public View view;
        private Context context;
        private LinearLayout trainDataLayout;

        ViewPager02ViewHold(View view, PlanModel planModel, Context context) {
            this.view = view;
            this.context = context;
            //阶段数据
            trainDataLayout = (LinearLayout) view.findViewById(R.id.video02FinishViewPager02Layout);
            setData(planModel);
        }

        private TrainStageDataViewHold inflaterItemStageView(StageModel stageModel) {
            return new TrainStageDataViewHold(View.inflate(context, R.layout.item_video02_finish_traindata01, null), stageModel);
        }

        private TrainActionDataViewHold inflaterItemActionView(ActionModel actionModel) {
            return new TrainActionDataViewHold(View.inflate(context, R.layout.item_video02_finish_traindata02, null), actionModel);
        }

        /**
         * Flattens the plan into one vertical list, with each stage row followed by its action
         * rows. Example: stages with 3 and 2 actions give 7 rows. A null model adds nothing.
         */
        public void setData(PlanModel planModel) {
            if (planModel != null) {
                for (final StageModel stageModel : planModel.stageArray) {
                    TrainStageDataViewHold stageDataViewHold = inflaterItemStageView(stageModel);
                    trainDataLayout.addView(stageDataViewHold.view);

                    for (final ActionModel actionModel : stageModel.actionArray) {
                        TrainActionDataViewHold actionDataViewHold = inflaterItemActionView(actionModel);
                        trainDataLayout.addView(actionDataViewHold.view);
                    }
                }
            }
        }
    }

    /**
     * One stage row showing the stage name and its duration.
     */
    static class TrainStageDataViewHold {
        public View view;
        private CustomTextView phase_name, phase_length;

        TrainStageDataViewHold(View view, StageModel stageModel) {
            this.view = view;
            phase_name = view.findViewById(R.id.itemVideoFinishTrainActName);
            phase_length = view.findViewById(R.id.itemVideoFinishTrainActDuration);
            setData(stageModel);
        }

        public void setData(StageModel stageModel) {
            if (stageModel == null) return;
            //阶段名
            String planName = stageModel.stageName.replace(StringUtils.getStringResources(R.string.stage_hint), "");
            if (planName.equals(StringUtils.getStringResources(R.string.stretching))) {
                planName = StringUtils.getStringResources(R.string.e_46_7);
            }
            phase_name.setText(planName);
            //阶段时长
            phase_length.setText(StringUtils.timeInt2Str(stageModel.duration));
        }
    }

    /**
     * One action row showing the action's count or time, its name and its length.
     */
    static class TrainActionDataViewHold {
        public View view;
        private CustomTextView act_duration, act_item_name, act_item_length;

        TrainActionDataViewHold(View view, ActionModel actionModel) {
            this.view = view;
            act_duration = view.findViewById(R.id.mine02_collec_act_duration);
            act_item_name = view.findViewById(R.id.mine02_collec_act_name);
            act_item_length = view.findViewById(R.id.mine02_collec_act_time);
            setData(actionModel);
        }

        public void setData(ActionModel actionModel) {
            if (actionModel == null) return;
            //动作时长
            if (CompDeviceInfoUtils.getVersionCode().equals("1.0")) {
                act_duration.setText(actionModel.actionDuration + ("0".equals(actionModel.actionDurationUnit) ? "x" : "s"));
                act_item_length.setTextContent(StringUtils.timeFloat2Str(actionModel.duration));
            } else {
                act_duration.setText(actionModel.actionDuration);
                act_item_length.setTextContent(actionModel.trainDuration);
            }
            //动作名称
            act_item_name.setText(actionModel.actionName);

            //动作时长
            act_item_length.setTextContent(StringUtils.timeFloat2Str(actionModel.duration));
        }
    }

    /**
     * Dispatches by view id through independent checks, and only one id can match. It is also
     * called directly from initData to preselect the good feeling.
     */
    @Override
    public void fitOnClick(View v) {
        int i = v.getId();
        // A punch card needs a feeling code in the presenter. Without one, a warning toast is
        // shown and no upload starts.
        if (i == R.id.videoFinishPunchCardLayout) {
                /*判断是否已经选择了运动感觉*/
            if (StringUtils.isNull(video02Presenter.getFeelingCode())) {
                ((TextView) findViewById(R.id.cannot_upload_hint)).setText(R.string.e_7_11_1);
                ((ImageView) findViewById(R.id.cannot_upload_img)).setImageResource(R.mipmap.icn_warning);
                // The toast rolls up and stays in place through fillAfter. After 2000 ms it rolls
                // down and is hidden when that animation ends.
                mVideoFinishPunchCardFailToastLayout.setVisibility(View.VISIBLE);
                Animation rollUpAnim = AnimationUtils.loadAnimation(this, R.anim.punch_card_failed_roll_up);
                rollUpAnim.setFillAfter(true);
                mVideoFinishPunchCardFailToastLayout.startAnimation(rollUpAnim);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation mRollDownAnim = AnimationUtils.loadAnimation(Video02FinishActivity.this, R.anim.punch_card_failed_roll_down);
                        mVideoFinishPunchCardFailToastLayout.startAnimation(mRollDownAnim);
                        mRollDownAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mVideoFinishPunchCardFailToastLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }, 2000);
                return;
            } else {
                // The UI is locked before the upload so repeated taps cannot start a second one.
                // The outcome arrives in getDataSuccess or getDataFail.
                punchCardUploadingUI();
                video02Presenter.uploadData(Video02FinishActivity.this);
            }
        }
        // Asks for confirmation; the positive button leaves the screen without uploading.
        if (i == R.id.videoFinishTryAgainLaterBtn) {
            videoFinishTryAgainLaterDialog(R.string.e_48_1, R.string.e_47_2);

        }
        // The retry button stays disabled until getDataSuccess or getDataFail enables it again.
        if (i == R.id.videoFinishPunchCardAgainNowBtn) {
            punchCardUploadingUI();
            mVideoFinishPunchCardAgainNowBtn.setClickable(false);
            video02Presenter.uploadData(Video02FinishActivity.this);
        }
        if (i == R.id.videoFinishCamera_layout) {
            // A non-null tag means a photo is shown, so the tap offers deletion instead of the
            // camera.
            if (videoFinishCamera.getTag() != null) {
                showDelPhotoDialog();
            } else {
                // Nothing happens until both models are loaded, so a tap before the PlanModel
                // arrives is ignored.
                if (planModel != null && planReformer != null) {
                    // Asks for camera and storage permissions. Photo data is built and the camera
                    // screen opened only when they are granted.
                    CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
                        @Override
                        public void result(boolean isSucceed) {
                            if (isSucceed) {
                                // This local variable hides the field of the same name. The field
                                // is refreshed from storage in onResume when the user returns.
                                CoursePhotoData coursePhotoData = new CoursePhotoData();
                                coursePhotoData.strMoveTime = Video02FinishActivity.this.planReformer.startDate;
                                coursePhotoData.strTrainName = Video02FinishActivity.this.planModel.planName;
                                // Fills the template with the finish count, the training duration
                                // and the calories.
                                coursePhotoData.strTrainInfo = String.format("第%s次 %s %s千卡", Video02FinishActivity.this.planModel.finishSection, Video02FinishActivity.this.planModel.planTrainDuration, Video02FinishActivity.this.planModel.planKaluri);
                                coursePhotoData.individualId = Video02FinishActivity.this.planModel.planId;
                                // Uses an empty plan id when the reformer carries no _planInfo.
                                coursePhotoData.strPlanId = Video02FinishActivity.this.planReformer._planInfo == null ? "" : Video02FinishActivity.this.planReformer._planInfo.planId;
                                // Punch-day counts are copied only when the global head model has
                                // been loaded; otherwise they keep their defaults.
                                if(BaseApplication.headModel != null){
                                    coursePhotoData.punchDays = BaseApplication.headModel.punchDays;
                                    coursePhotoData.continuousDays = BaseApplication.headModel.continuousDays;
                                }
                                FitJumpImpl.getInstance().jumpCameraTakeActivity(Video02FinishActivity.this, coursePhotoData);
                            }
                        }
                    }, this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }
        }
        if (i == R.id.select_image) {
            // Opens the publish page with the photo data loaded by the latest onResume.
            FitJumpImpl.getInstance().jumpFitnessPicPub(this, coursePhotoData);
        }
        if (i == R.id.videoFinishCloseBtn) {
            // Confirms closing; the positive button deletes the plan record through the presenter,
            // then exits.
            delDialog(R.string.e_50_1, R.string.c_4_3);
        }

        if (i == R.id.train_feeling_simple_img) {
            // Tapping the feeling that is already selected returns early, so its looping animation
            // is not restarted.
            if ("0".equals(video02Presenter.getFeelingCode()))
                return;

            // All three buttons are reset before one is highlighted, so at most one feeling
            // appears selected.
            clearTrainFeelingStatus();
            setTrainFeelingStatus("0");
        }


        if (i == R.id.train_feeling_good_img) {
            if ("1".equals(video02Presenter.getFeelingCode()))
                return;

            clearTrainFeelingStatus();
            setTrainFeelingStatus("1");
        }


        if (i == R.id.train_feeling_difficult_img) {
            if ("2".equals(video02Presenter.getFeelingCode()))
                return;

            clearTrainFeelingStatus();
            setTrainFeelingStatus("2");
        }
    }

    /**
     * Returns all three buttons to 40 dp, a static image and grey text. Clearing each animation
     * stops any running view animation.
     */
    private void clearTrainFeelingStatus() {
        int dp48 = CompDeviceInfoUtils.convertOfDip(this, 40f);
        train_feeling_simple_img.clearAnimation();
        train_feeling_simple_img.getLayoutParams().width = dp48;
        train_feeling_simple_img.getLayoutParams().height = dp48;
        train_feeling_simple_img.setImageResource(R.mipmap.train_feeling_simple);

        train_feeling_good_img.clearAnimation();
        train_feeling_good_img.getLayoutParams().width = dp48;
        train_feeling_good_img.getLayoutParams().height = dp48;
        train_feeling_good_img.setImageResource(R.mipmap.train_feeling_good);

        train_feeling_difficult_img.clearAnimation();
        train_feeling_difficult_img.getLayoutParams().width = dp48;
        train_feeling_difficult_img.getLayoutParams().height = dp48;
        train_feeling_difficult_img.setImageResource(R.mipmap.train_feeling_difficult);

        train_feeling_simple_text.setTextColor(ContextCompat.getColor(this, R.color.color_c8c8c8));
        train_feeling_good_text.setTextColor(ContextCompat.getColor(this, R.color.color_c8c8c8));
        train_feeling_difficult_text.setTextColor(ContextCompat.getColor(this, R.color.color_c8c8c8));
    }

    /**
     * The selected button grows to 45 dp, gets darker text and loops its Lottie file. The code is
     * then stored in the presenter, which is what the punch-card check reads. Example: "1" picks
     * the good view, and an unknown code such as "3" shows the simple visuals but stores "3".
     */
    private void setTrainFeelingStatus(String feelingCode) {
        int dp48 = CompDeviceInfoUtils.convertOfDip(this, 45f);
        LottieAnimationView animationView;
        String jsonName;
        TextView textView;
        switch (feelingCode) {
            case "0":
                animationView = train_feeling_simple_img;
                jsonName = "train_feeling_simple_data.json";
                textView = train_feeling_simple_text;
                break;
            case "1":
                animationView = train_feeling_good_img;
                jsonName = "train_feeling_good_data.json";
                textView = train_feeling_good_text;
                break;
            case "2":
                animationView = train_feeling_difficult_img;
                jsonName = "train_feeling_difficult_data.json";
                textView = train_feeling_difficult_text;
                break;
            default:
                animationView = train_feeling_simple_img;
                jsonName = "train_feeling_simple_data.json";
                textView = train_feeling_simple_text;
                break;
        }

        textView.setTextColor(ContextCompat.getColor(this, R.color.color_313131));
        animationView.getLayoutParams().width = dp48;
        animationView.getLayoutParams().height = dp48;
        animationView.setAnimation(jsonName);
        animationView.loop(true);
        animationView.playAnimation();
        video02Presenter.setFeelingCode(feelingCode);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        mVideoFinishPunchCardAgainNowBtn.setClickable(true);
        if (data instanceof PlanModel) {
            planModel = (PlanModel) data;
            setData();
        }
        if (data instanceof BannerReformer) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    punchCardUploadSucceedUI();
                }
            }, 1000);
        }
    }

    @Override
    public <T> void getDataFail(T code) {
        mVideoFinishPunchCardAgainNowBtn.setClickable(true);
        if (code.toString().contains("finishPlan")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    punchCardUploadfailedUI();
                }
            }, 1000);
        }
        LogUtils.d("Find06TrainFinishActivi-》方法getDataFail：", code.toString());
    }

    private void delDialog(int titleId, int msgId) {
        // The presenter is checked for null before deleting, and exit runs on the positive button
        // either way.
        new DialogManager().createChoiceDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (video02Presenter != null)
                        video02Presenter.delPlanReformerData(planReformer);
                    exit();
                }
            }
        }, this, "", StringUtils.getStringResources(titleId),
                StringUtils.getStringResources(msgId), StringUtils.getStringResources(R.string.cancel_hint));
    }

    /**
     * Clears the flag that initData set, so that preference no longer records this screen as open.
     */
    private void exit() {
        SharePreferenceUtils2.putExitAtVideo02FinishActivity(false);
        finish();
    }

    @Override
    protected void onResume() {
        // The global share flag is consumed here, reset to false, and any dialog this activity
        // holds is closed.
        if (Constant.share_state) {
            Constant.share_state = false;
            if (dialog != null) {
                dialog.closeDialog();
            }
        }
        super.onResume();
        // Reloaded on each resume, so a photo taken or deleted on another screen shows when the
        // user comes back.
        coursePhotoData = StringUtils.getAlbumCoursePhotosData(planReformer.startDate, this);
        if (video02Presenter != null) {
            video02Presenter.setCoursePhotoData(coursePhotoData);
        }
        // On a resume before the PlanModel arrives, nothing is rebuilt; getDataSuccess renders the
        // pages later.
        if (planModel != null)
            setData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so back never leaves this screen. The user leaves through the
        // close or try-later dialogs or after a successful upload.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * The positive button removes the stored photo data for this session's startDate and resets
     * the photo area like uiNoPhoto. The message warns that the photo's text and weight data are
     * removed with it.
     */
    public void showDelPhotoDialog() {
        new DialogManager().createChoiceDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    StringUtils.delAlbumCoursePhotoData(planReformer.startDate, Video02FinishActivity.this);
                    coursePhotoData = null;
                    videoFinishCamera.setImageResource(R.mipmap.camera_btn_icon);
                    videoFinishCamera.setTag(null);
                    select_image.setVisibility(View.GONE);
                    mVideoFinishHeadLayout.setVisibility(View.VISIBLE);
                }
            }
        }, this, "", "照片删除后，相应文字内容和体重数据都将一起删除，且不可恢复，确定删除吗？",
                getResources().getString(R.string.e_50_3), getResources().getString(R.string.e_50_2));
    }

    /**
     * The positive button only exits; nothing is uploaded or deleted.
     */
    private void videoFinishTryAgainLaterDialog(int titleId, int msgId) {
        new DialogManager().createChoiceDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    exit();
                }
            }
        }, this, "", StringUtils.getStringResources(titleId),
                StringUtils.getStringResources(msgId), StringUtils.getStringResources(R.string.cancel_hint));
    }

    //打卡中
    private void punchCardUploadingUI() {
        videoFinishCamera.setClickable(false);//打卡中不能拍照
        mVideoFinishPunchCardLayout.setClickable(false);//防止重复打卡
        // Shows the punch area as a grey in-progress button with the looping upload animation and
        // hides the retry choices.
        mVideoFinishPunchCardLayout.setVisibility(View.VISIBLE);
        mVideoFinishUploadImageView.setVisibility(View.VISIBLE);
        mVideoFinishUploadImageView.playAnimation();
        mVideoFinishChooseLayout.setVisibility(View.GONE);
        mVideoFinishPunchCardBtn.setText(StringUtils.getStringResources(R.string.e_43_2));
        mVideoFinishPunchCardBtn.setTextColor(ContextCompat.getColor(this, R.color.color_828282));
        mVideoFinishPunchCardBtn.setTextSize(16);
        mVideoFinishPunchCardLayout.setBackgroundResource(R.color.color_e7e7e7);
    }

    //打卡失败
    private void punchCardUploadfailedUI() {
        // Waits 1000 ms before switching to the failure state; the camera is enabled again and the
        // upload animation cancelled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                videoFinishCamera.setClickable(true);//打卡失败可以拍照
                mVideoFinishUploadImageView.cancelAnimation();
                // From video03 the punch area itself becomes a dark retry button; otherwise it is
                // hidden and the try-later and punch-now choices are shown.
                if (isFromVideo03()) {
                    mVideoFinishPunchCardLayout.setVisibility(View.VISIBLE);
                    mVideoFinishPunchCardLayout.setBackgroundColor(ContextCompat.getColor(Video02FinishActivity.this, R.color.color_313131));
                    mVideoFinishPunchCardBtn.setTextColor(ContextCompat.getColor(Video02FinishActivity.this, R.color.white));
                    mVideoFinishPunchCardBtn.setText(StringUtils.getStringResources(R.string.e_18_8));
                    mVideoFinishUploadImageView.setVisibility(View.GONE);
                    mVideoFinishChooseLayout.setVisibility(View.GONE);
                } else {
                    mVideoFinishPunchCardLayout.setVisibility(View.GONE);
                    mVideoFinishChooseLayout.setVisibility(View.VISIBLE);
                }
                // Retrying is blocked while the failure toast shows. When the roll-down ends, the
                // punch-now button is enabled when not coming from video03, and the punch area
                // itself is enabled when coming from it.
                mVideoFinishPunchCardAgainNowBtn.setClickable(false);
                ((TextView) (findViewById(R.id.cannot_upload_hint))).setText(R.string.e_47_1);
                ((ImageView) (findViewById(R.id.cannot_upload_img))).setImageResource(R.mipmap.icn_failure);
                mVideoFinishPunchCardFailToastLayout.setVisibility(View.VISIBLE);
                Animation mRollUpAnim = AnimationUtils.loadAnimation(Video02FinishActivity.this, R.anim.punch_card_failed_roll_up);
                mRollUpAnim.setFillAfter(true);
                mVideoFinishPunchCardFailToastLayout.startAnimation(mRollUpAnim);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation mRollDownAnim = AnimationUtils.loadAnimation(Video02FinishActivity.this, R.anim.punch_card_failed_roll_down);
                        mVideoFinishPunchCardFailToastLayout.startAnimation(mRollDownAnim);
                        mRollDownAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mVideoFinishPunchCardFailToastLayout.setVisibility(View.GONE);
                                if (!isFromVideo03()) {
                                    mVideoFinishPunchCardAgainNowBtn.setClickable(true);
                                } else {
                                    mVideoFinishPunchCardLayout.setClickable(true);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }, 2000);
            }
        }, 1000);
    }

    //打卡成功
    private void punchCardUploadSucceedUI() {
        // The event carries the plan id, or an empty string when no PlanModel was loaded, and it
        // is posted before any view changes.
        EventBus.getDefault().post(new PunchCardFinishEventToCustom(planModel != null ? planModel.planId : ""));
        try {
            mVideoFinishUploadImageView.cancelAnimation();
            mVideoFinishUploadImageView.setImageResource(R.mipmap.upload_successed);
            mVideoFinishPunchCardLayout.setBackgroundResource(R.color.color_2ac77d);
            mVideoFinishPunchCardBtn.setText(StringUtils.getStringResources(R.string.e_44_1));
            mVideoFinishPunchCardBtn.setTextColor(ContextCompat.getColor(Video02FinishActivity.this, R.color.white));
            // Analytics are sent only when a PlanModel is loaded; trainType is "0" without a
            // customId and "1" with one.
            if (planModel != null) {
                GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                growingIOVariables.eventid = "finishCourse";
                growingIOVariables.courseName = planModel.planName;
                growingIOVariables.trainTime = String.valueOf(planReformer.costTime);
                growingIOVariables.trainType = StringUtils.isNull(customId) ? "0" : "1";
                GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // After 1000 ms opens the video03 info screen with the same plan record, then exits, which
        // clears the flag set in initData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FitJumpImpl.getInstance().jumpVideo03ShowInfoActivity(Video02FinishActivity.this, planReformer);
                exit();
            }
        }, 1000);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the plan record is saved. planModel, the feeling code and the photo data are
        // rebuilt through the presenter and onResume after recreation.
        outState.putSerializable(Video02FinishActivity.SAVEDINSTANCESTATE_PLANREFORMER, planReformer);
        LogUtils.d(TAG, "activity被销毁时保存数据");
        super.onSaveInstanceState(outState);
    }
}
