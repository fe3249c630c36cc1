/*
 * Logs the what code of media player errors on the action details screen.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.media.MediaPlayer;

import com.lorvelix.fit.common.utils.LogUtils;

class ActionDetailsErrorListener implements MediaPlayer.OnErrorListener {
    final ActionDetailsActivity activity;

    ActionDetailsErrorListener(ActionDetailsActivity activity) {
        this.activity = activity;
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.d("ActionDetailsActivity->onError->", String.valueOf(what));
        // Returning false marks the error as unhandled, so MediaPlayer then calls its completion
        // listener.
        return false;
    }
}
