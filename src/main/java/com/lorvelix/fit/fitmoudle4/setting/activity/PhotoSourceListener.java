/*
 * Acts on the photo-source dialog. Item 0 launches the camera to write into a fresh file, and any
 * other item opens the system photo picker through the activity.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.FileUtils;

class PhotoSourceListener implements FitInterfaceUtils.DialogListener {
    final Mine03PersonalActivity activity;

    PhotoSourceListener(Mine03PersonalActivity activity) {
        this.activity = activity;
    }

    public void onDialogClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("android.intent.extra.videoQuality", 1);
            // The new path is stored on the activity first, and the output URI passed to the
            // camera is built from that stored value.
            Mine03PersonalActivity.setPhotoPath(activity, FileUtils.getPhotopath());
            intent.putExtra("output", FileUtils.getTakePhotoUri(Mine03PersonalActivity.photoPath(activity)));
            intent.putExtra("orientation", 180);
            // Started for result with request code 1, so the camera's reply returns to this
            // activity.
            activity.startActivityForResult(intent, 1);
        } else {
            Mine03PersonalActivity.self(activity).openSystemPhoto();
        }
    }
}
