/*
 * Picks a camera-access implementation once, in the constructor, from the platform API level, and
 * forwards camera counting and opening to it.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera.util;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;

public class CameraHelper {

    private final CameraHelperImpl mImpl;

    public CameraHelper(Context context) {
        // API level 9 and above get CameraHelperGB; only the older fallback needs the Context, for
        // its feature check.
        if (Build.VERSION.SDK_INT >= 9) {
            mImpl = new CameraHelperGB();
        } else {
            mImpl = new CameraHelperBase(context);
        }
    }

    public int getNumberOfCameras() {
        return mImpl.getNumberOfCameras();
    }

    public Camera openCamera(int facing) {
        return mImpl.openCamera(facing);
    }

    interface CameraHelperImpl {

        int getNumberOfCameras();

        Camera openCamera(int facing);
    }

    static class CameraInfo2 {

        public int orientation;
        
        int facing;
    }
}
