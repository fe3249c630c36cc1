/*
 * Maps the inventory-check reply to a CheckInventoryReformer that carries the server's result flag
 * and entError. The String overload treats empty content as success with result "Y". Otherwise it
 * parses CheckInventoryData with Gson and hands it to the BaseData overload, which copies the two
 * fields. A parse or copy failure is logged and yields an empty reformer instead of null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.CheckInventoryData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.CheckInventoryReformer;

public class CheckInventoryImpl implements ReformerInterface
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
		// The cast expects CheckInventoryData. Any other BaseData throws ClassCastException, and a
		// null argument fails on the first field read; the String overload catches both.
		CheckInventoryData checkInventoryData = (CheckInventoryData)data;
		CheckInventoryReformer checkInventoryReformer = new CheckInventoryReformer();
		checkInventoryReformer.result = checkInventoryData.result;
		checkInventoryReformer.entError = checkInventoryData.entError;
		return checkInventoryReformer;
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
			// An empty body counts as success, so callers see "Y" without any server fields.
			if (StringUtils.isNull(content))
			{
				CheckInventoryReformer deleteProductReformer = new CheckInventoryReformer();
				deleteProductReformer.result = "Y";
				return deleteProductReformer;
			}
			CheckInventoryData checkInventoryData = new Gson().fromJson(content, CheckInventoryData.class);

			return dataToReformer(url, checkInventoryData, autoBaseUrl);
		}
		catch(Exception e)
		{
			LogUtils.e(e);
			// A blank reformer, not null, is returned so callers can always read its fields.
			return new CheckInventoryReformer();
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
