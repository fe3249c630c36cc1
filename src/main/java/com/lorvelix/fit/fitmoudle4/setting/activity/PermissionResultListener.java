/*
 * Passes the result of a permission request back to the personal settings activity, which opens
 * its photo dialog.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

class PermissionResultListener implements CompDeviceInfoUtils.applyPerListener {
    /**
     * This is the activity whose photo dialog opens on a grant.
     */
    final Mine03PersonalActivity activity;

    PermissionResultListener(Mine03PersonalActivity activity) {
        this.activity = activity;
    }

    /**
     * Only a grant continues. A denial does nothing.
     */
    public void result(boolean granted) {
        if (granted)
            Mine03PersonalActivity.showPhotoDialog(activity);
    }
}
