/*
 * Field-less marker type; posting an instance is itself the whole signal.
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

public class ClearNoticeEventBus {

    public ClearNoticeEventBus() {

    }

}
