/*
 * When the unlock result dialog is dismissed, posts an unlock event carrying the reformer's end
 * time on the default EventBus, then closes the unlock screen.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.UnLockActionReformer;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;

import org.greenrobot.eventbus.EventBus;

class ActionUnLockDismissListener implements Find04TrainInfoTools.UnLockDismissListener {
    final ActionUnLockActivity activity;
    final UnLockActionReformer unLockActionReformer;

    ActionUnLockDismissListener(ActionUnLockActivity activity, UnLockActionReformer unLockActionReformer) {
        this.activity = activity;
        this.unLockActionReformer = unLockActionReformer;
    }

    @Override
    public void dialogDismiss() {
        // The end time comes from the reformer captured at construction, not from the activity.
        EventBus.getDefault().post(new UnLockActionEvent(this.unLockActionReformer.endTime));
        this.activity.finish();
        // This uses mode 1, where the screen-opening calls in this package pass 0.
        AnimationUtil.pageJumpAnim(this.activity, 1);
    }
}
