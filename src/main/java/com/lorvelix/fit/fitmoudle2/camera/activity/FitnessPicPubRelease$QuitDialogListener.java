/*
 * Handles clicks in a dialog on the publish page: any button other than the one with code -1
 * closes the page, deletes the stored course photo entry for the current photo's move time, then
 * restores the old photo data or clears the publish-status tag.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.DialogListener;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle2.camera.util.CameraSharePreference;

class FitnessPicPubRelease$QuitDialogListener implements FitInterfaceUtils.DialogListener {
    final FitnessPicPubRelease activity;

    FitnessPicPubRelease$QuitDialogListener(FitnessPicPubRelease release) {
        this.activity = release;
    }

    public void onDialogClick(DialogInterface dialog, int which) {
        // Stays empty when there is no photo data, and is passed on to the delete call that way.
        String moveTime = "";
        if (which != -1) {
            FitnessPicPubRelease.release_btn(this.activity).setTag("upload.img");
            this.activity.finish();
            AnimationUtil.pageJumpAnim(this.activity, 1);
            if (FitnessPicPubRelease.photoData(this.activity) != null) {
                moveTime = FitnessPicPubRelease.photoData(this.activity).strMoveTime;
            }
            StringUtils.delAlbumCoursePhotoData(moveTime, this.activity);
            // isNull comes from the common StringUtils, a different class from the imported one
            // used for the course-data calls; when an old image path exists, the old photo data is
            // appended back after the deletion above.
            if (!com.lorvelix.fit.common.utils.StringUtils.isNull(FitnessPicPubRelease.oldImgPath(this.activity))) {
                StringUtils.appendCourseData(FitnessPicPubRelease.oldPhotoData(this.activity), this.activity);
            } else {
                CameraSharePreference.putPublishStatusTag(this.activity, "");
            }
        }
    }
}
