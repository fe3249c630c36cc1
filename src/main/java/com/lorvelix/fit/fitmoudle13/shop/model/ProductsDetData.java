/*
 * Wraps a single EntinforDetData in entinforDet as a BaseData result.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

public class ProductsDetData extends BaseData implements Serializable {

	public EntinforDetData entinforDet;
}
