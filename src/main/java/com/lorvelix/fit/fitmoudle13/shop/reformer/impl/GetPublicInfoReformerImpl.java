/*
 * Parses the shop's public-info reply and caches it. The BaseData overload copies energyValue,
 * shopcartNum, lstSaleInfo, entadressInfo, searchComment and vipDiscount into a
 * PublicInfoReformer. It then logs the reformer and stores it through
 * SharePreferceUtils13.putPublicInfoReformer before returning it. The String overload only parses
 * with Gson and delegates, logging any exception and returning null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.GetpublicInfoData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;

public class GetPublicInfoReformerImpl implements ReformerInterface
{

	/**
	 * 需要进行详细的数据解析的网路访问进行调用
	 *
	 * @param url         访问的链接地址
	 * @param data        该链接地址对应的相应数据类
	 * @param autoBaseUrl 忽略baseURL标记
	 * @return 返回所需的类
	 */
	@Override
	public BaseReformer dataToReformer (String url, BaseData data, boolean autoBaseUrl)
	{
		PublicInfoReformer publicInfoReformer = new PublicInfoReformer();
		GetpublicInfoData getpublicInfoData = (GetpublicInfoData)data;
		// Fields are copied one by one. A field added to GetpublicInfoData is not carried over
		// unless it is also added here.
		publicInfoReformer.energyValue = getpublicInfoData.energyValue;
		publicInfoReformer.shopcartNum = getpublicInfoData.shopcartNum;
		publicInfoReformer.lstSaleInfo = getpublicInfoData.lstSaleInfo;
		publicInfoReformer.entadressInfo = getpublicInfoData.entadressInfo;
		publicInfoReformer.searchComment = getpublicInfoData.searchComment;
		publicInfoReformer.vipDiscount = getpublicInfoData.vipDiscount;

		LogUtils.d("PublicInfoReformer", publicInfoReformer.toString());
		// The store call runs on every successful parse, after logging, so it receives the latest
		// reply each time, including any fields that came back null.
		SharePreferceUtils13.putPublicInfoReformer(publicInfoReformer);
		return publicInfoReformer;
	}

	/**
	 * GSON解析网络请求过来的数据
	 *
	 * @param url         访问的链接地址
	 * @param content     网络上获取的原始数据
	 * @param autoBaseUrl 忽略baseURL标记
	 * @return 返回所需的类
	 */
	@Override
	public BaseReformer dataToReformer (String url, String content, boolean autoBaseUrl)
	{
		try
		{
			GetpublicInfoData getpublicInfoData = new Gson().fromJson(content, GetpublicInfoData.class);

			return dataToReformer(url, getpublicInfoData, autoBaseUrl);
		}catch(Exception e){
			LogUtils.e(e);
			// A null parse from empty content fails on the first field read and ends here, so
			// nothing is stored in that case.
			return null;
		}
	}

	/**
	 * 如果要使用redirect的网络访问地址那么这里进行配置redirect地址
	 *
	 * @param fitUrl 获取fitURL枚举
	 * @return 返回redirect的相应类
	 */
	@Override
	public ReformerInterface getReformerInterface (EnumConstant.FitUrl fitUrl)
	{
		return null;
	}

	/**
	 * @param fitUrl 获取fitURL枚举
	 * @return 返回redirect的URL
	 */
	@Override
	public String getURL (EnumConstant.FitUrl fitUrl)
	{
		return null;
	}
}
