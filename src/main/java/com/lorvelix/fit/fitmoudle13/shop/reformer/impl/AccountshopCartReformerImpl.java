/*
 * Turns the raw JSON reply for the shopping-cart request into a reformer. A reply whose parsed
 * timeKey is present becomes an AccountshopCartReformer; any other reply becomes an ErrorReformer
 * tagged "accountshopCart". Only the String overload does work, and the BaseData overload and both
 * redirect hooks return null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AccountshopCartReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;

public class AccountshopCartReformerImpl implements ReformerInterface
{

	/**
	 * 需要进行详细的数据解析的网路访问进行调用
	 *
	 * @param url         访问的链接地址
	 * @param data        该链接地址对应的数据类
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
		try
		{
			AccountshopCartReformer accountshopCartReformer = new Gson().fromJson(content, AccountshopCartReformer.class);

			// timeKey is the success marker. A null parse, which Gson gives for empty content, or
			// a reply without timeKey is read again as an error body.
			if ((accountshopCartReformer == null) || (StringUtils.isNull(accountshopCartReformer.timeKey)))
			{
				ErrorReformer errorReformer = new Gson().fromJson(content, ErrorReformer.class);
				// The tag names the request this error came from and is the same string for every
				// failure of this call.
				errorReformer.tag = "accountshopCart";
				return errorReformer;
			}
			else
			{
				return accountshopCartReformer;
			}
		}
		catch(Exception e)
		{
			// Malformed JSON or any other exception is logged and reported as a null result, not
			// as an ErrorReformer.
			LogUtils.e(e);
			return null;
		}
	}

	/**
	 * 如果要使用redirect的网络访问地址那么这里进行配置redirect地址
	 *
	 * @param fitUrl 获取fitURL枚举
	 * @return 返回redirect的类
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
