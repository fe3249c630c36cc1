/*
 * Clears the action search history: it stores an empty history, puts in an empty history adapter,
 * removes the footer and sets the activity's history data to null.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.ActionSearchHistoryAdapter;
import com.lorvelix.fit.fitmoudle8.util.CourseSharePreUtils;

import java.util.ArrayList;

class ActionSearchClearHistoryListener implements View.OnClickListener {
    final ActionSearchActivity activity;

    ActionSearchClearHistoryListener(ActionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Persists an empty list, so the stored history is replaced as a whole.
        CourseSharePreUtils.putActionHistoryArray(new ArrayList<String>());
        // A new adapter over an empty list empties the view without reloading anything.
        ActionSearchActivity.getHistoryListView(this.activity).setAdapter(new ActionSearchHistoryAdapter(this.activity, new ArrayList<String>(), R.layout.search_history_item));
        // The footer goes too, so none is left under an empty list.
        ActionSearchActivity.getHistoryListView(this.activity).removeFooterView(ActionSearchActivity.getFooterView(this.activity));
        ActionSearchActivity.setHistoryData(this.activity, null);
    }
}
