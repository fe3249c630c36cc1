/*
 * Declares playback controls (start, pause, and seekTo with an int msec position) plus three
 * nested callback interfaces, each of which is handed the player instance it reports on.
 */
package com.lorvelix.fit.common.interfaces.video;

/**
 * 播放器
 */
public interface FitMediaPlayer {

    void start();

    void pause();

    void seekTo(int msec);

    interface OnPreparedListener {
        void onPrepared(FitMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(FitMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(FitMediaPlayer mp, int what, int extra);
    }
}
