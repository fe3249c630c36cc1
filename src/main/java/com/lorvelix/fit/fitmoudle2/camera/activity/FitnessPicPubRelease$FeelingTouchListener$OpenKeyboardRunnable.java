/*
 * Opens the soft keyboard for feeling_edit. FeelingTouchListener posts this 200 ms after a tap,
 * once feeling_edit is focusable again and img_layout has height 0.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

class FitnessPicPubRelease$FeelingTouchListener$OpenKeyboardRunnable implements Runnable {
    final FitnessPicPubRelease$FeelingTouchListener listener;

    FitnessPicPubRelease$FeelingTouchListener$OpenKeyboardRunnable(FitnessPicPubRelease$FeelingTouchListener listener) {
        this.listener = listener;
    }

    public void run() {
        CompDeviceInfoUtils.openKeyboard(this.listener.activity, FitnessPicPubRelease.feeling_edit(this.listener.activity));
    }
}
