package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/**
 * 测试 - 历史列表请求model
 */
public class PhyHisData extends BaseData {
	/**测试结果集合*/
	public ArrayList<PhyResultData> lstPhyRes;
}
