/*
 * Holds an error's code, message and type as strings; CheckInventoryData, DeleteOrderData and
 * GenerateOrderData embed it.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

//错误返回信息
public class EntErrorData extends BaseData implements Serializable {
	public String errorCode;
	public String errorMessage;
	public String errorType;
}
