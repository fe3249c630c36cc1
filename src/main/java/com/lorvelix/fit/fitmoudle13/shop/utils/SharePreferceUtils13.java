/*
 * Persists two pieces of shop data in private SharedPreferences as Gson JSON: the shared
 * public-info object in "shop.table" and a most-recent-first list of search keywords in
 * "search.table". The update methods follow a read-modify-write order: load the stored object,
 * change one field, store it again; storing also posts a PublicInforEvent so listeners see the new
 * data. Search history is rebuilt from the stored list on every write. Failures are reported to
 * Bugly as caught exceptions and swallowed, so getters then return null and writers leave the
 * stored value as it was.
 */
package com.lorvelix.fit.fitmoudle13.shop.utils;

import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.event.PublicInforEvent;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.PublicInfoReformer;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 
 * @Description:存储管理类
 */
public class SharePreferceUtils13 extends SharePreferenceUtils2
{
	/**
	 * Each key lives in its own file, KEY_PUBLICINFO in TABLE_SHOP and KEY_SEARCH in TABLE_SEARCH,
	 * which lets clearSearchHistory wipe the whole search file.
	 */
	private static final String KEY_PUBLICINFO = "key.publicinfo";//公共信息数据
	private static final String TABLE_SHOP = "shop.table";//保存商城相关信息
	private static final String KEY_SEARCH = "key.search";//搜索历史
	private static final String TABLE_SEARCH = "search.table";//搜索

	/**
	 * @desc 保存公共信息
	 * @param srotData 公共信息
	 */
	public static void putPublicInfoReformer(PublicInfoReformer srotData)
	{
		try
		{
			// Mode 0 is MODE_PRIVATE; apply updates the in-memory copy at once and writes to disk
			// in the background, so a get right after sees the new value.
			Editor useTime = BaseApplication.appliContext.getSharedPreferences(TABLE_SHOP, 0).edit();
			Gson gson = new Gson();
			String jsonString = gson.toJson(srotData);
			useTime.putString(KEY_PUBLICINFO, jsonString).apply();
			EventBus.getDefault().post(new PublicInforEvent(srotData));
		}
		catch (Exception e)
		{
			CrashReport.postCatchedException(new Throwable("存储公共信息错误:"+e.getMessage()));
		}
	}

	/**
	 * @desc 获取公共信息
	 * @return PublicInfoReformer
	 */
	public static PublicInfoReformer getPublicInfoReformer()
	{
		PublicInfoReformer ballStatEntity = null;
		try
		{
			String getProData = BaseApplication.appliContext.getSharedPreferences(
					TABLE_SHOP, 0).getString(KEY_PUBLICINFO, "");
			// With nothing stored this returns null, so callers must handle a missing object.
			if(StringUtils.isNull(getProData)){
				return ballStatEntity;
			}
			Gson gson = new Gson();
			ballStatEntity = gson.fromJson(getProData, PublicInfoReformer.class);
		}
		catch (Exception e)
		{
			CrashReport.postCatchedException(new Throwable("获取公共信息错误:"+e.getMessage()));
		}
		return ballStatEntity;
	}

	/**
	 * @Description: 更新购物车数量
	 * @param shopcartNum 购物车数量
	 */
	public static void updatePublicInfoReformer(String shopcartNum)
	{
		PublicInfoReformer proRedData = getPublicInfoReformer();
		if(proRedData != null){
			// When nothing is stored, proRedData stays null and null is passed to
			// putPublicInfoReformer and to the event.
			proRedData.shopcartNum = shopcartNum;
		}
		putPublicInfoReformer(proRedData);
		// putPublicInfoReformer already posts a PublicInforEvent, so subscribers receive two for
		// each cart update.
		EventBus.getDefault().post(new PublicInforEvent(proRedData));
		LogUtils.d(SharePreferceUtils13.class.getSimpleName()+"->updatePublicInfoReformer->更新公共信息里的购物车数量:",shopcartNum);
	}

