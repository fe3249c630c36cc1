package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;

/**
 * 测试 - 课程信息
 */
public class PhyRecommModel implements Serializable {
	/**
	 * Changing this value makes copies serialized earlier fail to load.
	 */
	public static final long serialVersionUID = 1L;

	/** 编码*/
	public String code;
	/** 名称*/
	public String name;
	/** 推荐评语*/
	public String comment;
	/** 简介*/
	public String intr;
	/** 适合人群*/
	public String fitGoal;
	/** 所需器械*/
	public String fitBase;
	/** 建议锻炼天数*/
	public String fitDays;
	/** 图片*/
	public String imageUrl;
}
