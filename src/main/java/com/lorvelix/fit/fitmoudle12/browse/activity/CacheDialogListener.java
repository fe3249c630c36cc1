/*
 * Calls cacheVideo on the BrowseVideoDetailsActivity given to the constructor when the dialog
 * reports the positive button; every other button index falls through to a plain return.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils.DialogListener;

class CacheDialogListener implements FitInterfaceUtils.DialogListener {
    /**
     * Held only so the positive click can start caching on this details page.
     */
    final BrowseVideoDetailsActivity activity;

    CacheDialogListener(BrowseVideoDetailsActivity browseVideoDetailsActivity) {
        this.activity = browseVideoDetailsActivity;
    }

    public void onDialogClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            // Only the positive button (-1) starts caching. Any other button leaves the video
            // uncached.
            case -1:
                this.activity.cacheVideo();
                return;
            default:
                return;
        }
    }
}
