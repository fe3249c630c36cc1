/*
 * Extends the base player with this screen's overlay, audio-focus and buffering behaviour, and
 * with a way to start a video from a VideoOL01Reformer. initData resets the reformer's playback
 * fields, releases any previous player, rebuilds the progress timer, clears a partial cache file
 * and then calls openVideo, so it is the entry point for each new video. The info listener links
 * player buffering to the progress timer and loading view. The show and dismiss overrides fade the
 * brightness and volume overlays in and out while the touch helper reports gestures.
 */
package com.lorvelix.fit.fitmoudle11.video.widget.sptvideoplayerol;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle11.video.R;
import com.lorvelix.fit.fitmoudle11.video.manager.cachemanager.CacheManager;
import com.lorvelix.fit.fitmoudle11.video.reformer.VideoOL01Reformer;
import com.lorvelix.fit.fitmoudle11.video.utils.SharePreferenceUtils11;

import java.util.Timer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SptVideoPlayerOL extends BaseSptVideoPlayerOL {

    /**
     * Reacts only to AUDIOFOCUS_LOSS_TRANSIENT, pausing if playing; every other focus change,
     * including a permanent loss, falls to the default branch and leaves playback as it is.
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (isPlaying()) {
                        pause();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private IMediaPlayer.OnInfoListener onInfoListener;

    public SptVideoPlayerOL(@NonNull Context context) {
        super(context);
    }

    public SptVideoPlayerOL(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SptVideoPlayerOL(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SptVideoPlayerOL(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void dismissBrightnessDialog() {
        // Acting only while the overlay is VISIBLE means repeated dismiss calls, such as one on
        // every ACTION_UP, neither replay the fade nor save the brightness again.
        if (mBrightnessDialog != null && mBrightnessDialog.getVisibility() == View.VISIBLE) {
            Animation fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            mBrightnessDialog.startAnimation(fadeOutAnim);
            // Visibility is set to GONE straight after starting the fade-out, so the next show
            // call sees GONE and fades the overlay in again.
            mBrightnessDialog.setVisibility(View.GONE);
            if (getContext() instanceof Activity){
                // Saves the window's screenBrightness as the gesture left it; the window belongs
                // to an Activity, so nothing is saved for any other kind of context.
                SharePreferenceUtils11.putBrightness(getContext(), ((Activity) getContext()).getWindow().getAttributes().screenBrightness);
            }
        }
    }

    @Override
    public void dismissVolumeDialog() {
        if (mVolumeDialog != null && mVolumeDialog.getVisibility() == View.VISIBLE) {
            Animation fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            mVolumeDialog.startAnimation(fadeOutAnim);
            mVolumeDialog.setVisibility(View.GONE);
        }
    }

    @Override
    public AudioManager.OnAudioFocusChangeListener getOnAudioFocusChangeListener() {
        // Builds a listener with the same pause-on-transient-loss rule if the field has been
        // cleared, and returns the one shared instance.
        if (onAudioFocusChangeListener == null)
            onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            if (isPlaying()) {
                                pause();
                            }
                            break;

                        default:
                            break;
                    }
                }
            };
        return onAudioFocusChangeListener;
    }

    @Override
    public IMediaPlayer.OnInfoListener getOnInfoListener() {
        // Created once and cached, so every caller gets the same listener object.
        if (onInfoListener == null)
            onInfoListener = new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    // While reformer.isShareDialogShowing is true, buffering events are ignored,
                    // leaving the progress timer and loading view as they were.
                    if (!reformer.isShareDialogShowing){
                        // 701 is logged as buffering start: the progress timer stops so the bar
                        // does not advance during the stall, and the loading view appears only
                        // when getGuideVideool returns true.
                        if (what == 701) {
                            LogUtils.d("SptVideoPlayerOL->onInfo->","MEDIA_INFO_BUFFERING_START");
                            progressTimerStop();
                            if (SharePreferenceUtils11.getGuideVideool(getContext())){
                                loading();
                            }
                        } else if (what == 702) {
                            LogUtils.d("SptVideoPlayerOL->onInfo->","MEDIA_INFO_BUFFERING_END");
                            progressTimerStart();
                            loadFinish();
                        }
                    }
                    // Returning false reports that the event was not consumed.
                    return false;
                }
            };
        return onInfoListener;
    }

    /**
     * A null reformer is replaced by a new default one. Its position, play time and
     * completed/prepared flags are then zeroed before playback starts, so stale values from an
     * earlier video cannot leak into this one.
     */
    public void initData(VideoOL01Reformer reformer){
        this.reformer = reformer;
        if (this.reformer == null) {
            this.reformer = new VideoOL01Reformer();
        }
        this.reformer.currentPosition = 0;
        this.reformer.currentPlayTime = 0;
        this.reformer.isCompleted = false;
        this.reformer.isPrepared = false;
        playState = PlayState.PLAY;

        // The old player is released before openVideo creates the next one.
        releaseMediaPlayer();

        setTotalTime(this.reformer.duration);
        setProgress(0);

        // A new Timer and ProgressTimerTask are created for each video rather than reusing the
        // previous pair.
        progressTimer = new Timer();
        progressTimerTask = new ProgressTimerTask();

        // When the proxy reports the URL as not fully cached, any partly downloaded file for it is
        // deleted before opening.
        if (!CacheManager.getProxy().isCached(this.reformer.videoURL)){
            LogUtils.d("SptVideoPlayerOL->initData->","当前视频没有缓存，如果有临时文件的话删除临时文件");
            CacheManager.deleteCacheDownFile(getContext(), this.reformer.videoURL);
        }

        mNextBtnUI();
        openVideo();
    }

    @Override
    public void showBrightnessDialog(float percent) {
        if (mBrightnessDialog == null) {
            return;
        }
        // The fade-in runs only on the change from GONE, so a stream of calls during one drag
        // animates once and afterwards only updates the bar.
        if (mBrightnessDialog.getVisibility() == View.GONE) {
            mBrightnessDialog.setVisibility(View.VISIBLE);
            Animation fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            mBrightnessDialog.startAnimation(fadeInAnim);
        }
        LogUtils.d("SptVideoPlayerOL->showBrightnessDialog->screenBrightness:", String.valueOf(percent));
        // The value is a 0–1 fraction scaled to the bar's 0–100 range; 0.37 becomes 37.
        mBrightnessProgress.setProgress((int) (percent * 100));
    }

    @Override
    public void showVolumeDialog(float deltaY, int volumePercent) {
        if (mVolumeDialog == null) {
            return;
        }
        // mNextBtn is hidden while the volume overlay is visible.
        mNextBtn.setVisibility(View.GONE);
        if (mVolumeDialog.getVisibility() == View.GONE) {
            mVolumeDialog.setVisibility(View.VISIBLE);
            Animation fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
            mVolumeDialog.startAnimation(fadeInAnim);
        }

        // volumePercent arrives already clamped by the caller to 0–100 at the ends of the range.
        mVolumeProgress.setProgress(volumePercent);
        LogUtils.d("SptVideoPlayerOL->showVolumeDialog->volumePercent:", String.valueOf(volumePercent));
    }
}
