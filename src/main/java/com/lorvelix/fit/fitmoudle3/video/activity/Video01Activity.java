/*
 * Drives one training session. It reads the plan passed in the intent, asks Video01Presenter for a
 * TrainingReformer, and builds the video player presenter, the action list and the progress bar in
 * getDataSuccess. Playback is a chain of numbered stages run by doStage. Each stage holds one
 * RxJava timer in stageSubscription, and that timer's completion subscriber asks the presenter for
 * the next stage, so cancelling the subscription halts the chain. turnPositionChangeUI and
 * trainToPosition move to an action, and the volume and exit dialogs pause playback while they are
 * open. When training completes, the per-action results are regrouped into the plan before the
 * finish page opens.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.event.TrainFinishEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.presenter.video.Callback;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.fitjump.VideoEntrance;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.fitmoudle3.video.adapter.Video01Adapter;
import com.lorvelix.fit.fitmoudle3.video.common.NumberOffAudioUtils3;
import com.lorvelix.fit.fitmoudle3.video.common.event.VideoPreviewEvent;
import com.lorvelix.fit.fitmoudle3.video.common.event.VideoTurnToPositionEvent;
import com.lorvelix.fit.fitmoudle3.video.datatransform.reformer.TrainingReformer;
import com.lorvelix.fit.fitmoudle3.video.interfaces.Video01View;
import com.lorvelix.fit.fitmoudle3.video.presenter.BgMusicMediaPlayerHelper;
import com.lorvelix.fit.fitmoudle3.video.presenter.SptVideoPlayerPresenter;
import com.lorvelix.fit.fitmoudle3.video.presenter.Video01Presenter;
import com.lorvelix.fit.fitmoudle3.video.utils.ExistCauseUtils;
import com.lorvelix.fit.fitmoudle3.video.utils.SharePreferenceUtils3;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 训练页: 按阶段依次播放动作(介绍、倒数、开始、计时或计次、休息), 可切换上一个、下一个动作,
 * 调节音量和背景音乐, 中途退出时选择退出原因, 全部完成后进入结束页
 */
public class Video01Activity extends BaseActivity implements Video01View {
    /**
     * Extra key for the serialized PlanReformer read in initLayout; the week and customized-id
     * extras are read only when the finish page is opened.
     */
    public static final String INTENT_TRAIN_MODEL = "train.model";
    public static final String INTENT_WEEK_NUM = "week.num";
    public static final String INTENT_CUSTOMIZED_ID = "base.customized.id";
    /**
     * Tracks the orientation requested through the page-type callback; opening the preview passes
     * 0 when it is set and 1 otherwise.
     */
    public boolean mIsLand;
    public Video01Presenter video01Presenter;
    public PlanReformer planReformer;
    public RecyclerView recyclerView;
    private SptVideoPlayerPresenter videoPlayerPresenter;
    private String existCause;
    private Dialog volumeDialog;
    /**
     * Index read later by the posted scroll runnable, so it must be set before the post.
     */
    private int scrollPosition;
    private Video01Adapter video01Adapter;
    private View playerLayout, bottomLayout;
    private TextView countDownText, actionName, actionTime, lastBtn, nextBtn;
    private ProgressBar trainProgress;
    /**
     * Stage timers started by delay, countDown and runAction are held here so stopStage can cancel
     * them; the 500 ms timer in getDataSuccess is not.
     */
    private Subscription stageSubscription;

    /**
     * These static accessors let the separate Video01Activity$ listener and subscriber classes in
     * this package reach private state.
     */
    static SptVideoPlayerPresenter videoPlayerPresenter(Video01Activity activity) {
        return activity.videoPlayerPresenter;
    }

    static String setExistCause(Video01Activity activity, String existCause) {
        activity.existCause = existCause;
        return existCause;
    }

    static void exitTrain(Video01Activity activity) {
        activity.exitTrain();
    }

    static Dialog setVolumeDialog(Video01Activity activity, Dialog dialog) {
        activity.volumeDialog = dialog;
        return dialog;
    }

    static int scrollPosition(Video01Activity activity) {
        return activity.scrollPosition;
    }

