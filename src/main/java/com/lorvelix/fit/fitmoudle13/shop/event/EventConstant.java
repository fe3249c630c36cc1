/*
 * String keys for shop events covering payment success and abandonment, cart refresh and dropping
 * a coupon. Each value is distinct, so receivers can match them by equality.
 */
package com.lorvelix.fit.fitmoudle13.shop.event;

public class EventConstant {

    // 支付成功后关闭页面
    public static final String CLOSE_PAY_SUCCESS = "close.pay.success";

    // 刷新购物车
    public static final String REFRESH_CART = "refresh.cart";

    // 支付成功
    public static final String PAYMENT_SUCCESS = "pay.success";

    // 放弃支付
    public static final String GIVE_UP_PAYMENT = "give.up.payment";

    // 放弃优惠券支付
    public static final String GIVE_UP_COUPON = "give.up.coupon";
}
