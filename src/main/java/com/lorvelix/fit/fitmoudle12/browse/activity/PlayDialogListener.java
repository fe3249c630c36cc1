/*
 * Handles clicks in the mobile-data choice dialog that PlayPermissionListener shows for an
 * uncached video. Only button id -1 opens the player, using the details activity's current video
 * list reformer; any other button does nothing here.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.DialogListener;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;

class PlayDialogListener implements FitInterfaceUtils.DialogListener {
    final PlayPermissionListener permissionListener;

    PlayDialogListener(PlayPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public void onDialogClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case -1:
                FitJumpImpl.getInstance().jumpBrowseVideoPlayActivity(this.permissionListener.activity, BrowseVideoDetailsActivity.getVideoListReformer(this.permissionListener.activity));
                return;
            default:
                return;
        }
    }
}
