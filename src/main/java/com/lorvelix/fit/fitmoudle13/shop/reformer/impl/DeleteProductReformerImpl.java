/*
 * Parses the delete-product reply and copies its shopcartNum into a DeleteProductReformer. It then
 * pushes that count into the shop's stored state through SharePreferceUtils13, so the stored cart
 * count follows each successful parse. The String overload parses with Gson and delegates; a
 * failure is logged and returns null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.DeleteProductData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.DeleteProductReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;

public class DeleteProductReformerImpl implements ReformerInterface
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
		DeleteProductData deleteProductData = (DeleteProductData)data;
		DeleteProductReformer deleteProductReformer = new DeleteProductReformer();
		// Only the cart count is copied from the reply.
		deleteProductReformer.shopcartNum = deleteProductData.shopcartNum;

		if(deleteProductReformer != null)
		{
			// The stored count is updated as a side effect of parsing, before the caller sees the
			// reformer. A null count is passed through as it is.
			SharePreferceUtils13.updatePublicInfoReformer(deleteProductReformer.shopcartNum);
		}
		return deleteProductReformer;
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
			DeleteProductData deleteProductData = new Gson().fromJson(content, DeleteProductData.class);

			return dataToReformer(url, deleteProductData, autoBaseUrl);
		}
		catch(Exception e)
		{
			LogUtils.e(e);
			// Exceptions are logged and reported as null. This includes a null parse, whose field
			// read throws.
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
