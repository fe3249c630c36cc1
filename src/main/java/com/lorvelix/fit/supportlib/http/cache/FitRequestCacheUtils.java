package com.lorvelix.fit.supportlib.http.cache;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.MD5Util;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import java.lang.reflect.Field;

public class FitRequestCacheUtils {

    public static final String STR_TAG = "api缓存";

    private String strApiName;

    private String strJson;

    private RequestModel requestModel;

    public FitRequestCacheUtils(String strApiName, RequestModel requestModel){
        this.strApiName = strApiName;
        this.requestModel = requestModel;
    }

    public FitRequestCacheUtils(String strApiName, RequestModel requestModel, String json){
        strJson = json;
        this.strApiName = strApiName;
        this.requestModel = requestModel;
    }

    public boolean checkCacheTimeLimit(String apiLastStoreTime){
        // 缓存时间过期判断，过期返回true，不需要过期返回false
        FitCacheTimeLimitUtils fitCacheTimeLimitUtils = new FitCacheTimeLimitUtils(strApiName,apiLastStoreTime);
        return fitCacheTimeLimitUtils.checkCacheTimeLimit();
    }

    public String[] getDataFromCache(){
        // 获取接口的缓存数据
        // 组合文件Key值
        String strKey = spliceCacheKey();
        // The default is two empty strings, and the only replacement is a split with exactly two
        // parts, so callers get a two-element array on every path.
        String[] result = new String[] {"",""};
        LogUtils.e("api缓存------------------------------","-----------------------------------------");
        LogUtils.e("api缓存 接口名:",strApiName);

        if (StringUtils.isNull(strKey)) {
            LogUtils.e(STR_TAG,"文件Key为空");
            return result;
        }

        // This branch is empty: POST paths or a disabled global flag leave the default empty
        // result.
        if(new FitCacheApiName().isPostApi(strApiName) || !SharePreferenceUtils.getGlobalUseCacheFlg()){

        }else{
            String strJson = FitCacheStoreUtils.readCacheToJson(strKey);

            boolean isApiErr = SharePreferenceUtils.getApiIsUseCache(strApiName);
            // Requires exactly one separator, so text that contains the separator more than once
            // splits into more parts and is ignored.
            if ((!CompDeviceInfoUtils.checkNetwork() || isApiErr)
                    && !StringUtils.isNull(strJson) && strJson.split("\u00b1").length == 2) {
                LogUtils.e("api缓存 本地缓存的Json：",strJson.split("\u00b1")[0]);
                result = strJson.split("\u00b1");
            }
        }

        return result;
    }

    /**
     * Uses reflection over the fields declared on the model's runtime class, excluding inherited
     * ones, and appends their non-null values in getDeclaredFields order. Keys stay equal only
     * while that order stays the same between calls. Returns empty for an empty API name or a
     * reflection failure.
     */
    public String spliceCacheKey(){
        // 初始化组合文件名
        if (StringUtils.isNull(strApiName)) {
            return "";
        }
        StringBuilder strKey = new StringBuilder();

        try {
            strKey.append(strApiName);
            if(requestModel != null){
                Field[] fields = requestModel.getClass().getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    // Skips fields whose value prints as "null", including a String holding
                    // "null", as well as the listed bookkeeping fields, so none of them change the
                    // key.
                    if ("null".equals(String.valueOf(field.get(requestModel)))
                            || "serialVersionUID".equals(field.getName())
                            || "strKey".equals(field.getName())
                            || "strTrainStatus".equals(field.getName())
                            || "strIsUseCache".equals(field.getName())
                            || "apiPath".equals(field.getName())) {
                        continue;
                    }
                    strKey.append(field.get(requestModel));
                }
            }
        }catch (Exception e){
            LogUtils.e(e);
            return "";
        }

        return MD5Util.MD5(strKey.toString());
    }

    /**
     * Writes only after the three-argument constructor; with the two-argument one, strJson is null
     * and nothing is stored. The stored text is the JSON, the separator and DateUtils' current
     * time, which getDataFromCache later splits back apart.
     */
    public void writeJsonToCache(){
        // 将返回的Json存档
        String strKey = spliceCacheKey();

        if (!StringUtils.isNull(strKey) && !StringUtils.isNull(strJson)) {
            FitCacheStoreUtils.writerJsonToCache(strApiName, strKey,
                    strJson + "\u00b1" + DateUtils.getStrCurrentTime());
        } else {
            LogUtils.e(STR_TAG, " 文件Key或者Json为空，无需缓存到本地");
        }
    }

}
