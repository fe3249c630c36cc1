package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;

class WatermarkFilterEditActivity$2 implements View.OnClickListener {
    final WatermarkFilterEditActivity this$0;
    final RelativeLayout val$wmfilter_layout;

    WatermarkFilterEditActivity$2(WatermarkFilterEditActivity activity, RelativeLayout layout) {
        this.this$0 = activity;
        this.val$wmfilter_layout = layout;
    }

    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // 8 is View.GONE, so the guide overlay no longer takes layout space.
        this.val$wmfilter_layout.setVisibility(View.GONE);
        // Stores the "wem.filter.guide" key with putWMGuide once the guide is dismissed.
        SharePreferenceUtils.putWMGuide(this.this$0, "wem.filter.guide");
    }
}
