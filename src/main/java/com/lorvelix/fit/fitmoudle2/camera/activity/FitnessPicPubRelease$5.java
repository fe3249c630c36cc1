package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.DialogListener;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle2.camera.util.CameraSharePreference;

class FitnessPicPubRelease$5 implements FitInterfaceUtils.DialogListener {
    final FitnessPicPubRelease this$0;

    FitnessPicPubRelease$5(FitnessPicPubRelease release) {
        this.this$0 = release;
    }

    /**
     * DialogInterface.BUTTON_POSITIVE is -1, so this work runs for any other button and the
     * positive button does nothing.
     */
    public void onDialogClick(DialogInterface dialog, int which) {
        // Defaults to "" so delAlbumCoursePhotoData still gets a value when there is no course
        // info.
        String moveTime = "";
        if (which != -1) {
            FitnessPicPubRelease.release_btn(this.this$0).setTag("upload.img");
            this.this$0.finish();
            AnimationUtil.pageJumpAnim(this.this$0, 1);
            if (FitnessPicPubRelease.photoData(this.this$0) != null) {
                moveTime = FitnessPicPubRelease.photoData(this.this$0).strMoveTime;
            }
            StringUtils.delAlbumCoursePhotoData(moveTime, this.this$0);
            // The two StringUtils classes differ. This check uses the common one, and the calls
            // use the compdevicemanager one.
            if (!com.lorvelix.fit.common.utils.StringUtils.isNull(FitnessPicPubRelease.oldImgPath(this.this$0))) {
                StringUtils.appendCourseData(FitnessPicPubRelease.oldPhotoData(this.this$0), this.this$0);
            } else {
                // With nothing to append, the publish status tag is reset to "".
                CameraSharePreference.putPublishStatusTag(this.this$0, "");
            }
        }
    }
}
