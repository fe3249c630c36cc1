/*
 * Payload with one public tag string, assigned by the poster rather than by a constructor.
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

public class UpdateHealthDataFinishEvent {
    public String strCloseHealthDataPageTag;
}
