package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.AddeditAdressData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AddTakeGoodsReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;

/**
 * Reads the response as AddeditAdressData and passes on only adressCode, inside an
 * AddTakeGoodsReformer.
 */
public class AddTakeGoodsReformerImpl implements ReformerInterface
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
		// The data argument must be an AddeditAdressData; any other BaseData throws
		// ClassCastException on this cast.
		AddTakeGoodsReformer addTakeGoodsReformer = new AddTakeGoodsReformer();
		addTakeGoodsReformer.adressCode = ((AddeditAdressData)data).adressCode;
		return addTakeGoodsReformer;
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
			AddeditAdressData addeditAdressData = new Gson().fromJson(content, AddeditAdressData.class);
			// A parse without adressCode, such as the forwarded failure {"result":"N","entError":..}
			// or empty content, falls back to an ErrorReformer. The tag "addeditAdress" is the same
			// one AddeditAdressReformerImpl uses.
			if(addeditAdressData == null || StringUtils.isNull(addeditAdressData.adressCode))
			{
				ErrorReformer reformer = new Gson().fromJson(content, ErrorReformer.class);
				reformer.tag = "addeditAdress";
				return reformer;
			}
			else
			{
				return dataToReformer(url, addeditAdressData, autoBaseUrl);
			}
		}
		catch(Exception e)
		{
			// Any exception is logged and null is returned.
			LogUtils.e(e);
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
