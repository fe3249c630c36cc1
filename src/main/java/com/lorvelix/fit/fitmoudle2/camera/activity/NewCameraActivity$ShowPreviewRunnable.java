/*
 * Makes the activity's preview view visible on the UI thread; NewCameraActivity posts it from
 * onOpenSuccess once the camera reports it opened.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;


import android.view.View;
class NewCameraActivity$ShowPreviewRunnable implements Runnable {
    final NewCameraActivity activity;

    NewCameraActivity$ShowPreviewRunnable(NewCameraActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // 0 is View.VISIBLE.
        NewCameraActivity.previewView(this.activity).setVisibility(View.VISIBLE);
    }
}
