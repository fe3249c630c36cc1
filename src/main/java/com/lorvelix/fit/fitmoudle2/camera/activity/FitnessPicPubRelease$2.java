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
        FitnessPicPubRelease._access$100(this.this$0).setVisibility(View.VISIBLE);
        FitnessPicPubRelease._access$200(this.this$0).setText(weight + "KG");
        FitnessPicPubRelease._access$302(this.this$0, Float.valueOf(weight).floatValue());
        // A float joined with "" prints a decimal point, so 60f becomes "60.0", not "60".
        FitnessPicPubRelease._access$402(this.this$0, FitnessPicPubRelease._access$300(this.this$0) + "");
        FitnessPicPubRelease._access$500(this.this$0).setVisibility(View.INVISIBLE);
        FitnessPicPubRelease._access$600(this.this$0, 1);
    }

    /**
     * Cancel undoes every field that onSelect sets and swaps the two visibilities back. Both paths
     * end with the same _access$600(…, 1) call.
     */
    public void onCancel() {
        FitnessPicPubRelease._access$100(this.this$0).setVisibility(View.INVISIBLE);
        FitnessPicPubRelease._access$200(this.this$0).setText("");
        FitnessPicPubRelease._access$302(this.this$0, 0.0F);
        FitnessPicPubRelease._access$402(this.this$0, "");
        FitnessPicPubRelease._access$500(this.this$0).setVisibility(View.VISIBLE);
        FitnessPicPubRelease._access$600(this.this$0, 1);
    }
}
