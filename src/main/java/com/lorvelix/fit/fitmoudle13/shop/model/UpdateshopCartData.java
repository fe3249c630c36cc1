/*
 * Add-to-bag result that carries only shopcartNum, kept as a String.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 加入购物袋
 */
public class UpdateshopCartData extends BaseData implements Serializable{
    public String shopcartNum;
}
