/*
 * Callback from CompDeviceInfoUtils that starts the bind flow. When isOk is true, it obtains the
 * QN BLE API, starts the ripple animation, schedules the countdown task every second and starts
 * binding two seconds later. When isOk is false, nothing runs, so there is no timer, no timeout
 * and no bind attempt.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness;

import android.os.Handler;

import com.kitnew.ble.QNApiManager;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.radar.RippleEffectLayout;

import java.util.Timer;

/**
 * 绑定体脂秤页面绑定流程启动
 */
class BindBodyFastScaleReadyListener implements CompDeviceInfoUtils.applyPerListener {
    final BindBodyFastScale scale;

    BindBodyFastScaleReadyListener(BindBodyFastScale scale) {
        this.scale = scale;
    }

    @Override
    public void result(boolean isOk) {
        if(isOk){
            BindBodyFastScale.setApi(scale, QNApiManager.getApi(scale));
            // The ripple layout is looked up and stored first, because the getter on the next line
            // reads that stored reference.
            BindBodyFastScale.setRippleLayout(scale , (RippleEffectLayout) scale.findViewById(R.id.ripple_effect_layout));
            BindBodyFastScale.getRippleLayout(scale).start();

            BindBodyFastScale.setTimer(scale , new Timer());
            // The first tick comes after 1000 ms, then every 1000 ms. scale.task must not have
            // been scheduled before, because Timer throws IllegalStateException for a TimerTask
            // that is scheduled twice.
            BindBodyFastScale.getTimer(scale).schedule(scale.task, 1000, 1000);

            // The no-argument Handler posts to the calling thread's Looper. The 2000 ms delay
            // means the countdown has already ticked about twice when startBinding runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BindBodyFastScale.startBinding(scale);
                }
            }, 2000);
        }
    }
}
