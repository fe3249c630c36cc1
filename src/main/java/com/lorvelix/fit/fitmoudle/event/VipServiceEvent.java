/*
 * Carries an isPayVip string, left null until the sender assigns it.
 */
package com.lorvelix.fit.fitmoudle.event;

public class VipServiceEvent {
    public String isPayVip;
}
