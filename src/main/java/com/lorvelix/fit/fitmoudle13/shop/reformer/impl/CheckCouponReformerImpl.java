package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.CheckCouponData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.CheckCouponReformer;

/**
 * Maps the coupon check response to a CheckCouponReformer that holds lstCouponDet.
 */
public class CheckCouponReformerImpl implements ReformerInterface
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
		// The data argument must be a CheckCouponData.
		CheckCouponData checkCouponData = (CheckCouponData)data;
		CheckCouponReformer checkCouponReformer = new CheckCouponReformer();
		checkCouponReformer.lstCouponDet = checkCouponData.lstCouponDet;
		return checkCouponReformer;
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
		// Empty content is not treated as an error. It yields a CheckCouponReformer whose
		// lstCouponDet is left at its default.
		if(StringUtils.isNull(content))
		{
			CheckCouponReformer checkCouponReformer = new CheckCouponReformer();
			return checkCouponReformer;
		}
		// Non-empty content is parsed with no catch, so a parse exception reaches the caller.
		return dataToReformer(url, new Gson().fromJson(content, CheckCouponData.class), autoBaseUrl);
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
