/*
 * Reruns a past search when a history row is tapped: it copies the entry into the search text and
 * the edit box, moves the cursor to the end and searches.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ActionSearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final ActionSearchActivity activity;

    ActionSearchHistoryItemClickListener(ActionSearchActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Positions outside the history list are ignored; with 3 entries, for example, a tap at
        // position 3 does nothing.
        if (position >= 0 && position < ActionSearchActivity.getHistoryList(this.activity).size()) {
            ActionSearchActivity.setSearchText(this.activity, ActionSearchActivity.getHistoryList(this.activity).get(position));
            ActionSearchActivity.getSearchEdit(this.activity).setText(ActionSearchActivity.getSearchText(this.activity));
            // Puts the cursor after the last character, for example index 5 for a five-letter
            // entry.
            ActionSearchActivity.getSearchEdit(this.activity).setSelection(ActionSearchActivity.getSearchText(this.activity).length());
            ActionSearchActivity.doSearch(this.activity);
        }
    }
}
