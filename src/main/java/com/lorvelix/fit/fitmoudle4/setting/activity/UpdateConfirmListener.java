/*
 * Handles the save-changes prompt. The positive button (-1) shows a waiting dialog and sends the
 * edited user data to the presenter's updateUserInfo. Any other button closes the dialog and
 * leaves without saving.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle4.R;
import com.lorvelix.fit.middlelib.MiddleManager;

class UpdateConfirmListener implements FitInterfaceUtils.DialogListener {
    final Mine03PersonalActivity activity;

    UpdateConfirmListener(Mine03PersonalActivity activity) {
        this.activity = activity;
    }

    public void onDialogClick(DialogInterface dialogInterface, int which) {
        if (which == -1) {
            activity.dialog.createProgressDialog(activity, activity.getString(R.string.wait_hint));
            MiddleManager.getInstance().getMinePresenterImpl(activity).updateUserInfo(Mine03PersonalActivity.userData(activity), activity);
            // Returns without finishing, so the page stays open behind the progress dialog.
            return;
        }
        activity.dialog.closeDialog();
        activity.finish();
    }
}
