package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/**
 * 测试 - 结果信息
 */
public class PhyResultData extends BaseData {

	/** 等级编号*/
	public String levelCode;
	/** 等级名*/
	public String levelName;
	/** 测试编号*/
	public String phyTestEs;
	/** 训练总天数*/
	public String fitNumber;
	/** 测试日期*/
	public String phyDate;
	/**是个体能得分集合 */
	public ArrayList<PhyResultModel> lstPhyScore;
}
