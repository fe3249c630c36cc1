/*
 * Pairs an isAutoRenew string with a list of VipCommodityItemEntity entries.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class VipCommodityEntity implements Serializable
{
    public String isAutoRenew;
    public ArrayList<VipCommodityItemEntity> lstVipCommodity;
}
