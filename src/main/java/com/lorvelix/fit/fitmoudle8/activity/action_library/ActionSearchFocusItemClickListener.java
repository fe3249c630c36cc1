/*
 * Marks a tapped row as selected in an AdapterView on the search screen, after reporting the tap
 * to the VdsAgent hook.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ActionSearchFocusItemClickListener implements AdapterView.OnItemClickListener {
    final ActionSearchActivity activity;

    ActionSearchFocusItemClickListener(ActionSearchActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Only the tapped view changes; no other row's selection is cleared here.
        view.setSelected(true);
    }
}
