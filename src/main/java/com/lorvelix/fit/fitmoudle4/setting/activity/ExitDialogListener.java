/*
 * Handles the leave-page dialog by always closing it first. Any button other than the positive one
 * (-1) then finishes the activity with the page-jump animation.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;

class ExitDialogListener implements FitInterfaceUtils.DialogListener {
    final Mine03PersonalActivity activity;

    ExitDialogListener(Mine03PersonalActivity activity) {
        this.activity = activity;
    }

    public void onDialogClick(DialogInterface dialogInterface, int which) {
        activity.dialog.closeDialog();
        if (which == -1)
            return;
        activity.finish();
        AnimationUtil.pageJumpAnim(activity, 1);
    }
}
