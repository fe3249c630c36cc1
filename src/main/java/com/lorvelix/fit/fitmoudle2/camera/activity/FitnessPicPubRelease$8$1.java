package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

class FitnessPicPubRelease$8$1 implements Runnable {
    final FitnessPicPubRelease$8 this$1;

    FitnessPicPubRelease$8$1(FitnessPicPubRelease$8 listener) {
        this.this$1 = listener;
    }

    /**
     * Posted 200 ms after a tap, after the focus changes in onTouch have been made.
     */
    public void run() {
        CompDeviceInfoUtils.openKeyboard(this.this$1.this$0, FitnessPicPubRelease.feeling_edit(this.this$1.this$0));
    }
}
