/*
 * Holds the main title, popup title and image URL; ReceiveMedalData embeds it as entPopup.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 商城弹框数据结构
 */
public class PopupData extends BaseData implements Serializable {
	private static final long serialVersionUID = 1L;
	public String mainTitle;
	public String popupTitle;
	public String imageURL;

}
