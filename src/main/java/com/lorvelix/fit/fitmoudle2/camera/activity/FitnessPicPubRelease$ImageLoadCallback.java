/*
 * Shows a loaded bitmap in the publish page's image view, first scaling it up to screen width when
 * it is narrower than the screen; load errors are ignored.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;

class FitnessPicPubRelease$ImageLoadCallback implements QueueCallback {
    final FitnessPicPubRelease activity;

    FitnessPicPubRelease$ImageLoadCallback(FitnessPicPubRelease release) {
        this.activity = release;
    }

    public void onErrorResponse() {
    }

    public void onResponse(Object response) {
        if (response != null) {
            Bitmap bitmap = (Bitmap) response;
            // stretch images narrower than the screen
            if (bitmap.getWidth() < BaseApplication.screenWidth) {
                Matrix matrix = new Matrix();
                // One factor on both axes keeps the aspect ratio: a 540x720 bitmap on a
                // 1080-px-wide screen gets 2.0 and becomes 1080x1440.
                matrix.postScale((float) BaseApplication.screenWidth / bitmap.getWidth(), (float) BaseApplication.screenWidth / bitmap.getWidth());
                response = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            FitnessPicPubRelease.fitness_img(this.activity).setImageBitmap((Bitmap) response);
        }
    }
}
