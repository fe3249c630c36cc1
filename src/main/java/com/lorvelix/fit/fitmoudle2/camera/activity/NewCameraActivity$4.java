package com.lorvelix.fit.fitmoudle2.camera.activity;


import android.view.View;
class NewCameraActivity$4 implements Runnable {
    final NewCameraActivity this$0;

    NewCameraActivity$4(NewCameraActivity activity) {
        this.this$0 = activity;
    }

    public void run() {
        // 0 is View.VISIBLE.
        NewCameraActivity.previewView(this.this$0).setVisibility(View.VISIBLE);
    }
}
