/*
 * Content of one share. setParamsInfo copies ten of these fields into the share parameter map, and
 * shareType, tpcId, channelType and folap1 are passed to socialShare after a successful share.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

public class ShareModel {
	public boolean disableSSO;
	public String title = "";
	public String titleUrl = "";
	public String text = "";
	public String imagePath = "";
	public String imageUrl = "";
	public String url = "";
	public String comment = "";
	public String site = "";
	public String siteUrl = "";
	public String olapInfo = "";
	//分享渠道类型
	public String channelType;
	//图片类型
	public String photoType = "";
	public String tpcId;
	public String folap1;
	//分享类型
	public String shareType;
}
