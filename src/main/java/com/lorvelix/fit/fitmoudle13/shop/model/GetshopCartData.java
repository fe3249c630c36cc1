/*
 * Holds the shopping cart's products as EntshopcartInfoData entries in lstPro.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

public class GetshopCartData extends BaseData implements Serializable{
	public ArrayList<EntshopcartInfoData> lstPro;
}
