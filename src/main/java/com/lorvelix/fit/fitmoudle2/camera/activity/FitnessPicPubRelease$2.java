package com.lorvelix.fit.fitmoudle2.camera.activity;

import com.lorvelix.fit.fitmoudle.dialogmanager.SelectWeightDialog;

import android.view.View;
class FitnessPicPubRelease$2 implements SelectWeightDialog.OnCitySelectorListener {
    final FitnessPicPubRelease this$0;

    FitnessPicPubRelease$2(FitnessPicPubRelease release) {
        this.this$0 = release;
    }

    /**
     * Float.valueOf throws NumberFormatException if weight is not a number. The label keeps the
     * raw text, e.g. "60" shows as "60KG".
     */
    public void onSelect(String weight) {
        FitnessPicPubRelease.weight_layout(this.this$0).setVisibility(View.VISIBLE);
        FitnessPicPubRelease.weight_tv(this.this$0).setText(weight + "KG");
        FitnessPicPubRelease.setWeight(this.this$0, Float.valueOf(weight).floatValue());
        // A float joined with "" prints a decimal point, so 60f becomes "60.0", not "60".
        FitnessPicPubRelease.setStrWeight(this.this$0, FitnessPicPubRelease.weight(this.this$0) + "");
        FitnessPicPubRelease.add_weight_tv(this.this$0).setVisibility(View.INVISIBLE);
        FitnessPicPubRelease.saveCourseData(this.this$0, 1);
    }

    /**
     * Cancel undoes every field that onSelect sets and swaps the two visibilities back. Both paths
     * end with the same saveCourseData(…, 1) call.
     */
    public void onCancel() {
        FitnessPicPubRelease.weight_layout(this.this$0).setVisibility(View.INVISIBLE);
        FitnessPicPubRelease.weight_tv(this.this$0).setText("");
        FitnessPicPubRelease.setWeight(this.this$0, 0.0F);
        FitnessPicPubRelease.setStrWeight(this.this$0, "");
        FitnessPicPubRelease.add_weight_tv(this.this$0).setVisibility(View.VISIBLE);
        FitnessPicPubRelease.saveCourseData(this.this$0, 1);
    }
}