	/**
	 * @Description: 更新能量值
	 * @param energyValue 能量值
	 */
	public static void updatePublicEnergyValue(String energyValue)
	{
		PublicInfoReformer proRedData = getPublicInfoReformer();
		if(proRedData != null){
			proRedData.energyValue = energyValue;
		}
		putPublicInfoReformer(proRedData);
	}

	/**
	 * @Description: 更新地址数据
	 * @param entadressInfo 地址数据
	 */
	public static void updatePublicAddressReformer(EntadressInfoData entadressInfo)
	{
		PublicInfoReformer proRedData = getPublicInfoReformer();
		if(proRedData != null){
			proRedData.entadressInfo = entadressInfo;
		}
		putPublicInfoReformer(proRedData);
		EventBus.getDefault().post(new PublicInforEvent(proRedData));
	}

	/**
	 * @desc 获取搜索历史
	 * @return 搜索历史
	 */
	public static ArrayList<String> getSearchHistory()
	{
		ArrayList<String> ballStatEntity = null;
		try
		{
			String getProData = BaseApplication.appliContext.getSharedPreferences(
					TABLE_SEARCH, 0).getString(KEY_SEARCH, "");
			if(StringUtils.isNull(getProData)){
				return ballStatEntity;
			}
			Gson gson = new Gson();
			// Gson reads into a raw ArrayList; a JSON array of strings comes back with String
			// elements.
			ballStatEntity = (ArrayList<String>) gson.fromJson(getProData, ArrayList.class);
		}
		catch (Exception e)
		{
			CrashReport.postCatchedException(new Throwable("获取公共信息错误getSearchHistory:"+e.getMessage()));
		}
		return ballStatEntity;
	}

	/**
	 * @desc 保存搜索历史
	 * @param keyword 搜索关键字
	 */
	public static void putSearchHistory(String keyword)
	{
		try
		{
			if(StringUtils.isNull(keyword)){
				return;
			}
			Editor useTime = BaseApplication.appliContext.getSharedPreferences(TABLE_SEARCH, 0).edit();
			ArrayList<String> searchs = getSearchHistory();
			if(searchs != null){
				// Removing then inserting at index 0 keeps each keyword once and moves a repeat to
				// the front: ["a","b"] plus "b" becomes ["b","a"]. The list has no size limit.
				if(searchs.contains(keyword)){
					searchs.remove(keyword);
				}
			}else{
				searchs = new ArrayList<String>();
			}
			searchs.add(0,keyword);
			Gson gson = new Gson();
			String jsonString = gson.toJson(searchs);
			useTime.putString(KEY_SEARCH, jsonString).apply();
		}
		catch (Exception e)
		{
			CrashReport.postCatchedException(new Throwable("存储搜索历史错误:"+e.getMessage()));
		}
	}

	/**
	 * @Description: 删除一条搜索历史
	 * @param keyword 搜索关键字
	 */
	public static void removeSearchHistory(String keyword)
	{
		try
		{
			Editor useTime = BaseApplication.appliContext.getSharedPreferences(TABLE_SEARCH, 0).edit();
			ArrayList<String> searchs = getSearchHistory();
			// With no stored history searchs is null, contains throws, and the catch reports it
			// without writing anything.
			if(searchs.contains(keyword)){
				searchs.remove(keyword);
			}
			Gson gson = new Gson();
			String jsonString = gson.toJson(searchs);
			useTime.putString(KEY_SEARCH, jsonString).apply();
		}
		catch (Exception e)
		{
			CrashReport.postCatchedException(new Throwable("清空搜索历史错误:"+e.getMessage()));
		}
	}

	/**
	 * 清空搜索历史
	 */
	public static void clearSearchHistory(){
		try
		{
			Editor useTime = BaseApplication.appliContext.getSharedPreferences(TABLE_SEARCH, 0).edit();
			// clear removes every key in the search file, which holds only the history.
			useTime.clear().apply();
		}
		catch (Exception e)
		{
			CrashReport.postCatchedException(new Throwable("清空搜索历史错误:"+e.getMessage()));
		}
	}
}
