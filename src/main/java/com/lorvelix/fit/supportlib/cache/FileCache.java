/*
 * Reads cached text from the app's files or bundled assets, writes text into the app's files
 * directory, and serves a cached response to a UI listener. checkCache tries getDataCache first
 * and then the text cache. It passes any hit through the reformer to the listener.
 */
package com.lorvelix.fit.supportlib.cache;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.MD5Util;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.io.File;

public class FileCache {

	public BaseData getDataCache(String url)
	{
		return null;
	}

	public String getStrCache(String url)
	{
		return CommonUtils.readFile(url);
	}

	public String getStrCache3(String fileName)
	{
		// Looks the name up under the assets' json folder.
		return CommonUtils.readAssetFile("json/" + fileName);
	}

	public static void putCache(String url, String content)
	{
		// url is used as a path relative to the app's files directory.
		CommonUtils.writerFile(new File(BaseApplication.appliContext.getFilesDir().getAbsolutePath() + "/", url),content);
	}

	/**
	 * Returns "1" for a hit from getDataCache, the MD5 of the text for a text-cache hit, and an
	 * empty string when neither has data. The listener is called only on a hit.
	 */
	public String checkCache(String url, FitInterfaceUtils.UIInitListener loadDataService, ReformerInterface reformerInter)
	{
		BaseData oData = getDataCache(url);
		if (oData != null)
		{
			LogUtils.d("FileCache得到一级缓存",url);
			loadDataService.getDataSuccess(reformerInter.dataToReformer(url, oData, false));
			return "1";
		}

		String strCache = getStrCache(url);
		if (!StringUtils.isNull(strCache))
		{
			LogUtils.d("FileCache得到二级缓存",url);
			loadDataService.getDataSuccess(reformerInter.dataToReformer(url, strCache, false));
			return MD5Util.MD5(strCache);
		}
		return "";
	}

}
