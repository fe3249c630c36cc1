/*
 * Drives the training screen's extras on top of the base player. It keeps a per-second counter of
 * total training time that follows pause and resume, plus a count sound and a guide-audio player
 * with separate volumes. It also shows a muscle-image panel that can hide itself after a delay.
 * The counter writes straight into the shared TrainingReformer.totTimeCount, so whoever holds that
 * reformer sees the running total. The guide player is recreated for every clip and released
 * before the next, while the count Sound lives as long as the presenter. release() stops the
 * timer, clears pending hides and frees both audio sources when the screen goes away.
 */
package com.lorvelix.fit.fitmoudle3.video.presenter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.sound.SoundInterface;
import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.fitmoudle3.video.common.NumberOffAudioUtils3;
import com.lorvelix.fit.fitmoudle3.video.common.event.VideoPreviewEvent;
import com.lorvelix.fit.fitmoudle3.video.datatransform.reformer.TrainingReformer;
import com.lorvelix.fit.fitmoudle3.video.utils.SharePreferenceUtils3;
import com.lorvelix.fit.supportlib.sound.Sound;
import com.lorvelix.fit.videopresenter.AndroidPlay;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 训练页的播放器: 训练总时长, 报数(计数音量)和动作指导语音(指导音量), 横屏时的动作详情入口和肌肉图
 */
public class SptVideoPlayerPresenter extends BaseSptVideoPlayerPresenter implements SoundInterface {
    public static final String GUIDE_PREVIEW_AUDIO = "Sounds/guide.wav";
    public View videoPlayerPreview;
    public LinearLayout muscle_linear;
    private ImageView muscleImg;
    private TextView totalTrainTime;
    private TrainingReformer trainingReformer;
    private Subscription totalTrainTimeSubscription;
    private boolean isTrainStarted;
    private Sound countSound;
    /**
     * Stored so getCountVolume can read back what setCountVolume last applied.
     */
    private float countVolume = Constant.DEFAULT_VOLUME_VALUE;
    /**
     * Stored because guidePlayer is recreated per clip, and each new player is given this volume
     * before it prepares.
     */
    private float actionVolume = Constant.DEFAULT_VOLUME_VALUE;
    private AndroidPlay guidePlayer;
    /**
     * Used only for the muscle panel's hide, and it is cleared of all callbacks before each post,
     * so at most one hide is pending.
     */
    private Handler handler = new Handler();

