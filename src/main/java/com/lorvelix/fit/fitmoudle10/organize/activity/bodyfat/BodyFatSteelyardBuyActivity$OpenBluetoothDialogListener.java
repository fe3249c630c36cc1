/*
 * Handles the dialog BodyFatSteelyardBuyActivity shows when Bluetooth is off or absent by starting
 * the system Bluetooth settings screen through the android.settings.BLUETOOTH_SETTINGS action,
 * which leaves that activity on the back stack.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

class BodyFatSteelyardBuyActivity$OpenBluetoothDialogListener
        implements FitInterfaceUtils.DialogListener {
    final BodyFatSteelyardBuyActivity activity;

    BodyFatSteelyardBuyActivity$OpenBluetoothDialogListener(BodyFatSteelyardBuyActivity activity) {
        this.activity = activity;
    }

    public void onDialogClick(DialogInterface dialogInterface, int which) {
        // Any dialog button opens the system Bluetooth settings; the button index is ignored.
        Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
        this.activity.startActivity(intent);
    }
}
