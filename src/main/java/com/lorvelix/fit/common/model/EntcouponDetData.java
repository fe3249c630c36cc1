/*
 * Coupon record whose amounts and times are Strings that callers parse. isSelected is the one
 * boolean, and it starts false.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class EntcouponDetData implements Serializable
{
    public String couponId;
    public String fullAmount;
    public String couponAmount;
    public String couponTitle;
    public String limitComment;
    public String couponStartTime;
    public String couponEndTime;
    public boolean isSelected;
    public String suitCategory;
    public String couponSkip;
}
