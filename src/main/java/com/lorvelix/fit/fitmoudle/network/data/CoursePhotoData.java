/*
 * Serializable holder of strings for a course photo: image name, plan details, body direction,
 * share text, olap fields, and weight and day counts. Every field is public and starts null.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.model.ModelListener;

import java.io.Serializable;

/**
 * 获取图片名实体类
 */

public class CoursePhotoData implements ModelListener, Serializable {
	private static final long serialVersionUID = 1L;
	// 图片名
	public String strImgPath;
	// 计划名称
	public String strTrainName;
	// 计划时间
	public String strTrainInfo;
	// 计划类型
	public String strPubType;
	// 计划id
	public String strPlanId;
	// 1P图片身体朝向
	public String strImageType;
	// 移动百分比
	public String strMoveTime;
	// 分享文案
	public String feeling;
	// wmf需要的数据
	public String wmfOlapinfo;
	public String posterOlapinfo;
	public String individualId;

	public String currentWeight;
	public String bodyDirection;
	public String continuousDays;
	public String punchDays;
}
