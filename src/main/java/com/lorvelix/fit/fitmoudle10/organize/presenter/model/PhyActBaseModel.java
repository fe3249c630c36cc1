/*
 * Describes one stage with its code, its name and a list of PhyActModel actions; actNum is a
 * separate string and is not derived from the size of lstAction.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PhyActBaseModel implements Serializable {
	/**阶段编码*/
	public String stageCode;
	/**阶段名称*/
	public String stagName;
	/**节目数*/
	public String actNum;
	/**共通信息*/
	public String olapInfo;
	/**课程集合*/
	public ArrayList<PhyActModel> lstAction;

}
