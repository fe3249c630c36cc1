/*
 * Decides whether to start playback right away or to ask first, once the permission request on the
 * details screen returns. A refusal does nothing. Without an existing play list, it builds one
 * from the loaded details. It then either jumps to the player or shows a choice dialog that
 * PlayDialogListener answers.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils.applyPerListener;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.videopresenter.manager.cachemanager.VideoCacheDBManager;

import java.util.ArrayList;

class PlayPermissionListener implements CompDeviceInfoUtils.applyPerListener {
    final BrowseVideoDetailsActivity activity;

    PlayPermissionListener(BrowseVideoDetailsActivity browseVideoDetailsActivity) {
        this.activity = browseVideoDetailsActivity;
    }

    public void result(boolean isPass) {
        if (isPass) {
            // Without a play list, build one holding only the current video
            if (BrowseVideoDetailsActivity.getVideoListReformer(this.activity) == null) {
                // With neither a play list nor loaded details there is nothing to play, so it
                // returns without a dialog or a jump.
                if (BrowseVideoDetailsActivity.getDetailsData(this.activity) == null) {
                    return;
                }
                BrowseVideoDetailsActivity.setVideoListReformer(this.activity, new BrowseVideoListReformer());
                // Index 0, because the new list holds a single entry, the video on this screen.
                BrowseVideoDetailsActivity.getVideoListReformer(this.activity).curPlayIndex = 0;
                ArrayList<BrowseEntity> lstWeekVideo = new ArrayList();
                // Copies the details model's fields into that single entry, in the same shape as
                // the entries the labels list passes in its reformer.
                BrowseEntity browseEntity = new BrowseEntity();
                browseEntity.tpcId = BrowseVideoDetailsActivity.getDetailsData(this.activity).browseVideoDetailsModel.tpcId;
                browseEntity.imageUrl = BrowseVideoDetailsActivity.getDetailsData(this.activity).browseVideoDetailsModel.imageUrl;
                browseEntity.tpcTitle = BrowseVideoDetailsActivity.getDetailsData(this.activity).browseVideoDetailsModel.tpcTitle;
                browseEntity.categoryName = BrowseVideoDetailsActivity.getDetailsData(this.activity).browseVideoDetailsModel.categoryName;
                browseEntity.duration = BrowseVideoDetailsActivity.getDetailsData(this.activity).browseVideoDetailsModel.duration;
                browseEntity.tpcDescribe = BrowseVideoDetailsActivity.getDetailsData(this.activity).browseVideoDetailsModel.tpcDescribe;
                browseEntity.videoURL = BrowseVideoDetailsActivity.getDetailsData(this.activity).browseVideoDetailsModel.videoURL;
                browseEntity.likeNum = BrowseVideoDetailsActivity.getDetailsData(this.activity).browseVideoDetailsModel.likeNum;
                browseEntity.isLike = BrowseVideoDetailsActivity.getDetailsData(this.activity).browseVideoDetailsModel.isLike;
                browseEntity.commentNumber = BrowseVideoDetailsActivity.getDetailsData(this.activity).browseVideoDetailsModel.commentNumber;
                browseEntity.shareNumber = BrowseVideoDetailsActivity.getDetailsData(this.activity).browseVideoDetailsModel.shareNumber;
                browseEntity.olapInfo = BrowseVideoDetailsActivity.getDetailsData(this.activity).browseVideoDetailsModel.olapInfo;
                lstWeekVideo.add(browseEntity);
                BrowseVideoDetailsActivity.getVideoListReformer(this.activity).lstWeekVideo = lstWeekVideo;
            }
            // Ask before streaming an uncached video over mobile data
            if (!"wifi".equals(CompDeviceInfoUtils.getNetType())) {
                // On wifi, or when checkNetwork is false, control falls through to the direct
                // jump. Off wifi with checkNetwork true, a cached tpcId also jumps directly, and
                // only an uncached one shows the dialog. That branch returns, so the player is not
                // opened twice.
                if (CompDeviceInfoUtils.checkNetwork()) {
                    if (VideoCacheDBManager.getIntance().selectCache(BrowseVideoDetailsActivity.getTpcId(this.activity)) == null) {
                        // The dialog gets a PlayDialogListener wrapping this listener, which
                        // reaches the activity through its activity field.
                        this.activity.dialog.createChoiceDialog(new PlayDialogListener(this), this.activity, "", "是否使用流量播放视频?");
                        return;
                    }
                    FitJumpImpl.getInstance().jumpBrowseVideoPlayActivity(this.activity, BrowseVideoDetailsActivity.getVideoListReformer(this.activity));
                    return;
                }
            }
            FitJumpImpl.getInstance().jumpBrowseVideoPlayActivity(this.activity, BrowseVideoDetailsActivity.getVideoListReformer(this.activity));
        }
    }
}
