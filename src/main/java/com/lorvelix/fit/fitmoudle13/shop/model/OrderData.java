/*
 * Holds one order line's product, type, colour, size and quantity without extending BaseData.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import java.io.Serializable;

public class OrderData implements Serializable {
	public String proCode;
	public String protypeCode;
	public String colorCode;
	public String sizeCode;
	public String buyNum;
}
