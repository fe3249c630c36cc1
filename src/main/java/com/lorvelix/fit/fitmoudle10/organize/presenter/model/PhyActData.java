package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/**
 * 测试 - 测试结果请求model
 */
public class PhyActData extends BaseData {
	/**背景音乐url*/
	public String bgmUrl;
	/**背景音乐编号*/
	public String musicId;
	/**背景音乐名称*/
	public String musicName;
    /**分类编号*/
    public String categoryId;
	/**阶段集合*/
	public ArrayList<PhyActBaseModel> lstStag;
}
