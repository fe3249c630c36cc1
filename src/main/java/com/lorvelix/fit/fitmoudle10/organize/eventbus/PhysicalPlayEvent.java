/*
 * Payload with one public type string, stored by the constructor exactly as given.
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

public class PhysicalPlayEvent {
    public String strType;
    public PhysicalPlayEvent(String strType) {
        this.strType = strType;
    }
}
