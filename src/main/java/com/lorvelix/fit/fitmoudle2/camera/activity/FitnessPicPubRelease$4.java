package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.onTextChangeListener;

class FitnessPicPubRelease$4 implements FitInterfaceUtils.onTextChangeListener {
    final FitnessPicPubRelease this$0;

    FitnessPicPubRelease$4(FitnessPicPubRelease release) {
        this.this$0 = release;
    }

    /**
     * Every text change makes the same saveCourseData(…, 1) call as choosing or clearing a weight.
     */
    public void onChangeResult(String text) {
        FitnessPicPubRelease.saveCourseData(this.this$0, 1);
    }
}
