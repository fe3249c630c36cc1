/*
 * Receives the captured image bytes from CameraHandler and moves the next step onto the activity's
 * UI thread. There, PreviewJumpRunnable gets both this listener and the data.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.view.View;

import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.CameraHandler;

class NewCameraActivity$PictureTakenListener implements CameraHandler.TakePictureListener {
    final NewCameraActivity activity;
    final View v;

    NewCameraActivity$PictureTakenListener(NewCameraActivity activity, View view) {
        this.activity = activity;
        this.v = view;
    }

    public void onTakeSuccess(byte[] data) {
        this.activity.runOnUiThread(new NewCameraActivity$PictureTakenListener$PreviewJumpRunnable(this, data));
    }
}
