package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.common.interfaces.presenter.video.Callback;

class FitnessPicPubRelease$3 implements Callback<Boolean> {
    final FitnessPicPubRelease this$0;

    FitnessPicPubRelease$3(FitnessPicPubRelease release) {
        this.this$0 = release;
    }

    /**
     * The result is ignored. Nothing depends on this callback finishing.
     */
    public void callback(Boolean result) {
    }
}
