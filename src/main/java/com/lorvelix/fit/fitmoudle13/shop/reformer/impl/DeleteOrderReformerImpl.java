/*
 * Converts the delete-order reply into a DeleteOrderReformer holding the server's result flag and
 * entError. Empty content is read as success with result "Y". Other content is parsed into
 * DeleteOrderData, and the BaseData overload copies its two fields. Any exception is logged and a
 * blank DeleteOrderReformer is returned, so the String overload never hands back null.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.DeleteOrderData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.DeleteOrderReformer;

public class DeleteOrderReformerImpl implements ReformerInterface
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
		// When data is null, reading result throws a NullPointerException, which the String
		// overload catches and turns into a blank reformer.
		DeleteOrderData deleteOrderData = (DeleteOrderData)data;
		DeleteOrderReformer deleteProductReformer = new DeleteOrderReformer();
		deleteProductReformer.result = deleteOrderData.result;
		deleteProductReformer.entError = deleteOrderData.entError;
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
            if (StringUtils.isNull(content))
            {
                DeleteOrderReformer deleteProductReformer = new DeleteOrderReformer();
                // An empty body is taken as a successful delete even though the server sent no
                // result.
                deleteProductReformer.result = "Y";
                return deleteProductReformer;
            }
            DeleteOrderData deleteProductData = new Gson().fromJson(content, DeleteOrderData.class);

            return dataToReformer(url, deleteProductData, autoBaseUrl);
        }catch(Exception e){
            LogUtils.e(e);
            // This fallback keeps the result non-null, but none of its fields are filled from the
            // reply.
            return new DeleteOrderReformer();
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
