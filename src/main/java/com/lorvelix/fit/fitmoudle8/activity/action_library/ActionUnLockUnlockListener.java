/*
 * Unlock confirmation handler: on the negative button it checks the network, then shows a waiting
 * dialog and asks the fitmoudle8 presenter to unlock the action; without a network it shows a
 * toast instead.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;

class ActionUnLockUnlockListener implements FitInterfaceUtils.DialogListener {
    final ActionUnLockActivity activity;

    ActionUnLockUnlockListener(ActionUnLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which) {
        if (which == -2) {
            // With no network, no progress dialog is opened, so none is left to dismiss.
            if (CompDeviceInfoUtils.checkNetwork()) {
                this.activity.dialog.createProgressDialog(this.activity, this.activity.getResources().getString(R.string.wait_hint));
                new PresenterImpl(this.activity).unlockAction(this.activity);
                return;
            }
            // Reached only when the negative button was pressed and checkNetwork returned false.
            ToastUtils.makeToast(this.activity, StringUtils.getStringResources(R.string.g_20_1));
        }
    }
}
