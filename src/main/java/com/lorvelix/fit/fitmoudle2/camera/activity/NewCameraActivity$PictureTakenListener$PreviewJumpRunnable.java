/*
 * Opens the image preview-edit screen after a picture is taken: it clears the tag on the
 * listener's view, hands over the picture bytes, and passes the bottom pager's page, camera
 * position and course info as intent extras. It also sets the publish page's static body direction
 * before starting the activity.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.Intent;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.CameraHandler;

import java.util.ArrayList;

class NewCameraActivity$PictureTakenListener$PreviewJumpRunnable implements Runnable {
    final NewCameraActivity$PictureTakenListener listener;
    final byte[] data;

    NewCameraActivity$PictureTakenListener$PreviewJumpRunnable(NewCameraActivity$PictureTakenListener listener, byte[] data) {
        this.listener = listener;
        this.data = data;
    }

    public void run() {
        this.listener.v.setTag(null);
        Intent intent = new Intent(this.listener.activity, AlbumImagePreviewEdit.class);
        intent.putExtra("cur.all.image.path", new ArrayList());
        // The picture bytes travel through a static field, not the intent; the path-list extra is
        // an empty list.
        AlbumImagePreviewEdit.imgData = this.data;
        int currentItem = NewCameraActivity.bottomView(this.listener.activity).getViewpager().getCurrentItem();
        String modelType;
        // Only pager page 0 takes the current model type; any other page stores "-1" as the body
        // direction.
        if (currentItem == 0) {
            modelType = NewCameraActivity.bottomView(this.listener.activity).getCurModelType();
        } else {
            modelType = "-1";
        }
        FitnessPicPubRelease.bodyDirection = modelType;
        intent.putExtra("img.type", currentItem);
        intent.putExtra("camera.position", CameraHandler.getInstance(null, null).getCameraPosition());
        intent.putExtra("click.position", 0);
        intent.putExtra("jump.flg", "camera.jump");
        intent.putExtra("course.info", NewCameraActivity.coursePhotoData(this.listener.activity));
        this.listener.activity.startActivity(intent);
        AnimationUtil.pageJumpAnim(this.listener.activity, 0);
    }
}
