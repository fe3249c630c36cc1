package com.lorvelix.fit.fitmoudle13.shop.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.utils.StringUtils;

import java.io.Serializable;

//商品信息
public class EntInformationData extends BaseData implements Serializable {
	public String proCode;//商品code
	public String proName;//商品名称
	public String proUrl;//商品图片
	public String protypeCode;//购买属性
	public String price;//原价
	public String fitPrice;//fit价格
	public String sale;//折扣
	public String saleComment;//折扣文案
	public String actType;//商品活动
	public String proState;//商品状态
	public String inventoryInstr;//库存说明
	public String ordNumber;//综合排序序号

	/**
	 * 有折扣
	 */
	public boolean isSale() {
		return !StringUtils.isNull(sale);
	}

	/**
	 * actType为"1"时有活动
	 */
	public boolean hasAct() {
		return "1".equals(actType);
	}
}
