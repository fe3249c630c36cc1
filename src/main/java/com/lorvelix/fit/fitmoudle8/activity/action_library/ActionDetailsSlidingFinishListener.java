/*
 * Closes the action details screen when the sliding layout reports a finished swipe.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import com.rong.map.mylibrary.SlidingFinishLayout;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

class ActionDetailsSlidingFinishListener implements SlidingFinishLayout.OnSlidingFinishListener {
    final ActionDetailsActivity activity;

    ActionDetailsSlidingFinishListener(ActionDetailsActivity activity) {
        this.activity = activity;
    }

    public void onSlidingFinish() {
        this.activity.finish();
        // As in the unlock dismiss listener, the transition helper is called after finish.
        AnimationUtil.pagePopNotAnim(this.activity);
    }
}
