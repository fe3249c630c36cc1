/*
 * Turns the hot-search-words reply into a GetMallHotWordsReformer whose lstHotWords is taken from
 * the parsed GetMallHotWordsData. The String overload parses with Gson and delegates. On any
 * exception it logs and returns an empty reformer rather than null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.GetMallHotWordsData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetMallHotWordsReformer;

public class GetMallHotWordsReformerImpl implements ReformerInterface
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
		GetMallHotWordsData getMallHotWordsData = (GetMallHotWordsData)data;
		GetMallHotWordsReformer hotWordsReformer = new GetMallHotWordsReformer();
		// The list reference is handed over as parsed, not copied, and it is null when the reply
		// has no lstHotWords.
		hotWordsReformer.lstHotWords = getMallHotWordsData.lstHotWords;
		return hotWordsReformer;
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
			GetMallHotWordsData getMallHotWordsData = new Gson().fromJson(content, GetMallHotWordsData.class);

			// Empty content parses to null, so the field read in the BaseData overload throws and
			// the catch turns it into an empty reformer.
			return dataToReformer(url, getMallHotWordsData, autoBaseUrl);
		}
		catch(Exception e)
		{
			LogUtils.e(e);
			// Callers therefore always get a non-null reformer from this overload, whatever the
			// content.
			return new GetMallHotWordsReformer();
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
