/*
 * Keeps the search screen in step with the search box: after each edit it stores the text, then
 * shows history if the text is empty and searches otherwise.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvelix.fit.common.utils.StringUtils;

class ActionSearchTextWatcher implements TextWatcher {
    final ActionSearchActivity activity;

    ActionSearchTextWatcher(ActionSearchActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        ActionSearchActivity.setSearchText(this.activity, s.toString());
        // Text that StringUtils.isNull flags shows the history; any other text runs a search on
        // every change.
        if (StringUtils.isNull(ActionSearchActivity.getSearchText(this.activity))) {
            ActionSearchActivity.showHistory(this.activity);
        } else {
            ActionSearchActivity.doSearch(this.activity);
        }
    }
}
