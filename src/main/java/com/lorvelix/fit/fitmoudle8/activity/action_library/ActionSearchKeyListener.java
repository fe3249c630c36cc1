/*
 * Hides the soft keyboard from the search box when the enter key is pressed.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.view.KeyEvent;
import android.view.View;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

class ActionSearchKeyListener implements View.OnKeyListener {
    final ActionSearchActivity activity;

    ActionSearchKeyListener(ActionSearchActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 66 is the enter key
        if (keyCode == 66) {
            CompDeviceInfoUtils.hideSoftInput(this.activity, ActionSearchActivity.getSearchEdit(this.activity));
        }
        // Returns false in every case, so the key event still reaches the view's default handling.
        return false;
    }
}
