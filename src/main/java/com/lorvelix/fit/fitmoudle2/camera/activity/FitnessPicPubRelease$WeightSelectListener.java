/*
 * Applies the weight picked in SelectWeightDialog to FitnessPicPubRelease. It sets the label, the
 * stored float and its string form, and which of weight_layout and add_weight_tv is visible, then
 * saves the course data.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.fitmoudle.dialogmanager.SelectWeightDialog;

import android.view.View;
class FitnessPicPubRelease$WeightSelectListener implements SelectWeightDialog.OnCitySelectorListener {
    final FitnessPicPubRelease activity;

    FitnessPicPubRelease$WeightSelectListener(FitnessPicPubRelease release) {
        this.activity = release;
    }

    public void onSelect(String weight) {
        FitnessPicPubRelease.weight_layout(this.activity).setVisibility(View.VISIBLE);
        FitnessPicPubRelease.weight_tv(this.activity).setText(weight + "KG");
        // Float.valueOf throws NumberFormatException on text that is not a number. That happens
        // before weight and the saved data change, but after the label has already been set.
        FitnessPicPubRelease.setWeight(this.activity, Float.valueOf(weight).floatValue());
        // strWeight is rebuilt from the parsed float, not from the picked text, so "60" is stored
        // as "60.0".
        FitnessPicPubRelease.setStrWeight(this.activity, FitnessPicPubRelease.weight(this.activity) + "");
        FitnessPicPubRelease.add_weight_tv(this.activity).setVisibility(View.INVISIBLE);
        FitnessPicPubRelease.saveCourseData(this.activity, 1);
    }

    /**
     * Cancel undoes every field that onSelect sets and swaps the two visibilities back. Both paths
     * end with the same saveCourseData(…, 1) call.
     */
    public void onCancel() {
        FitnessPicPubRelease.weight_layout(this.activity).setVisibility(View.INVISIBLE);
        FitnessPicPubRelease.weight_tv(this.activity).setText("");
        FitnessPicPubRelease.setWeight(this.activity, 0.0F);
        FitnessPicPubRelease.setStrWeight(this.activity, "");
        FitnessPicPubRelease.add_weight_tv(this.activity).setVisibility(View.VISIBLE);
        FitnessPicPubRelease.saveCourseData(this.activity, 1);
    }
}
