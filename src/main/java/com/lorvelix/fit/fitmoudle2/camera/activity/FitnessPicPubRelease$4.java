package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.onTextChangeListener;

class FitnessPicPubRelease$4 implements FitInterfaceUtils.onTextChangeListener {
    final FitnessPicPubRelease this$0;

    FitnessPicPubRelease$4(FitnessPicPubRelease release) {
        this.this$0 = release;
    }

    /**
     * Every text change makes the same _access$600(…, 1) call as choosing or clearing a weight.
     */
    public void onChangeResult(String text) {
        FitnessPicPubRelease._access$600(this.this$0, 1);
    }
}
