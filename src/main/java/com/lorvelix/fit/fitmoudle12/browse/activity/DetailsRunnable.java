/*
 * Deferred task that, when run, passes the activity and BrowseEntity fixed at construction to
 * BrowseVideoDetailsActivity.handleBrowseEntity, with null as the third argument.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import com.lorvelix.fit.common.model.BrowseEntity;

class DetailsRunnable implements Runnable {
    final BrowseVideoDetailsActivity activity;
    final BrowseEntity browseEntity;

    DetailsRunnable(BrowseVideoDetailsActivity browseVideoDetailsActivity, BrowseEntity browseEntity) {
        this.activity = browseVideoDetailsActivity;
        this.browseEntity = browseEntity;
    }

    public void run() {
        BrowseVideoDetailsActivity.handleBrowseEntity(this.activity, this.browseEntity, null);
    }
}
