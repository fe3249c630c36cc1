/*
 * Runs the search screen's search when the search button is clicked, after reporting the click to
 * the VdsAgent hook.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ActionSearchButtonClickListener implements View.OnClickListener {
    final ActionSearchActivity activity;

    ActionSearchButtonClickListener(ActionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // This is the same search entry used by history taps and text edits.
        ActionSearchActivity.doSearch(this.activity);
    }
}
