package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.onTextChangeListener;

class FitnessPicPubRelease$FeelingTextChangeListener implements FitInterfaceUtils.onTextChangeListener {
    final FitnessPicPubRelease activity;

    FitnessPicPubRelease$FeelingTextChangeListener(FitnessPicPubRelease release) {
        this.activity = release;
    }

    /**
     * Every text change makes the same saveCourseData(…, 1) call as choosing or clearing a weight.
     */
    public void onChangeResult(String text) {
        FitnessPicPubRelease.saveCourseData(this.activity, 1);
    }
}
