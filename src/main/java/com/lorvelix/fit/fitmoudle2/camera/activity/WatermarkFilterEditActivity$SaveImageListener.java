/*
 * Runs when the edited image has been saved: it stores the saved path on the edit activity and
 * hands the path and image type to the publish page through static fields, posting the
 * close-last-page event on the EventBus. Which branch runs depends on whether the publish page's
 * static image path is "-1".
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.Intent;

import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

import org.greenrobot.eventbus.EventBus;

class WatermarkFilterEditActivity$SaveImageListener implements ImageUtils.OnSaveImgListener {
    final WatermarkFilterEditActivity activity;

    WatermarkFilterEditActivity$SaveImageListener(WatermarkFilterEditActivity activity) {
        this.activity = activity;
    }

    public void saveSuccess(String path) {
        WatermarkFilterEditActivity.setStrSavePath(this.activity, path);
        // When it is not "-1", the event is posted and a new publish page is started with course
        // info and empty overlay extras, the statics being set before startActivity; when it is
        // "-1", only the statics are updated and the event is posted, with no new page.
        if (!"-1".equals(FitnessPicPubRelease.strImgPath)) {
            EventBus.getDefault().post(FitnessPicPubRelease.STR_CLOSE_LASTPAGE_TAG);
            Intent intent = new Intent(this.activity, FitnessPicPubRelease.class);
            intent.putExtra("course.info", WatermarkFilterEditActivity.coursePhotoData(this.activity));
            intent.putExtra("wmfilter.olapinfo", "");
            intent.putExtra("poster.olapinfo", "");
            FitnessPicPubRelease.strImageType = WatermarkFilterEditActivity.operate_view(this.activity).getImgType();
            FitnessPicPubRelease.strImgPath = WatermarkFilterEditActivity.strSavePath(this.activity);
            this.activity.startActivity(intent);
            AnimationUtil.pageJumpAnim(this.activity, 0);
            return;
        }
        FitnessPicPubRelease.strImgPath = WatermarkFilterEditActivity.strSavePath(this.activity);
        FitnessPicPubRelease.strImageType = WatermarkFilterEditActivity.operate_view(this.activity).getImgType();
        EventBus.getDefault().post(FitnessPicPubRelease.STR_CLOSE_LASTPAGE_TAG);
    }
}
