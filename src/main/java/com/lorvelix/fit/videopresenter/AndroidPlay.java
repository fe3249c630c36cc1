/*
 * Wraps one android.media.MediaPlayer behind the FitMediaPlayer interface. Setters and controls
 * pass straight through. Each listener setter wraps the Fit listener in a MediaPlayer listener
 * that reports this wrapper rather than the raw player. Callers must follow MediaPlayer's order:
 * data source, optional display, prepareAsync, then start after the prepared callback.
 */
package com.lorvelix.fit.videopresenter;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import com.lorvelix.fit.common.interfaces.video.FitMediaPlayer;

import java.io.IOException;

/**
 * 系统MediaPlayer实现的播放器
 */
public class AndroidPlay implements FitMediaPlayer {

    /**
     * Created with the wrapper and never replaced, so once release() runs, this object can no
     * longer play.
     */
    private final MediaPlayer player = new MediaPlayer();

    public void setDataSource(Context context, Uri uri) throws IOException {
        player.setDataSource(context, uri);
    }

    public void setDataSource(AssetFileDescriptor afd) throws IOException {
        // Passes the descriptor's offset and length so that only that asset's bytes are played,
        // not the whole underlying file.
        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        // A null listener clears the player's listener instead of wrapping null.
        player.setOnPreparedListener(listener == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                listener.onPrepared(AndroidPlay.this);
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(AndroidPlay.this);
            }
        });
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The result goes back to MediaPlayer: true marks the error as handled, while
                // false makes MediaPlayer also call the completion listener.
                return listener.onError(AndroidPlay.this, what, extra);
            }
        });
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    public void release() {
        player.release();
    }
}
