/*
 * Keeps one shared looping background music player for the training. Music plays only when three
 * conditions hold together: the player is prepared, training is resumed and the music switch is
 * on. onPrepared, resume and setShouldPlay each check all three, so whichever of them comes last
 * starts the music. pause and a switch turned off only pause the player, while destroy releases
 * it.
 */
package com.lorvelix.fit.fitmoudle3.video.presenter;

import android.media.MediaPlayer;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;

/**
 * 训练的背景音乐, 全局一个播放器, 循环播放; 准备好且需要播放时才开始
 */
public class BgMusicMediaPlayerHelper implements MediaPlayer.OnPreparedListener {
    private static BgMusicMediaPlayerHelper instance;
    private MediaPlayer bgMusicPlayer;
    private boolean isPrepared;
    private boolean isResumed;//训练进行中
    private boolean shouldPlay = true;//背景音乐开关

    public static BgMusicMediaPlayerHelper getInstance() {
        if (instance == null) {
            instance = new BgMusicMediaPlayerHelper();
        }
        return instance;
    }

    /**
     * 换一首音乐, 保持当前的播放状态
     */
    public void setDataSource(String url) {
        // The old player is released first while isResumed and shouldPlay are kept, so the new
        // track starts on prepare if training is already running.
        destroy();
        // A url rejected by isNull leaves no player, so music stays silent until another source is
        // set.
        if (StringUtils.isNull(url)) return;
        try {
            bgMusicPlayer = new MediaPlayer();
            bgMusicPlayer.setOnPreparedListener(this);
            bgMusicPlayer.setLooping(true);
            bgMusicPlayer.setDataSource(url);
            bgMusicPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        if (isResumed && shouldPlay) mp.start();
    }

    public boolean isShouldPlay() {
        return shouldPlay;
    }

    public void setShouldPlay(boolean shouldPlay) {
        this.shouldPlay = shouldPlay;
        if (shouldPlay) {
            resume();
        } else if (bgMusicPlayer != null && isPrepared && bgMusicPlayer.isPlaying()) {
            bgMusicPlayer.pause();
        }
    }

    public void resume() {
        isResumed = true;
        // The isPrepared check keeps start from running while prepareAsync is still pending;
        // onPrepared starts the music later instead.
        if (bgMusicPlayer != null && isPrepared && shouldPlay && !bgMusicPlayer.isPlaying()) {
            bgMusicPlayer.start();
        }
    }

    public void pause() {
        isResumed = false;
        if (bgMusicPlayer != null && isPrepared && bgMusicPlayer.isPlaying()) {
            bgMusicPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return bgMusicPlayer != null && isPrepared && bgMusicPlayer.isPlaying();
    }

    public void destroy() {
        if (bgMusicPlayer != null) {
            bgMusicPlayer.release();
            bgMusicPlayer = null;
        }
        isPrepared = false;
    }
}
