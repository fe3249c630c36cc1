/*
 * Receives a located region and writes it to the activity field, the region label and the user
 * data, then flags the profile as changed. A failed lookup does nothing.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import com.lorvelix.fit.common.utils.LocationHandler;
import com.lorvelix.fit.fitmoudle4.R;

class LocationResultListener implements LocationHandler.OnLocationListener {
    final Mine03PersonalActivity activity;

    LocationResultListener(Mine03PersonalActivity activity) {
        this.activity = activity;
    }

    public void locationFail() {
    }

    public void locationSuccess(String region) {
        // Any region text containing "null" anywhere is replaced by the default area string.
        if (region.contains("null"))
            region = activity.getString(R.string.default_area);
        Mine03PersonalActivity.setRegion(activity, region);
        Mine03PersonalActivity.regionText(activity).setText(region);
        Mine03PersonalActivity.userData(activity).region = region;
        Mine03PersonalActivity.setUpdateState(activity);
    }
}
