package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.Intent;

import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

import org.greenrobot.eventbus.EventBus;

class WatermarkFilterEditActivity$1 implements ImageUtils.OnSaveImgListener {
    final WatermarkFilterEditActivity this$0;

    WatermarkFilterEditActivity$1(WatermarkFilterEditActivity activity) {
        this.this$0 = activity;
    }

    public void saveSuccess(String path) {
        WatermarkFilterEditActivity.setStrSavePath(this.this$0, path);
        // When strImgPath is not "-1", a new publish page is started. Otherwise only the static
        // path and type are updated and the close event is posted.
        if (!"-1".equals(FitnessPicPubRelease.strImgPath)) {
            // In this branch the close event is posted before the static path and type are
            // rewritten.
            EventBus.getDefault().post(FitnessPicPubRelease.STR_CLOSE_LASTPAGE_TAG);
            Intent intent = new Intent(this.this$0, FitnessPicPubRelease.class);
            intent.putExtra("course.info", WatermarkFilterEditActivity.coursePhotoData(this.this$0));
            intent.putExtra("wmfilter.olapinfo", "");
            intent.putExtra("poster.olapinfo", "");
            // The static fields are written before startActivity, so they already hold the new
            // values when the page starts.
            FitnessPicPubRelease.strImageType = WatermarkFilterEditActivity.operate_view(this.this$0).getImgType();
            FitnessPicPubRelease.strImgPath = WatermarkFilterEditActivity.strSavePath(this.this$0);
            this.this$0.startActivity(intent);
            AnimationUtil.pageJumpAnim(this.this$0, 0);
            return;
        }
        // Here the statics are updated before the close event is posted, the reverse of the branch
        // above.
        FitnessPicPubRelease.strImgPath = WatermarkFilterEditActivity.strSavePath(this.this$0);
        FitnessPicPubRelease.strImageType = WatermarkFilterEditActivity.operate_view(this.this$0).getImgType();
        EventBus.getDefault().post(FitnessPicPubRelease.STR_CLOSE_LASTPAGE_TAG);
    }
}
