package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/**
 * 测试 - 测试结果中推荐课程标准
 */
public class PhyRecommData extends BaseData {
	/**推荐课程集合*/
	public ArrayList<PhyRecommModel> lstPhyRec;
}
