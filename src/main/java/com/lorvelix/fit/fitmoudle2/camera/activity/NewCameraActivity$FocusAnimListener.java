/*
 * Clears NewCameraActivity's focus flag once CameraPreviewView reports that its focus animation
 * has finished.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.fitmoudle2.camera.widget.camera.CameraPreviewView;

class NewCameraActivity$FocusAnimListener implements CameraPreviewView.OnFocusAnimListener {
    final NewCameraActivity activity;

    NewCameraActivity$FocusAnimListener(NewCameraActivity activity) {
        this.activity = activity;
    }

    public void onFocusAnimFinish() {
        NewCameraActivity.setFocusFlg(this.activity, false);
    }
}
