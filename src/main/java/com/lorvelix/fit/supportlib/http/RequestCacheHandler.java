/*
 * Decides whether local API caching applies: checkUseCache needs isUseLocCache to be "1" and a
 * stored register tag, which clearLocalApiCacheTag overwrites with an empty string; getLocalCache
 * only logs the path.
 */
package com.lorvelix.fit.supportlib.http;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;

public class RequestCacheHandler {

	/**
	 * Package-private, so only classes in this package can create one.
	 */
	RequestCacheHandler() {
	}

	/**
	 * 判断是否使用缓存方法
	 * @return 如果isUseLocCache=1并且从用户的数据中读取的Tag不为空的时候,则使用缓存
	 */
	public boolean checkUseCache(){
		return ("1".equals(BaseApplication.userModel.isUseLocCache) &&
				!StringUtils.isNull(SharePreferenceUtils.getUserRegisterTag(BaseApplication.appliContext)));
	}
	
	/**
	 * 清除本地保存的Tag
	 */
	public void clearLocalApiCacheTag(){
		SharePreferenceUtils.putUserRegisterTag(BaseApplication.appliContext, "");
	}

	/**
	 * 打印路径并返回空字符串
	 * @param s1 路径
	 * @return 字符串
	 */
	public String getLocalCache(String s1) {
		LogUtils.e("Api的路径是：", s1);
		return "";
	}
}
