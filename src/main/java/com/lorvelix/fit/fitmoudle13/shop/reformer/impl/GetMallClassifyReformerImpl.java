/*
 * Regroups the mall's category tree into display rows of up to four brands each. The String
 * overload parses GetMallClassifyData with Gson. The BaseData overload walks every class and every
 * brand in order and fills a ShopClassifyAllModel slot by slot through setModelInfo. It closes a
 * row when checkModelSetOver reports it full or when the class changes, and stores the rows in
 * allLst. The top-level brand list is passed through untouched as brandlst.
 */
package com.lorvelix.fit.fitmoudle13.shop.reformer.impl;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbrandInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntclassInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.GetMallClassifyData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.ShopClassifyAllModel;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetMallClassifyReformer;

import java.util.ArrayList;

public class GetMallClassifyReformerImpl implements ReformerInterface
{
	/**
	 * A row is full when all four brand slots are non-null. setModelInfo fills them in order, so
	 * this becomes true on the fourth brand.
	 */
	private boolean checkModelSetOver(ShopClassifyAllModel allModel)
	{
		if(allModel.shopClassifyItemModel0 == null || allModel.shopClassifyItemModel1 == null
				|| allModel.shopClassifyItemModel2 == null || allModel.shopClassifyItemModel3 == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	private void setModelInfo(ShopClassifyAllModel allModel, EntclassInfoData infoData, EntbrandInfoData entbrandInfoData, String lastProClassCode)
	{
		// A row gets a class heading only when its first brand starts a new class. A row opened
		// mid-class, because the previous row filled up, has lastProClassCode equal to the brand's
		// class and so gets no heading.
		if(StringUtils.isNull(allModel.proClassCode) && !lastProClassCode.equals(infoData.proClassCode))
		{
			allModel.proClassCode = infoData.proClassCode;
			allModel.proClassName = infoData.proClassName;
		}
		// Takes the first empty slot. On a full row nothing is stored, which the caller avoids by
		// closing full rows first.
		if(allModel.shopClassifyItemModel0 == null)
		{
			 allModel.shopClassifyItemModel0 = entbrandInfoData;
		}
		else if(allModel.shopClassifyItemModel1 == null)
		{
			allModel.shopClassifyItemModel1 = entbrandInfoData;
		}
		else if(allModel.shopClassifyItemModel2 == null)
		{
			allModel.shopClassifyItemModel2 = entbrandInfoData;
		}
		else if(allModel.shopClassifyItemModel3 == null)
		{
			allModel.shopClassifyItemModel3 = entbrandInfoData;
		}
	}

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
		GetMallClassifyData getMallClassifyData = (GetMallClassifyData)data;
		GetMallClassifyReformer getMallClassifyReformer = new GetMallClassifyReformer();
		ArrayList<ShopClassifyAllModel> classifyAllModels = new ArrayList();

		ShopClassifyAllModel newShopClassifyAllModel = new ShopClassifyAllModel();
		// Holds the index of the class whose brand was placed last; it is compared with the
		// current index to detect a class change. Classes with no brands never update it.
		int lastModelClassCode = 0;
		String lastProClassCode = "";
		// Example: class A with six brands and then class B with two gives three rows. The first
		// row holds A1 to A4 under heading A. The second holds A5 and A6 with no heading, because
		// the full row was closed while A continued. The third holds B1 and B2 under heading B; it
		// opens on the index change and is added when B2, the last brand, is placed.
		for(int classCodeIndex = 0; classCodeIndex < getMallClassifyData.lstClassInfo.size(); classCodeIndex++)
		{
			EntclassInfoData classInfoData = getMallClassifyData.lstClassInfo.get(classCodeIndex);
			for(int brandindex = 0; brandindex < classInfoData.lstBrandInfo.size(); brandindex++)
			{

				EntbrandInfoData entbrandInfoData = classInfoData.lstBrandInfo.get(brandindex);
				// The row in progress is added to the list only when the next brand cannot join
				// it. A row can't take the brand when it is full or when it already holds brands
				// of a different class.
				if(checkModelSetOver(newShopClassifyAllModel) || (lastModelClassCode != classCodeIndex && newShopClassifyAllModel.shopClassifyItemModel0 != null))
				{
					classifyAllModels.add(newShopClassifyAllModel);
					newShopClassifyAllModel = new ShopClassifyAllModel();
					setModelInfo(newShopClassifyAllModel, classInfoData, entbrandInfoData, lastProClassCode);
					// When the final brand of the final class opens a new row, that row is added
					// at once, since no later iteration will close it.
					if(classCodeIndex == getMallClassifyData.lstClassInfo.size() - 1 && brandindex == classInfoData.lstBrandInfo.size() - 1)
					{
						classifyAllModels.add(newShopClassifyAllModel);
					}
				}
				else
				{
					setModelInfo(newShopClassifyAllModel, classInfoData, entbrandInfoData, lastProClassCode);
					if(classCodeIndex == getMallClassifyData.lstClassInfo.size() - 1 && brandindex == classInfoData.lstBrandInfo.size() - 1)
					{
						classifyAllModels.add(newShopClassifyAllModel);
					}
				}
				lastModelClassCode = classCodeIndex;
				lastProClassCode = classInfoData.proClassCode;
			}
		}
		// A row left open because the trailing classes have no brands is added here.
		if(newShopClassifyAllModel.shopClassifyItemModel0 != null && (classifyAllModels.isEmpty() || classifyAllModels.get(classifyAllModels.size() - 1) != newShopClassifyAllModel))
		{
			classifyAllModels.add(newShopClassifyAllModel);
		}
		getMallClassifyReformer.allLst = classifyAllModels;
		getMallClassifyReformer.brandlst = getMallClassifyData.lstBrandInfo;
		return getMallClassifyReformer;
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
			GetMallClassifyData getMallClassifyData = new Gson().fromJson(content, GetMallClassifyData.class);
			return dataToReformer(url, getMallClassifyData, autoBaseUrl);
		}
		catch(Exception e)
		{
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
