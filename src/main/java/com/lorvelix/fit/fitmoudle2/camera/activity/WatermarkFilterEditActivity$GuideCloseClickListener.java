/*
 * Click handler that hides the watermark-filter guide layout and saves the guide key in shared
 * preferences for the activity.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;

class WatermarkFilterEditActivity$GuideCloseClickListener implements View.OnClickListener {
    final WatermarkFilterEditActivity activity;
    final RelativeLayout wmfilter_layout;

    WatermarkFilterEditActivity$GuideCloseClickListener(WatermarkFilterEditActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.wmfilter_layout = layout;
    }

    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO analytics agent before the handler does its own work.
        VdsAgent.onClick(this, view);
        this.wmfilter_layout.setVisibility(View.GONE);
        SharePreferenceUtils.putWMGuide(this.activity, "wem.filter.guide");
    }
}
