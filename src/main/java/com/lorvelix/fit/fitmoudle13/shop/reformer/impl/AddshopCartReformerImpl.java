/*
 * Builds the reply of the add-to-cart request. When the parsed JSON carries shopcartNum, that
 * count is copied into a fresh AddshopCartReformer; otherwise the same text is parsed again as an
 * ErrorReformer tagged "addshopCart". Only the String overload is used, and the other three
 * interface methods return null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.AddshopCartData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AddshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;

public class AddshopCartReformerImpl implements ReformerInterface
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
		return null;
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
		// The reformer is created up front but is only returned on the success path.
		AddshopCartReformer addshopCartReformer = new AddshopCartReformer();

		AddshopCartData addshopCartData = new Gson().fromJson(content, AddshopCartData.class);

		// shopcartNum is the success marker, so a null parse or an empty count both take the error
		// branch.
		if ((addshopCartData != null) && (!StringUtils.isNull(addshopCartData.shopcartNum)))
		{
			addshopCartReformer.shopcartNum = addshopCartData.shopcartNum;
			return addshopCartReformer;
		}
		else
		{
			// This method has no try/catch, so a Gson syntax exception on malformed JSON
			// propagates to the caller instead of being logged.
			ErrorReformer errorReformer = new Gson().fromJson(content, ErrorReformer.class);
			errorReformer.tag = "addshopCart";
			return errorReformer;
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