    public SptVideoPlayerPresenter(Context context, View view, final TrainingReformer trainingReformer) {
        super(context, view);
        this.trainingReformer = trainingReformer;
        totalTrainTime = (TextView) view.findViewById(R.id.total_train_time);
        // Shows the reformer's current total at once, so a nonzero starting count is visible
        // before the first tick.
        totalTrainTime.setText(StringUtils.timeInt2Str(trainingReformer.totTimeCount));
        muscle_linear = (LinearLayout) view.findViewById(R.id.muscle_linear);
        muscleImg = (ImageView) view.findViewById(R.id.muscle_img);
        muscle_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收起后不再自动展开
                SharePreferenceUtils3.putMuscleIsOpen(SptVideoPlayerPresenter.this.context, false);
                // Hiding goes through the handler with no delay, which also cancels any pending
                // auto-hide.
                hideMuscleLinear(0L);
            }
        });
        videoPlayerPreview = view.findViewById(R.id.video_player_preview);
        videoPlayerPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current action at click time, so the preview follows whichever action
                // is active then.
                EventBus.getDefault().post(new VideoPreviewEvent(trainingReformer.currentActionModel));
            }
        });
        countSound = new Sound(context, EnumConstant.VolumeType.COUNT_VOLUME);
        // The Sound starts at the default count volume; later changes go through setCountVolume.
        countSound.setVolume(countVolume);
    }

    /**
     * 训练开始后每秒累计训练总时长
     */
    public void totalTrainTimeSubscriptionStart() {
        // The flag is set before the guard, so showOrHideController can restart timing after a
        // pause even if a subscription already existed.
        isTrainStarted = true;
        // Prevents a second interval, which would add two seconds per real second.
        if (totalTrainTimeSubscription != null) return;
        // The interval first fires one second after subscribing, and each tick adds 1 to
        // totTimeCount on the main thread. For example, 59 becomes 60 and the label is redrawn.
        totalTrainTimeSubscription = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        trainingReformer.totTimeCount++;
                        totalTrainTime.setText(StringUtils.timeInt2Str(trainingReformer.totTimeCount));
                    }
                });
    }

    public void totalTrainTimeSubscriptionStop() {
        if (totalTrainTimeSubscription != null) {
            totalTrainTimeSubscription.unsubscribe();
            // Nulled so the next start call is not blocked by its guard.
            totalTrainTimeSubscription = null;
        }
    }

    /**
     * 训练总时长(秒)
     */
    public long getTotalTimeStartTime() {
        return trainingReformer.totTimeCount;
    }

    public boolean isTrainStarted() {
        return isTrainStarted;
    }

    /**
     * 暂停时训练总时长也暂停
     */
    @Override
    public void showOrHideController() {
        super.showOrHideController();
        // Pausing freezes the counter. Resuming restarts it only if training had begun, so
        // toggling the controller before the start does not begin timing.
        if (isPaused()) {
            totalTrainTimeSubscriptionStop();
        } else if (isTrainStarted) {
            totalTrainTimeSubscriptionStart();
        }
    }

    /**
     * 报数、倒数、激励语音
     */
    public void playCount(String audioPath) {
        // Plays through countSound, so it uses the count volume, not the guide volume.
        countSound.soundPlayAssetVoice(audioPath);
    }

    public float getCountVolume() {
        return countVolume;
    }

    public void setCountVolume(float volume) {
        countVolume = volume;
        countSound.setVolume(volume);
    }

    public void setActionVolume(float volume) {
        actionVolume = volume;
        // Applies at once to a clip that is playing; clips started later pick up actionVolume when
        // created.
        if (guidePlayer != null) guidePlayer.setVolume(volume, volume);
    }

    public void playCountVolumePreview() {
        // Plays the audio for the number 1 so the user hears the current count volume.
        playCount(NumberOffAudioUtils3.getNumAudio(1));
    }

    public void playActionGuideVolumePreview() {
        // A do-nothing listener is still passed because playGuideAudio calls it on failure.
        playGuideAudio(GUIDE_PREVIEW_AUDIO, new FitMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(FitMediaPlayer mp) {
            }
        });
    }

    @Override
    public float getVolume() {
        // Reports the guide volume, not the count volume.
        return actionVolume;
    }

    /**
     * 播放assets中的指导语音; 文件打不开时当作已播完
     */
    @Override
    public void playGuideAudio(String audioPath, final FitMediaPlayer.OnCompletionListener listener) {
        // Any earlier clip is released first, so only one guide clip plays at a time.
        releaseGuidePlayer();
        guidePlayer = new AndroidPlay();
        guidePlayer.setVolume(actionVolume, actionVolume);
        guidePlayer.setOnPreparedListener(new FitMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(FitMediaPlayer mp) {
                // Playback starts only once asynchronous preparation finishes.
                mp.start();
            }
        });
        guidePlayer.setOnCompletionListener(listener);
        try {
            AssetFileDescriptor afd = context.getAssets().openFd(audioPath);
            guidePlayer.setDataSource(afd);
            // The descriptor is closed right after it is handed to the player, before preparation
            // begins.
            afd.close();
            guidePlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(e);
            // A missing or unreadable file counts as finished. The listener is called
            // synchronously, so the caller's flow moves on without waiting.
            listener.onCompletion(guidePlayer);
        }
    }

    private void releaseGuidePlayer() {
        if (guidePlayer != null) {
            guidePlayer.release();
            guidePlayer = null;
        }
    }

    public boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 显示当前动作的肌肉图, autoHide时3秒后收起
     */
    public void showMuscleUI(boolean autoHide) {
        // Cancels any pending hide first so an earlier timer cannot collapse the panel just shown.
        // This also happens when the method returns early.
        handler.removeCallbacksAndMessages(null);
        // With no current action or no image URL, the panel is left as it is.
        if (trainingReformer.currentActionModel == null || StringUtils.isNull(trainingReformer.currentActionModel.muscleImage)) return;
        GlideUtils.loadImgByDefault(trainingReformer.currentActionModel.muscleImage, muscleImg);
        muscle_linear.setVisibility(View.VISIBLE);
        // With autoHide, the panel collapses after 3000 ms unless another show or hide replaces
        // the timer.
        if (autoHide) hideMuscleLinear(3000L);
    }

    public void hideMuscleLinear(long delayMillis) {
        // Replaces any pending hide, so only the most recent delay counts; even a 0 ms delay runs
        // on a later loop turn.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                muscle_linear.setVisibility(View.GONE);
            }
        }, delayMillis);
    }

    @Override
    public void release() {
        // Stopping the timer and clearing the handler first keeps callbacks from touching views
        // after release; then both audio sources are freed.
        super.release();
        totalTrainTimeSubscriptionStop();
        handler.removeCallbacksAndMessages(null);
        releaseGuidePlayer();
        countSound.soundRelease();
    }
}
