/*
 * Event carrying one coupon id string, set at construction.
 */
package com.lorvelix.fit.fitmoudle13.shop.event;

public class UseCouponEvent {
    public String strCouponId;

    public UseCouponEvent(String strCouponId) {
        this.strCouponId = strCouponId;
    }
}
