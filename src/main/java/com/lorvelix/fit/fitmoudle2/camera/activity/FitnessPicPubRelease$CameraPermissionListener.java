/*
 * Handles the answer to the camera permission request for FitnessPicPubRelease. Once the
 * permission is granted, it opens NewCameraActivity with the activity's photo data under
 * "course.info" and plays the page jump animation; a refusal does nothing.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.Intent;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

class FitnessPicPubRelease$CameraPermissionListener implements CompDeviceInfoUtils.applyPerListener {
    final FitnessPicPubRelease activity;

    FitnessPicPubRelease$CameraPermissionListener(FitnessPicPubRelease release) {
        this.activity = release;
    }

    public void result(boolean granted) {
        if (granted) {
            Intent intent = new Intent(this.activity, NewCameraActivity.class);
            intent.putExtra("course.info", FitnessPicPubRelease.photoData(this.activity));
            this.activity.startActivity(intent);
            AnimationUtil.pageJumpAnim(this.activity, 0);
        }
    }
}
