/*
 * Holds three VIP-related values as strings rather than booleans, so callers must compare them as
 * text.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class FinishMonthCusData extends BaseData implements Serializable
{
    public String hasTryVip;
    public String isVip;
    public String vipEndComment;
}
