/*
 * Removes the history list's footer view when the footer is clicked, and leaves the history
 * entries in place.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ActionSearchFooterClickListener implements View.OnClickListener {
    final ActionSearchActivity activity;

    ActionSearchFooterClickListener(ActionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The null check skips removal when the activity holds no footer view, so removeFooterView
        // is never passed null.
        if (ActionSearchActivity.getFooterView(this.activity) != null) {
            ActionSearchActivity.getHistoryListView(this.activity).removeFooterView(ActionSearchActivity.getFooterView(this.activity));
        }
    }
}
