/*
 * Holds one tracking step: the time and the station text.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

public class EntlogisData {
	public String acceptTime;
	public String acceptStation;
}
