/*
 * SurfaceView that plays one video at a time through an AndroidPlay it creates on each setVideoURI
 * call. Listeners are stored first and copied onto each new player, so they must be set before
 * setVideoURI to take effect. The surface callbacks attach and detach the display as the surface
 * comes and goes, and setCurrentSize can force a fixed measured size. Every control checks for a
 * missing player, so calls before setVideoURI or after stopPlayback do nothing or report not
 * playing.
 */
package com.lorvelix.fit.videopresenter;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;
import com.lorvelix.fit.common.utils.LogUtils;

/**
 * 训练视频播放控件
 */
public class SptVideoView extends SurfaceView implements SurfaceHolder.Callback {

    // PhysicalPresenter 通过反射读取该字段设置音量
    private AndroidPlay mMediaPlayer;
    /**
     * Holds the live surface between surfaceCreated and surfaceDestroyed and is null otherwise, so
     * a player gets the display whichever happens first.
     */
    private SurfaceHolder surfaceHolder;
    private FitMediaPlayer.OnPreparedListener onPreparedListener;
    private FitMediaPlayer.OnCompletionListener onCompletionListener;
    private FitMediaPlayer.OnErrorListener onErrorListener;
    private int currentWidth;
    private int currentHeight;

    public SptVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * 按父布局的大小显示
     */
    public void setCurrentSize(int width, int height) {
        currentWidth = width;
        currentHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sizes must be positive: setCurrentSize(1080, 0) falls back to the normal measure.
        if (currentWidth > 0 && currentHeight > 0) {
            setMeasuredDimension(currentWidth, currentHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 不使用系统的控制栏
     */
    public void setMediaController(MediaController controller) {
    }

    public void setOnPreparedListener(FitMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(FitMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(FitMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setVideoURI(Uri uri) {
        // Releases any previous player first, so the view owns at most one MediaPlayer.
        stopPlayback();
        mMediaPlayer = new AndroidPlay();
        mMediaPlayer.setOnPreparedListener(onPreparedListener);
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        mMediaPlayer.setOnErrorListener(onErrorListener);
        try {
            mMediaPlayer.setDataSource(getContext(), uri);
            // If the surface does not exist yet, surfaceCreated attaches the display later.
            if (surfaceHolder != null) mMediaPlayer.setDisplay(surfaceHolder);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(e);
            // Setup failures reach the error listener with codes 1 and 0. The failed player stays
            // in the field until the next setVideoURI or stopPlayback.
            if (onErrorListener != null) onErrorListener.onError(mMediaPlayer, 1, 0);
        }
    }

    public void start() {
        if (mMediaPlayer != null) mMediaPlayer.start();
    }

    public void pause() {
        // Pausing only while playing keeps pause away from states such as Prepared, where
        // MediaPlayer rejects it.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) mMediaPlayer.pause();
    }

    public void seekTo(int msec) {
        if (mMediaPlayer != null) mMediaPlayer.seekTo(msec);
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Nulling the field makes the guards in the other controls treat the view as empty.
            mMediaPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // Only the display is detached; the player is not released and can be shown again when a
        // new surface arrives.
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(null);
    }
}