    static Video01Adapter video01Adapter(Video01Activity activity) {
        return activity.video01Adapter;
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video01);
        dialog = new DialogManager();
        playerLayout = findViewById(R.id.video_player_layout);
        bottomLayout = findViewById(R.id.video01_bottom_layout);
        countDownText = (TextView) findViewById(R.id.count_down_text);
        actionName = (TextView) findViewById(R.id.action_name);
        actionTime = (TextView) findViewById(R.id.action_time);
        lastBtn = (TextView) findViewById(R.id.last_btn);
        nextBtn = (TextView) findViewById(R.id.next_btn);
        trainProgress = (ProgressBar) findViewById(R.id.train_progress);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        for (int id : new int[]{R.id.close_btn, R.id.volume_btn, R.id.last_btn, R.id.next_btn, R.id.video_view}) {
            findViewById(id).setOnClickListener(new FitAction(this));
        }
        // Registered here and unregistered in onDestroy; the @Subscribe handlers below depend on
        // it.
        EventBus.getDefault().register(this);
        planReformer = (PlanReformer) getIntent().getSerializableExtra(INTENT_TRAIN_MODEL);
        video01Presenter = new Video01Presenter();
        video01Presenter.setVideo01Presenter(this);
        //页面被回收后重建时接着之前的训练
        if (savedInstanceState != null) {
            // The two-argument initData is used when the activity is recreated with saved state,
            // which onSaveInstanceState also writes to preferences.
            video01Presenter.initData(planReformer, this);
        } else {
            video01Presenter.initData(planReformer);
        }
    }

    @Override
    public <T> void getDataSuccess(T data) {
        TrainingReformer trainingReformer = (TrainingReformer) data;
        // A null result retries with the one-argument initData instead of failing.
        if (trainingReformer == null) {
            video01Presenter.initData(planReformer);
            return;
        }
        // startDate is filled only when it is empty, so an existing start date is kept.
        if (StringUtils.isNull(planReformer.startDate)) planReformer.startDate = DateUtils.getCurDate();
        videoPlayerPresenter = new SptVideoPlayerPresenter(this, playerLayout, trainingReformer);
        videoPlayerPresenter.setVideoPlayCallback(new Video01Activity$PageTypeSwitchCallback(this));
        video01Adapter = new Video01Adapter(this, trainingReformer.actionModels, trainingReformer.stageArr, new Video01Activity$ActionItemViewType(this));
        recyclerView.setAdapter(video01Adapter);
        // The maximum is the progress value at index actionModels.size(), one past the last
        // action, which matches how progress is set from getCurrentProgress(curIndex) plus elapsed
        // seconds.
        trainProgress.setMax(video01Presenter.getCurrentProgress(trainingReformer.actionModels.size()));
        BgMusicMediaPlayerHelper.getInstance().setDataSource(trainingReformer.currentBgUrl);
        // Stage 7 is the ready countdown. In that state the ending tips are fetched, and after 500
        // ms the UI is sent to position 0 rather than curIndex.
        if (trainingReformer.currentPlayStage == 7) {
            video01Presenter.getEndingTipsAction();
            Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Video01Activity$InitialPositionSubscriber(this));
        } else {
            turnPositionChangeUI(trainingReformer.curIndex);
        }
    }

    @Override
    public <T> void getDataFail(T data) {
        ToastUtils.makeToast(this, String.valueOf(data));
        finish();
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.close_btn) {
            video01Presenter.showCloseDialog();
        } else if (id == R.id.volume_btn) {
            video01Presenter.showVolumeDialog();
        } else if (id == R.id.last_btn) {
            video01Presenter.last();
        } else if (id == R.id.next_btn) {
            video01Presenter.next();
        } else if (id == R.id.video_view && videoPlayerPresenter != null) {
            if (videoPlayerPresenter.isPaused()) {
                videoPlayerResume();
            } else {
                videoPlayerPause();
            }
        }
    }

    /**
     * 跳到第position个动作; 超出最后一个时训练结束
     */
    @Override
    public void turnPositionChangeUI(int position) {
        // Negative positions and calls made before data loads are ignored. The running stage is
        // stopped first so its completion cannot fire for the old action.
        if (position < 0 || videoPlayerPresenter == null) return;
        stopStage();
        // Positions at or past the count skip the highlight and scroll, but still reach the
        // presenter's trainToPosition below.
        if (position < video01Adapter.getCount()) {
            video01Adapter.selectedIndex = position;
            scrollPosition = position;
            // Posted so the scroll runs later on the view's message queue, after selectedIndex and
            // scrollPosition are set.
            recyclerView.post(new Video01Activity$ScrollToPositionRunnable(this));
        }
        video01Presenter.trainToPosition(position, videoPlayerPresenter);
    }

    @Override
    public void trainToPosition(TrainingReformer trainingReformer) {
        // Stage 6 is the finish stage, so the per-action reset and labels are skipped there.
        // Otherwise trainDuration is cleared so runAction starts counting from zero.
        if (trainingReformer.currentPlayStage != 6) {
            ActionModel actionModel = trainingReformer.currentActionModel;
            actionModel.trainDuration = "";
            trainingReformer.curTimeCount = -1;
            trainingReformer.curActNum = 0;
            actionName.setText(actionModel.actionName);
            actionTime.setText(video01Presenter.getActionTimeStr(this, "0"));
            // Last is hidden on the first action and next on the final one. With 5 actions, index
            // 4 hides next because 4 < 4 fails.
            lastBtn.setVisibility(trainingReformer.curIndex > 0 ? View.VISIBLE : View.INVISIBLE);
            nextBtn.setVisibility(trainingReformer.curIndex < trainingReformer.actionModels.size() - 1 ? View.VISIBLE : View.INVISIBLE);
            trainProgress.setProgress(video01Presenter.getCurrentProgress(trainingReformer.curIndex));
            if (videoPlayerPresenter.isLandscape() && SharePreferenceUtils3.getMuscleIsOpen(this)) {
                videoPlayerPresenter.showMuscleUI(true);
            }
        }
        // Before training has started, stage 7 runs the countdown. Its completion subscriber calls
        // playAction, which comes back into this method.
        if (!videoPlayerPresenter.isTrainStarted()) {
            //第一次进入先倒数准备
            video01Presenter.doStage(7);
            return;
        }
        if (!StringUtils.isNull(trainingReformer.actionNetVideoUrl)) {
            // The local file is used when it exists; whether any video plays depends only on the
            // net URL being set.
            videoPlayerPresenter.playVideo(new File(trainingReformer.actionLocalVideoUrl).exists() ? trainingReformer.actionLocalVideoUrl : trainingReformer.actionNetVideoUrl);
        }
        // Background music resumes only while playback is not paused.
        if (!videoPlayerPresenter.isPaused()) BgMusicMediaPlayerHelper.getInstance().resume();
        video01Presenter.doStage();
    }

    /**
     * 准备倒数结束后开始播放当前动作
     */
    public void playAction() {
        video01Presenter.initAction();
        trainToPosition(video01Presenter.getTrainingReformer());
    }

    @Override
    public void doStage(TrainingReformer trainingReformer) {
        // Any running stage timer is cancelled and the overlay text hidden before the new stage
        // starts, so two stages never tick together.
        stopStage();
        countDownText.setVisibility(View.GONE);
        // The subscribers chain stages 9 to 8 to 0 to 1 to 2 to 3 to 4. Stages 4 and 5 call
        // actionFinish and move to curIndex + 1, and stage 7 resumes through playAction. Stage
        // numbers not listed start nothing.
        switch (trainingReformer.currentPlayStage) {
            case 7:
                countDown(new Video01Activity$ResumeCountDownSubscriber(this));
                break;
            case 0:
                showCountText(trainingReformer.currentActionModel.actionName);
                delay(2000, new Video01Activity$ActionNameDelaySubscriber(this));
                break;
            case 1:
                countDown(new Video01Activity$CountDownSubscriber(this));
                break;
            case 2:
                showCountText(getString(R.string.video01_start));
                delay(1000, new Video01Activity$StartTextDelaySubscriber(this));
                break;
            case 3:
                runAction(trainingReformer, new Video01Activity$RunActionSubscriber(this));
                break;
            case 4:
                delay(500, new Video01Activity$ActionEndDelaySubscriber(this, trainingReformer));
                break;
            case 5:
                runAction(trainingReformer, new Video01Activity$RunActionFinishSubscriber(this, trainingReformer));
                break;
            case 6:
                delay(500, new Video01Activity$TrainFinishDelaySubscriber(this, trainingReformer));
                break;
            case 8:
                delay(1000, new Video01Activity$RestartStageDelaySubscriber(this));
                break;
            case 9:
                showCountText(trainingReformer.currentStageModel.stageName);
                delay(2000, new Video01Activity$StageNameDelaySubscriber(this));
                break;
        }
    }

    private void showCountText(String text) {
        countDownText.setText(text);
        countDownText.setVisibility(View.VISIBLE);
    }

    private void delay(long millis, Subscriber<Object> next) {
        // Emits a single tick after millis on the main thread and then completes into next.
        stageSubscription = Observable.timer(millis, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(next);
    }

    /**
     * 3、2、1倒数, 每秒一次报数
     */
    private void countDown(Subscriber<Object> next) {
        // Ticks 0 to 3 arrive one second apart, starting at once. Ticks 0, 1 and 2 show and voice
        // 3, 2 and 1, while tick 3 shows nothing, so next completes one second after 1 appears.
        stageSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).take(4).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (aLong > 2) return;
                        showCountText(String.valueOf(3 - aLong));
                        videoPlayerPresenter.playCount(NumberOffAudioUtils3.getNumAudio((int) (3 - aLong)));
                    }
                }).subscribe(next);
    }

    /**
     * 计时动作和休息每秒一次, 计次动作每做一次一次; 从已完成的次数接着计
     */
    private void runAction(final TrainingReformer trainingReformer, Subscriber<Object> next) {
        final ActionModel actionModel = trainingReformer.currentActionModel;
        final int total = StringUtils.string2Int(actionModel.actionDuration);
        final int done = StringUtils.string2Int(actionModel.trainDuration);
        // Timed actions tick every second. Counted actions tick once per oneTimeActionTime ms,
        // falling back to 1000 when that value is not positive.
        long period = actionModel.isSecond() || trainingReformer.oneTimeActionTime <= 0 ? 1000 : (long) trainingReformer.oneTimeActionTime;
        // Only the remaining ticks run: an actionDuration of 10 with a trainDuration of 4 gives 6
        // ticks, counting 5 through 10. A remainder of zero or less becomes take(0), which
        // completes at once.
        stageSubscription = Observable.interval(period, TimeUnit.MILLISECONDS).take(Math.max(total - done, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        countAction(trainingReformer, done + aLong.intValue() + 1, total);
                    }
                }).subscribe(next);
    }

    private void countAction(TrainingReformer trainingReformer, int count, int total) {
        ActionModel actionModel = trainingReformer.currentActionModel;
        // trainDuration is the point runAction resumes from after a pause; trainToPosition clears
        // it.
        actionModel.trainDuration = String.valueOf(count);
        actionTime.setText(video01Presenter.getActionTimeStr(this, actionModel.trainDuration));
        float seconds;
        if (actionModel.isSecond()) {
            seconds = count;
            // For timed actions, curTimeCount is the number of seconds left, so a 30-second total
            // at count 12 leaves 18.
            trainingReformer.curTimeCount = total - count;
            if (!actionModel.isRest()) video01Presenter.playActionGuideSoundSecond(videoPlayerPresenter, count);
        } else {
            // For counted actions, the elapsed seconds are count times the per-rep time, so 5 reps
            // at 2000 ms give 10.
            seconds = count * (trainingReformer.oneTimeActionTime > 0 ? trainingReformer.oneTimeActionTime : 1000) / 1000;
            trainingReformer.curActNum = count;
            trainingReformer.curTimeCount = trainingReformer.actTotTime - count * trainingReformer.oneTimeActionTime;
            videoPlayerPresenter.playCount(NumberOffAudioUtils3.getNumAudio(count));
            video01Presenter.playActionGuideSoundCount(videoPlayerPresenter);
        }
        actionModel.duration = String.valueOf(seconds);
        // Progress is the start value of the current action plus the whole elapsed seconds.
        trainProgress.setProgress(video01Presenter.getCurrentProgress(trainingReformer.curIndex) + (int) seconds);
        // Rest entries stop here, without the ending count or the progress sounds.
        if (actionModel.isRest()) return;
        final int endingTime = actionModel.endingTime;
        video01Presenter.playEndingCount(new Callback<String>() {
            @Override
            public void callback(String audioPath) {
                // A null path falls back to the ending-count audio for this action's endingTime.
                videoPlayerPresenter.playCount(audioPath != null ? audioPath : NumberOffAudioUtils3.getEndingTimeAudioCount(endingTime));
            }
        });
        video01Presenter.playProgressSound(this, trainingReformer, new Callback<String>() {
            @Override
            public void callback(String audioPath) {
                videoPlayerPresenter.playCount(audioPath);
            }
        });
    }

    private void stopStage() {
        // Nulling the reference makes repeated calls do nothing.
        if (stageSubscription != null) {
            stageSubscription.unsubscribe();
            stageSubscription = null;
        }
    }

    /**
     * 暂停训练: 视频、总时长、当前阶段和背景音乐
     */
    public void videoPlayerPause() {
        // Returns early when there is no player yet or it is already paused. Otherwise it cancels
        // the stage timer, which halts the chain where it is.
        if (videoPlayerPresenter == null || videoPlayerPresenter.isPaused()) return;
        stopStage();
        videoPlayerPresenter.showOrHideController();
        BgMusicMediaPlayerHelper.getInstance().pause();
    }

    public void videoPlayerResume() {
        if (videoPlayerPresenter == null || !videoPlayerPresenter.isPaused()) return;
        videoPlayerPresenter.showOrHideController();
        if (videoPlayerPresenter.isTrainStarted()) BgMusicMediaPlayerHelper.getInstance().resume();
        // Because runAction reads trainDuration whenever it starts, a counting stage that is
        // started again continues from the last count.
        video01Presenter.doStage();
    }

    @Override
    public void showVolumeDialog() {
        // This flag stops onResume from restarting playback behind the dialog; the dismiss
        // listener clears it.
        video01Presenter.getTrainingReformer().isDialogShowing = true;
        videoPlayerPause();
        volumeDialog = new Dialog(this);
        volumeDialog.setContentView(R.layout.video01_volume_dialog);
        SeekBar countSeekBar = (SeekBar) volumeDialog.findViewById(R.id.count_volume_seekbar);
        // Volumes are stored as fractions of MAX_VOLUME_VALUE, so the seek bars show them scaled
        // up.
        countSeekBar.setProgress((int) (videoPlayerPresenter.getCountVolume() * Constant.MAX_VOLUME_VALUE));
        countSeekBar.setOnSeekBarChangeListener(new Video01Activity$CountVolumeSeekBarListener(this));
        SeekBar actionSeekBar = (SeekBar) volumeDialog.findViewById(R.id.action_volume_seekbar);
        actionSeekBar.setProgress((int) (videoPlayerPresenter.getVolume() * Constant.MAX_VOLUME_VALUE));
        actionSeekBar.setOnSeekBarChangeListener(new Video01Activity$ActionVolumeSeekBarListener(this));
        CompoundButton musicSwitch = (CompoundButton) volumeDialog.findViewById(R.id.bg_music_switch);
        musicSwitch.setChecked(BgMusicMediaPlayerHelper.getInstance().isShouldPlay());
        musicSwitch.setOnCheckedChangeListener(new Video01Activity$MusicSwitchCheckedListener(this));
        volumeDialog.findViewById(R.id.reset_volume).setOnClickListener(new Video01Activity$ResetVolumeClickListener(this));
        final TextView musicName = (TextView) volumeDialog.findViewById(R.id.bg_music_name);
        musicName.setText(video01Presenter.getTrainingReformer().currentBgMShowName);
        musicName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseBgMusic(musicName);
            }
        });
        volumeDialog.setOnDismissListener(new Video01Activity$VolumeDialogDismissListener(this));
        volumeDialog.show();
    }

    /**
     * 第一项为课程默认的背景音乐, 其后为本地下载的音乐
     */
    private void chooseBgMusic(final TextView musicName) {
        final TrainingReformer trainingReformer = video01Presenter.getTrainingReformer();
        ArrayList<String> names = new ArrayList<>();
        names.add(trainingReformer.defaultBgMName);
        for (File file : trainingReformer.bgMusicList) {
            names.add(FileUtils.convertBgMusicName(file.getName()));
        }
        dialog.createDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(DialogInterface dialogInterface, int which) {
                // The list starts with the default, so which 0 becomes -1 (default music) and
                // which 1 selects bgMusicList index 0.
                new Video01Activity$BgMusicSelectCallback(Video01Activity.this).callback(which - 1);
                musicName.setText(trainingReformer.currentBgMShowName);
                // The player source is switched right after the callback has updated currentBgUrl.
                BgMusicMediaPlayerHelper.getInstance().setDataSource(trainingReformer.currentBgUrl);
            }
        }, this, names.toArray(new String[0]));
    }

    @Override
    public void showCloseDialog() {
        video01Presenter.getTrainingReformer().isDialogShowing = true;
        videoPlayerPause();
        // The listener either resumes playback or stores the cause and calls exitTrain.
        ExistCauseUtils.showExistCauseDialog(this, new Video01Activity$ExistCauseClickListener(this));
    }

    /**
     * 选择退出原因后结束训练, 不进入结束页
     */
    private void exitTrain() {
        FitAction.temporaryPCB("exitTrainCause", existCause);
        finish();
    }

    /**
     * 训练完成: 各动作的用时写回课程, 带着训练时长和消耗进入结束页
     */
    public void jump2Find06TrainFinish(TrainFinishEvent trainFinishEvent) {
        ArrayList<StageModel> stageArray = planReformer._individualInfo.stageArray;
        // Each stage's action list is rebuilt from the trained models and filled by
        // actionGroupIndex, which must be a valid index into stageArray.
        for (StageModel stageModel : stageArray) {
            stageModel.actionArray = new ArrayList<>();
        }
        for (ActionModel actionModel : trainFinishEvent.actionModels) {
            stageArray.get(actionModel.actionGroupIndex).actionArray.add(actionModel);
        }
        // totalTime is narrowed to int here.
        planReformer.costTime = (int) trainFinishEvent.totalTime;
        planReformer.costCalorie = StringUtils.string2Int(planReformer._individualInfo.kaluri);
        planReformer.weekInfo = getIntent().getStringExtra(INTENT_WEEK_NUM);
        planReformer._customDetailId = getIntent().getStringExtra(INTENT_CUSTOMIZED_ID);
        VideoEntrance.jumpVideo02FinishActivity(this, planReformer, 0, planReformer.weekInfo, planReformer._customDetailId, video01Presenter.isOverOneThirdOfTime());
        finish();
    }

    @Override
    public void setPageType(EnumConstant.PageType pageType, TrainingReformer trainingReformer) {
        boolean isLand = pageType == EnumConstant.PageType.LANDSCAPE;
        bottomLayout.setVisibility(isLand ? View.GONE : View.VISIBLE);
        // Portrait gives the player a fixed 220 dp height; landscape fills the screen and hides
        // the bottom panel.
        playerLayout.getLayoutParams().height = isLand ? ViewGroup.LayoutParams.MATCH_PARENT : CompDeviceInfoUtils.convertOfDip(this, 220);
        playerLayout.requestLayout();
        if (!isLand) {
            videoPlayerPresenter.hideMuscleLinear(0L);
        } else if (SharePreferenceUtils3.getMuscleIsOpen(this)) {
            videoPlayerPresenter.showMuscleUI(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes before data loads are ignored because the player presenter does not
        // exist yet.
        if (videoPlayerPresenter != null) {
            video01Presenter.setPageType(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? EnumConstant.PageType.LANDSCAPE : EnumConstant.PageType.PORTRAIT);
        }
    }

    @Subscribe
    public void onVideoPreviewEvent(VideoPreviewEvent event) {
        videoPlayerPause();
        // 0 is passed for landscape and 1 for portrait, following mIsLand.
        FitJumpImpl.getInstance().findJumpFind07TrainPreviewActivity(this, mIsLand ? 0 : 1, planReformer, event.actionModel);
    }

    @Subscribe
    public void onVideoTurnToPositionEvent(VideoTurnToPositionEvent event) {
        turnPositionChangeUI(event.position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming is skipped while a dialog is open, so playback stays paused until that dialog's
        // listener resumes it.
        if (video01Presenter.getTrainingReformer() != null && !video01Presenter.getTrainingReformer().isDialogShowing) {
            videoPlayerResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayerPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once data has loaded, back opens the exit dialog; before that, it keeps the default
        // behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && video01Presenter.getTrainingReformer() != null) {
            video01Presenter.showCloseDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (video01Presenter.getTrainingReformer() != null) {
            // Training state is written to preferences so a recreated activity can continue from
            // it.
            SharePreferenceUtils3.putTrainDataBeKilled(this, video01Presenter.getTrainingReformer());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopStage();
        if (videoPlayerPresenter != null) videoPlayerPresenter.release();
        // The shared music helper is torn down along with the player.
        BgMusicMediaPlayerHelper.getInstance().destroy();
    }
}
