/*
 * Plays the bundled finish sound from assets. Each call creates a fresh MediaPlayer that starts
 * once prepared and releases itself on completion, so overlapping calls play independently and the
 * helper keeps no player.
 */
package com.lorvelix.fit.fitmoudle3.video.presenter;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;

/**
 * 训练完成的提示音; 每次用一个新的播放器, 播完释放, 页面关闭后也能播完
 */
public class CountMediaPlayerHelper implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public static final String FINISH_AUDIO = "Sounds/finish.wav";

    public void playFinish() {
        try {
            AssetFileDescriptor afd = BaseApplication.appliContext.getAssets().openFd(FINISH_AUDIO);
            MediaPlayer player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // setDataSource has already taken what it needs from the asset, so the descriptor can
            // be closed before preparing.
            afd.close();
            player.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
