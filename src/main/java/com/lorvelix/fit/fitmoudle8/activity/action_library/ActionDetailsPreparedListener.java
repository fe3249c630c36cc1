/*
 * Starts playback once the media is prepared and queues hiding of the loading views.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.media.MediaPlayer;
import android.os.Handler;

class ActionDetailsPreparedListener implements MediaPlayer.OnPreparedListener {
    final ActionDetailsActivity activity;

    ActionDetailsPreparedListener(ActionDetailsActivity activity) {
        this.activity = activity;
    }

    public void onPrepared(MediaPlayer mp) {
        mp.start();
        // A zero delay still runs the hide after this callback returns, on the current thread's
        // looper.
        new Handler().postDelayed(new ActionDetailsPreparedRunnable(this), 0);
    }
}
