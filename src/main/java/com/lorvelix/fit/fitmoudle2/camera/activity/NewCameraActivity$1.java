package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.view.View;

import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.CameraHandler;

class NewCameraActivity$1 implements CameraHandler.TakePictureListener {
    final NewCameraActivity this$0;
    final View val$v;

    NewCameraActivity$1(NewCameraActivity activity, View view) {
        this.this$0 = activity;
        this.val$v = view;
    }

    /**
     * The capture callback may arrive off the UI thread, so the follow-up work is handed to
     * runOnUiThread.
     */
    public void onTakeSuccess(byte[] data) {
        this.this$0.runOnUiThread(new NewCameraActivity$1$1(this, data));
    }
}
