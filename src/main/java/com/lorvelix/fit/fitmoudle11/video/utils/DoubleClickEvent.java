/*
 * Detects a double tap by comparing the times of successive ACTION_UP events against a window, 500
 * ms by default; each instance keeps its own last-tap time.
 */
package com.lorvelix.fit.fitmoudle11.video.utils;

import android.view.MotionEvent;

/**
 * 双击动作的判断
 * 这样的实现可以执行单机事件
 */
public class DoubleClickEvent {

    public static final int DEFAULT_DOUBLE_CLICK_SCOPE = 500; //默认双击时间差，单位：ms

    private long preClick;
    private long curClick;

    public boolean onDoubleClick(MotionEvent event) {
        return onDoubleClick(event, DEFAULT_DOUBLE_CLICK_SCOPE);
    }

    public boolean onDoubleClick(MotionEvent event, int scope) {
        if (MotionEvent.ACTION_UP == event.getAction()) {
            curClick = System.currentTimeMillis();
            if (curClick - preClick < scope) {
                // Resetting makes a third quick tap start a new pair instead of counting as
                // another double.
                preClick = 0L;
                return true;
            } else
                preClick = curClick;
        }
        return false;
    }
}
