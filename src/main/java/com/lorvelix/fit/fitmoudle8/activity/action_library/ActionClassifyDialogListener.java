/*
 * Dialog callback for the action classification screen: when the negative button is pressed it
 * starts the unlock screen from the classify activity and runs the page-jump transition with mode
 * 0.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

class ActionClassifyDialogListener implements FitInterfaceUtils.DialogListener {
    final ActionClassifyActivity activity;

    ActionClassifyDialogListener(ActionClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which) {
        // -2 is DialogInterface.BUTTON_NEGATIVE; any other button does nothing here.
        if (which == -2) {
            Intent intent = new Intent(this.activity, ActionUnLockActivity.class);
            this.activity.startActivity(intent);
            AnimationUtil.pageJumpAnim(this.activity, 0);
        }
    }
}
