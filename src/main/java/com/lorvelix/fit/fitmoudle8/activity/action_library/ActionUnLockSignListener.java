/*
 * On the negative button of the sign dialog, shows a progress dialog and sends a sign request
 * through the network presenter, passing the unlock activity.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.DialogInterface;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.network.presenter.impl.PresenterImpl;

class ActionUnLockSignListener implements FitInterfaceUtils.DialogListener {
    final ActionUnLockActivity activity;

    ActionUnLockSignListener(ActionUnLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which) {
        if (which == -2) {
            // The progress dialog is shown before the request is sent.
            this.activity.dialog.createProgressDialog(this.activity, "请稍后...");
            new PresenterImpl(this.activity).signSearch(this.activity);
        }
    }
}
