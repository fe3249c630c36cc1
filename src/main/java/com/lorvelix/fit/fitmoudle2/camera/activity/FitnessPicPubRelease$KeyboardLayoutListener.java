/*
 * Sets img_layout's height to 0 while the soft keyboard is up, and to 28% of the screen height
 * otherwise. This runs on each global layout of the activity.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.view.ViewTreeObserver;

import com.lorvelix.fit.common.BaseApplication;

class FitnessPicPubRelease$KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FitnessPicPubRelease activity;

    FitnessPicPubRelease$KeyboardLayoutListener(FitnessPicPubRelease release) {
        this.activity = release;
    }

    public void onGlobalLayout() {
        // a large height difference means the soft keyboard is shown
        if (FitnessPicPubRelease.root_layout(this.activity).getRootView().getHeight() - FitnessPicPubRelease.root_layout(this.activity).getHeight() > BaseApplication.screenHeight / 3) {
            FitnessPicPubRelease.img_layout(this.activity).getLayoutParams().height = 0;
            return;
        }
        // With a 1920-pixel-high screen, the keyboard test needs a gap above 640 pixels. Without
        // that gap the height becomes (int)(0.28 × 1920) = 537.
        FitnessPicPubRelease.img_layout(this.activity).getLayoutParams().height = (int) (0.28D * BaseApplication.screenHeight);
    }
}
