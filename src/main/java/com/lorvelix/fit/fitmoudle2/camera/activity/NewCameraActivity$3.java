package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle2.R;

class NewCameraActivity$3 implements Runnable {
    final NewCameraActivity this$0;

    NewCameraActivity$3(NewCameraActivity activity) {
        this.this$0 = activity;
    }

    /**
     * Reads the message from this activity's resources, so the activity must still exist when this
     * runs.
     */
    public void run() {
        ToastUtils.makeToast(this.this$0, this.this$0.getResources().getString(R.string.open_camera_error));
    }
}
