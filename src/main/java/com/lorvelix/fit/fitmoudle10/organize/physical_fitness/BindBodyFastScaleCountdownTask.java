/*
 * Timer task for the bind-search timeout of BindBodyFastScale. On each tick it moves to the UI
 * thread; it stops the timer once a bind result exists and otherwise decrements the countdown.
 * When the countdown drops below zero, it cancels the timer, stops searching, records
 * "search.time.out", posts that result in a BodyFatBindFailEvent and finishes the screen.
 */
package com.lorvelix.fit.fitmoudle10.organize.physical_fitness;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.BodyFatBindFailEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

/**
 * BindBodyFastScale搜索设备时倒计时
 */
class BindBodyFastScaleCountdownTask extends TimerTask {
    final BindBodyFastScale scale;

    BindBodyFastScaleCountdownTask(BindBodyFastScale scale) {
        this.scale = scale;
    }

    @Override
    public void run() {
        // TimerTask.run executes on the Timer's background thread, so the state access and
        // finish() are posted to the UI thread.
        scale.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once any bind result is recorded, ticking stops without posting an event, so a
                // finished bind is never reported as a timeout.
                if (!StringUtils.isNull(BindBodyFastScale.getBindResult(scale))) {
                    BindBodyFastScale.getTimer(scale).cancel();
                } else {
                    BindBodyFastScale.setCountdown(scale , BindBodyFastScale.getCountdown(scale) - 1);
                    // The timeout fires on the tick that brings the countdown to -1. With a
                    // countdown of 30 and the 1000 ms schedule, that is the 31st tick, about 31
                    // seconds after scheduling.
                    if (BindBodyFastScale.getCountdown(scale) < 0) {
                        BindBodyFastScale.getTimer(scale).cancel();
                        BindBodyFastScale.stopSearching(scale);
                        // The result is set before posting, so any tick already queued on the UI
                        // thread takes the cancel branch instead of posting a second failure.
                        BindBodyFastScale.setBindResult(scale , "search.time.out");

                        BodyFatBindFailEvent bindFailEvent = new BodyFatBindFailEvent();
                        bindFailEvent.strBindFail = BindBodyFastScale.getBindResult(scale);
                        EventBus.getDefault().post(bindFailEvent);

                        scale.finish();
                    }
                }
            }
        });
    }
}
