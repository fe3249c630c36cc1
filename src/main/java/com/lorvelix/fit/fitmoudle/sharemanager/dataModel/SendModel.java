/*
 * Plain data holder with public fields for share content, user details, training figures and medal
 * details. It has no behavior, and every field is a String except count and shareTo.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

public class SendModel {
	public String olapInfo;
	public String photoType;
	public String num;
	public String channelType;
	public String tagText;
	public int count;
	public String medalUrl;
	public String levelText;
	public String userImg;
	public String shareType;
	public String calorie;
	public String trainDay;
	public String trainNum;
	public String medalGetCounts;
	public String tpcId;
	public int shareTo;
	public String backgroundColor;
	public String folap1;
	public String userName;
	public String shareTitle;
	public String shareText;
	public String shareImage;
	public String sharePriFlg;
	public String shareUrl;
}
