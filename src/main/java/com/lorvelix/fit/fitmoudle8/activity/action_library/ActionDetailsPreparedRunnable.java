/*
 * Hides the activity's cover view and loading icon after playback starts, reaching the activity
 * through the listener that posted it.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.view.View;

class ActionDetailsPreparedRunnable implements Runnable {
    final ActionDetailsPreparedListener listener;

    ActionDetailsPreparedRunnable(ActionDetailsPreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Each view is null-checked on its own, so a missing one is skipped without an exception.
        if (this.listener.activity.v_blind_flange != null) {
            this.listener.activity.v_blind_flange.setVisibility(View.GONE);
        }
        if (this.listener.activity.loader_icon != null) {
            this.listener.activity.loader_icon.setVisibility(View.GONE);
        }
    }
}
