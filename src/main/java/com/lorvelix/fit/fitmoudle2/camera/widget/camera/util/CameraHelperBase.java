/*
 * Fallback camera access that reports one camera or none, based on the declared camera feature,
 * and opens the default camera.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

public class CameraHelperBase implements CameraHelper.CameraHelperImpl {

    private final Context mContext;

    CameraHelperBase(Context context) {
        mContext = context;
    }

    private boolean hasCameraSupport() {
        PackageManager pm = mContext.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    @Override
    public int getNumberOfCameras() {
        if (hasCameraSupport()) {
            return 1;
        }
        return 0;
    }

    @Override
    public Camera openCamera(int facing) {
        // facing is not used here; Camera.open() with no argument opens the first back-facing
        // camera.
        return Camera.open();
    }
}
