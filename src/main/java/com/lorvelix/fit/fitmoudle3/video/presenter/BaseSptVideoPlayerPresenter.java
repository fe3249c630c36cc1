/*
 * Drives the SptVideoView found in a given layout. playVideo loads a clip or restarts the current
 * one, and onCompletion rewinds and restarts it so the action video loops. The pause icon also
 * stores the pause flag through its tag. The switch button only forwards to the callback given to
 * setVideoPlayCallback. The layout must contain video_view, pause_icon and switch_page_btn.
 */
package com.lorvelix.fit.fitmoudle3.video.presenter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.videopresenter.SptVideoView;

/**
 * 训练视频播放: 动作视频循环播放, 暂停时显示控制层; 横竖屏切换交给页面
 */
public abstract class BaseSptVideoPlayerPresenter implements FitMediaPlayer.OnPreparedListener, FitMediaPlayer.OnCompletionListener, FitMediaPlayer.OnErrorListener {

    public interface VideoPlayCallbackImpl {
        void onSwitchPageType();
    }

    /**
     * 控制层: 暂停时显示暂停图标, 其tag不为null
     */
    public static class Controller {
        public ImageView pauseIcon;
    }

    protected Context context;
    protected SptVideoView videoView;
    public Controller controller = new Controller();
    private VideoPlayCallbackImpl videoPlayCallback;
    /**
     * Url of the clip currently loaded; onError and release clear it, so the next playVideo with
     * the same url reloads the clip instead of only seeking.
     */
    private String videoUrl;

    public BaseSptVideoPlayerPresenter(Context context, View view) {
        this.context = context;
        videoView = (SptVideoView) view.findViewById(R.id.video_view);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        controller.pauseIcon = (ImageView) view.findViewById(R.id.pause_icon);
        view.findViewById(R.id.switch_page_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the click does nothing.
                if (videoPlayCallback != null) videoPlayCallback.onSwitchPageType();
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        this.videoPlayCallback = videoPlayCallback;
    }

    /**
     * 同一个视频从头播放, 否则换成新的视频
     */
    public void playVideo(String url) {
        if (StringUtils.isNull(url)) return;
        // The same url means the player already holds this source, so it only rewinds; start is
        // skipped while paused so that a replay does not override the user's pause.
        if (url.equals(videoUrl)) {
            videoView.seekTo(0);
            if (!isPaused()) videoView.start();
            return;
        }
        videoUrl = url;
        // A new source is prepared asynchronously, and onPrepared then starts it unless the
        // controller is paused.
        videoView.setVideoURI(Uri.parse(url));
    }

    public boolean isPaused() {
        // The paused state lives only in the icon's tag, so setting that tag anywhere else changes
        // what isPaused reports.
        return controller.pauseIcon.getTag() != null;
    }

    /**
     * 显示控制层时暂停, 隐藏时继续播放
     */
    public void showOrHideController() {
        if (isPaused()) {
            controller.pauseIcon.setTag(null);
            controller.pauseIcon.setVisibility(View.GONE);
            videoView.start();
        } else {
            controller.pauseIcon.setTag("pause");
            controller.pauseIcon.setVisibility(View.VISIBLE);
            videoView.pause();
        }
    }

    @Override
    public void onPrepared(FitMediaPlayer mp) {
        if (!isPaused()) mp.start();
    }

    @Override
    public void onCompletion(FitMediaPlayer mp) {
        mp.seekTo(0);
        mp.start();
    }

    @Override
    public boolean onError(FitMediaPlayer mp, int what, int extra) {
        LogUtils.d("BaseSptVideoPlayerPresenter->onError->", videoUrl + " " + what);
        videoUrl = null;
        return true;
    }

    public void release() {
        videoView.stopPlayback();
        videoUrl = null;
    }
}
