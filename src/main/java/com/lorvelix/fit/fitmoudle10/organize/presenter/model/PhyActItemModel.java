/*
 * Holds one labelled entry, which is either an action attribute or a comment, told apart by the
 * string in flag.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import java.io.Serializable;

public class PhyActItemModel implements Serializable{

	/** 评论标题 */
	public String commentTitle;
	/** 评论 */
	public String comment;
	/** 区分评论数据与动作数据标识(0:动作属性 1:评论)*/
	public String flag;
	/** 评论属性*/
	public String code;
	/**存放评论文字显示*/
	public String name;

}
