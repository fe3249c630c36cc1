package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * 商城任务勋章弹框数据结构
 */
public class EntMissionData extends BaseData implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * type is a string, so compare with "1", "2" or "3" using equals.
	 */
	public String type;//医保卡任务  1 填写    2未填写开卡信息  3：已填写开卡信息, 不为1和2  跟其他弹框处理一样，3激活弹框
	public String mainTitle;//医保卡档案标题
	public String popupTitle;//首次填写抽奖df弹框
	public String imageURL;
	public String popupId;
}
