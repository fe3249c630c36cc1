/*
 * Applies a region picked in the province dialog to the region label and the user data, then marks
 * the profile as changed.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import com.lorvelix.fit.fitmoudle4.setting.widget.SelectProvinceDialog;

class RegionSelectListener implements SelectProvinceDialog.OnCitySelectorListener {
    final Mine03PersonalActivity activity;

    RegionSelectListener(Mine03PersonalActivity activity) {
        this.activity = activity;
    }

    public void onSelect(String region) {
        Mine03PersonalActivity.regionText(activity).setText(region);
        Mine03PersonalActivity.userData(activity).region = region;
        Mine03PersonalActivity.setUpdateState(activity);
    }
}
