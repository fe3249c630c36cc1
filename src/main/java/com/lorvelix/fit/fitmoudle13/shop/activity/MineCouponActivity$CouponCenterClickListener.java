/*
 * Click handler for the coupon-center link in MineCouponActivity, attached only when the page
 * lists the user's own coupons. It reports the click to GrowingIO's VdsAgent and then opens a web
 * page.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;

class MineCouponActivity$CouponCenterClickListener implements View.OnClickListener {
    final MineCouponActivity activity;

    MineCouponActivity$CouponCenterClickListener(MineCouponActivity activity) {
        super();
        this.activity = activity;
    }

    @Instrumented
    public void onClick(View view) {
			// Records the click for GrowingIO analytics before the jump happens.
			VdsAgent.onClick(this,view);
        // Opens the fatCoupon page, built from VersionUpdateCheck.WEB_ADDRESS plus the h5 path, in
        // the app's web view.
        FitJumpImpl.getInstance().settingJumpWebView(this.activity, "", VersionUpdateCheck.WEB_ADDRESS + "h5/fatCoupon");
    }
}
