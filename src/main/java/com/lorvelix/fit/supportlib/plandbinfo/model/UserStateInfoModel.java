/*
 * Holds plain string fields for plan ids, join state and a number.
 */
package com.lorvelix.fit.supportlib.plandbinfo.model;

public class UserStateInfoModel {
	public String planid;
	
	public String smpPlanid;
	
	public String joinState;
	
	public String number;
}
