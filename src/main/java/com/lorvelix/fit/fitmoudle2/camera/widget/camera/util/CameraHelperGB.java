package com.lorvelix.fit.fitmoudle2.camera.widget.camera.util;

import android.hardware.Camera;

public class CameraHelperGB implements CameraHelper.CameraHelperImpl {

    @Override
    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    /**
     * Opens the first camera facing the given way, or the first camera when none does.
     */
    @Override
    public Camera openCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return Camera.open(id);
            }
        }
        return Camera.open(0);
    }
}
