package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 用户领取勋章列表
 */

public class ReceiveMedalData extends BaseData implements Serializable {
}
