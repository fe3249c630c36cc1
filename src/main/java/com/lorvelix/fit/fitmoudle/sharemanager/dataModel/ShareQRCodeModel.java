/*
 * Serializable holder for a share QR code's link, nickname and avatar image references.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

import java.io.Serializable;

/**
 * 微信二维码数据模型
 */
public class ShareQRCodeModel implements Serializable{
	public String localImgUrl;//本地头像Url
	public String link;
	public String nickname;
	public String headimg;
}
