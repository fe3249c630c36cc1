/*
 * Hides the soft keyboard from the search box on any touch of the view this listener is attached
 * to.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

class ActionSearchTouchListener implements View.OnTouchListener {
    final ActionSearchActivity activity;

    ActionSearchTouchListener(ActionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CompDeviceInfoUtils.hideSoftInput(this.activity, ActionSearchActivity.getSearchEdit(this.activity));
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
