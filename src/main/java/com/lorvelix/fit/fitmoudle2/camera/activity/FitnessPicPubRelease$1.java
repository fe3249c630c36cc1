package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.Intent;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

class FitnessPicPubRelease$1 implements CompDeviceInfoUtils.applyPerListener {
    final FitnessPicPubRelease this$0;

    FitnessPicPubRelease$1(FitnessPicPubRelease release) {
        this.this$0 = release;
    }

    /**
     * The camera opens only when permission is granted. A denial does nothing, so the user stays
     * on this page.
     */
    public void result(boolean granted) {
        if (granted) {
            Intent intent = new Intent(this.this$0, NewCameraActivity.class);
            // The course info is passed on so the camera page can send it forward again.
            intent.putExtra("course.info", FitnessPicPubRelease.photoData(this.this$0));
            this.this$0.startActivity(intent);
            AnimationUtil.pageJumpAnim(this.this$0, 0);
        }
    }
}
