/*
 * Holds one test item's name with its score and its full score, both kept as strings that callers
 * parse before comparing.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;

/**
 * 测试 - 项目信息
 */
public class PhyResultModel implements Serializable {
	public static final long serialVersionUID = 1L;

	/** 项目名*/
	public String name;
	/** 得分*/
	public String getScore;
	/** 项目的总分*/
	public String fullScore;
}
