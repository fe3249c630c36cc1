/*
 * Click handler for the description tab of the action details screen: it selects that tab,
 * deselects the fault tab, shows the muscle hint and image, and fills the comment layout with the
 * detail's comment list.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ActionDetailsDescriptionClickListener implements View.OnClickListener {
    final ActionDetailsActivity activity;

    ActionDetailsDescriptionClickListener(ActionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // These states are the exact reverse of the fault tab's handler, so only one tab is
        // selected at a time.
        this.activity.detailedDescription.setSelected(true);
        this.activity.frequentFault.setSelected(false);
        this.activity.muscleTipsHint.setVisibility(View.VISIBLE);
        this.activity.muscleImg.setVisibility(View.VISIBLE);
        this.activity.commentLayout.setContents(ActionDetailsActivity.getActionDetail(this.activity).lstComment, true);
    }
}
