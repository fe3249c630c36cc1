/*
 * Click handler for the fault tab of the action details screen: it selects that tab, hides the
 * muscle hint and image, and fills the comment layout from the detail's error list.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ActionDetailsFaultClickListener implements View.OnClickListener {
    final ActionDetailsActivity activity;

    ActionDetailsFaultClickListener(ActionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.activity.detailedDescription.setSelected(false);
        this.activity.frequentFault.setSelected(true);
        this.activity.muscleTipsHint.setVisibility(View.GONE);
        this.activity.muscleImg.setVisibility(View.GONE);
        // Passes false where the description tab passes true.
        this.activity.commentLayout.setContents(ActionDetailsActivity.getActionDetail(this.activity).lstError, false);
    }
}
