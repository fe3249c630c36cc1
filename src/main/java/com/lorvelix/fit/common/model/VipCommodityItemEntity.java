/*
 * Serializable record of fifteen string fields with no logic. price and downImageSize are kept as
 * text, so callers must parse them before any arithmetic or comparison.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class VipCommodityItemEntity implements Serializable
{
    public String commodityComment;
    public String commodityId;
    public String commodityTitle;
    public String commodityType;
    public String activeImageUrl;
    public String price;
    public String disComment;
    public String downImageUrl;
    public String downUrl;
    public String downImageSize;
    public String buyTitle;
    public String buyComment;
    public String privilegeId;
    public String privilegeImg;
    public String privilegeName;
}
