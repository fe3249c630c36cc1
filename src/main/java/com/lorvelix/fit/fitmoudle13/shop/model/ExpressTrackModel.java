/*
 * Holds an express-tracking result without extending BaseData; its capitalised fields include the
 * trace steps in Traces.
 */
package com.lorvelix.fit.fitmoudle13.shop.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 快递追踪相关实体
 **/
public class ExpressTrackModel implements Serializable {
	public String EBusinessID;
	public String OrderCode;
	public String State;
	public String Success;
	public String Reason;
	public String LogisticCode;
	public String ShipperCode;
	public ArrayList<TracesModel> Traces;
}
