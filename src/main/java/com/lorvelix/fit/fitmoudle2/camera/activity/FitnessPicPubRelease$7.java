package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.view.ViewTreeObserver;

import com.lorvelix.fit.common.BaseApplication;

class FitnessPicPubRelease$7 implements ViewTreeObserver.OnGlobalLayoutListener {
    final FitnessPicPubRelease this$0;

    FitnessPicPubRelease$7(FitnessPicPubRelease release) {
        this.this$0 = release;
    }

    /**
     * Runs on every layout pass, so the height is set again each time the root view changes size.
     */
    public void onGlobalLayout() {
        // a large height difference means the soft keyboard is shown
        if (FitnessPicPubRelease.root_layout(this.this$0).getRootView().getHeight() - FitnessPicPubRelease.root_layout(this.this$0).getHeight() > BaseApplication.screenHeight / 3) {
            FitnessPicPubRelease.img_layout(this.this$0).getLayoutParams().height = 0;
            return;
        }
        // With no keyboard the height is 28% of the screen, e.g. about 537 px on a 1920 px screen.
        FitnessPicPubRelease.img_layout(this.this$0).getLayoutParams().height = (int) (0.28D * BaseApplication.screenHeight);
    }
}
