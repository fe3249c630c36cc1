package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.fitmoudle2.camera.widget.camera.CameraPreviewView;

class NewCameraActivity$2 implements CameraPreviewView.OnFocusAnimListener {
    final NewCameraActivity this$0;

    NewCameraActivity$2(NewCameraActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Clears the flag to false when the preview's focus animation ends.
     */
    public void onFocusAnimFinish() {
        NewCameraActivity.setFocusFlg(this.this$0, false);
    }
}
