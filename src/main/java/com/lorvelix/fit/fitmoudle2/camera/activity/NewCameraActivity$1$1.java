package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.Intent;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.CameraHandler;

import java.util.ArrayList;

class NewCameraActivity$1$1 implements Runnable {
    final NewCameraActivity$1 this$1;
    final byte[] val$data;

    NewCameraActivity$1$1(NewCameraActivity$1 listener, byte[] data) {
        this.this$1 = listener;
        this.val$data = data;
    }

    /**
     * Runs on the UI thread because it touches a view and starts an activity.
     */
    public void run() {
        this.this$1.val$v.setTag(null);
        Intent intent = new Intent(this.this$1.this$0, AlbumImagePreviewEdit.class);
        intent.putExtra("cur.all.image.path", new ArrayList());
        // The image bytes travel in a static field, not the Intent. This keeps a large array out
        // of intent extras, which must fit the Binder transaction buffer.
        AlbumImagePreviewEdit.imgData = this.val$data;
        int currentItem = NewCameraActivity.bottomView(this.this$1.this$0).getViewpager().getCurrentItem();
        String modelType;
        // Only page 0 reports a model type. Every other page sends "-1".
        if (currentItem == 0) {
            modelType = NewCameraActivity.bottomView(this.this$1.this$0).getCurModelType();
        } else {
            modelType = "-1";
        }
        FitnessPicPubRelease.bodyDirection = modelType;
        intent.putExtra("img.type", currentItem);
        intent.putExtra("camera.position", CameraHandler.getInstance(null, null).getCameraPosition());
        intent.putExtra("click.position", 0);
        intent.putExtra("jump.flg", "camera.jump");
        intent.putExtra("course.info", NewCameraActivity.coursePhotoData(this.this$1.this$0));
        this.this$1.this$0.startActivity(intent);
        AnimationUtil.pageJumpAnim(this.this$1.this$0, 0);
    }
}
