package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.fitmoudle13.shop.reformer.AddeditAdressReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ErrorReformer;

/**
 * Any content that Gson parses to an object comes back as an ErrorReformer tagged "addeditAdress".
 * Only content Gson reads as null, such as empty input, yields an AddeditAdressReformer with
 * isSuccess set to true.
 */
public class AddeditAdressReformerImpl implements ReformerInterface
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
		// There is no try/catch here, so malformed JSON throws straight to the caller.
		ErrorReformer errorReformer = new Gson().fromJson(content, ErrorReformer.class);
		if(errorReformer != null)
		{
			errorReformer.tag = "addeditAdress";
			return errorReformer;
		}
		else
		{
			AddeditAdressReformer adressReformer = new AddeditAdressReformer();
			adressReformer.isSuccess = true;
			return adressReformer;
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
