/*
 * When run, shows the open_camera_error text as a toast on NewCameraActivity. The string is read
 * from the activity's resources at that moment.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle2.R;

class NewCameraActivity$OpenErrorToastRunnable implements Runnable {
    final NewCameraActivity activity;

    NewCameraActivity$OpenErrorToastRunnable(NewCameraActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ToastUtils.makeToast(this.activity, this.activity.getResources().getString(R.string.open_camera_error));
    }
}
