/*
 * Turns every broadcast it receives into a NetWorkEvent posted on the default EventBus, so
 * subscribers are told something changed without reading the intent.
 */
package com.lorvelix.fit.fitmoudle11.video.manager.netconnectmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lorvelix.fit.fitmoudle11.video.event.NetWorkEvent;

import org.greenrobot.eventbus.EventBus;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        // A new event is posted on each call, and nothing from the intent is copied into it.
        EventBus.getDefault().post(new NetWorkEvent());
    }
}
