/*
 * Runnable that opens the soft keyboard on the search box of the action search screen when it
 * runs.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

class ActionSearchOpenKeyboardRunnable implements Runnable {
    final ActionSearchActivity activity;

    ActionSearchOpenKeyboardRunnable(ActionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CompDeviceInfoUtils.openKeyboard(this.activity, ActionSearchActivity.getSearchEdit(this.activity));
    }
}
