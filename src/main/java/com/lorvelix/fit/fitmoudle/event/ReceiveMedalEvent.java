/*
 * Tells a receiver which action earned a medal. medalType holds one of the string codes "0" to
 * "11" declared below. Four constructors set the type alone, with a mission id, with a Context, or
 * with both. Fields a constructor does not take stay null, so receivers must check missionId and
 * context before using them.
 */
package com.lorvelix.fit.fitmoudle.event;

import android.content.Context;

public class ReceiveMedalEvent {
	public static final String TRAIN_TAB = "0";
	public static final String TRAIN_FINISH = "1";
	public static final String TRAIN_FINISH_CUSTOM = "2";
	public static final String CHALLENGE = "3";
	public static final String SHARE = "4";
	public static final String JOIN_COURSES = "5";
	public static final String OPEN_CUSTOM = "6";
	public static final String WEIGET_RECORD = "7";
	public static final String ACCOUNT_AWARD = "8";
	public static final String ENERGY = "9"; // 能量值弹框获取勋章
	public static final String COMMENT = "10"; //评论成功，例"计划评论"
	public static final String ACTIVE = "11"; //流动人口活动获取勋章
	public String medalType; // 0:训练页面新版本升级 1:完成课程时，2:完成自定义课程时，3:挑战模式，4：分享，5：加入课程， 6：开启自定义课程 7：记一笔 8：返现账户获得奖励 9:获得能量值记录 10：发表评论 11：签到福利页面激活流动人口获取勋章
	public String missionId;
	/**
	 * Stored as passed. If this is an Activity, it stays reachable for as long as the event object
	 * is referenced.
	 */
	public Context context ;
    public ReceiveMedalEvent(String medalType){
     this.medalType = medalType;
    }
	public ReceiveMedalEvent(String type, String missionId) {
		this.medalType = type;
		this.missionId = missionId;
	}

	public ReceiveMedalEvent(String medalType, Context context) {

		this.medalType = medalType;
		this.context = context;
	}
	public ReceiveMedalEvent(String type, String missionId,Context context){
		this.medalType = type;
		this.missionId = missionId;
		this.context = context;
	}
}
