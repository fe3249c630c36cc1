/*
 * Receives broadcasts for the watermark-filter edit screen and asks the find presenter from
 * MiddleManager to fetch posters for the activity.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.middlelib.MiddleManager;

class WatermarkFilterEditActivity$NetWorkChangeReceiver extends BroadcastReceiver {
    final WatermarkFilterEditActivity activity;

    WatermarkFilterEditActivity$NetWorkChangeReceiver(WatermarkFilterEditActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // Analytics hook runs first; the request is skipped only when getAPNType returns "-1", and
        // otherwise repeats on every broadcast received.
        VdsAgent.onBroadcastReceiver(this, context, intent);
        // reload the posters once a network is available again
        if (!"-1".equals(CompDeviceInfoUtils.getAPNType(this.activity)))
            MiddleManager.getInstance().getFindPresenterImpl(this.activity, null).getPoster(this.activity);
    }
}
