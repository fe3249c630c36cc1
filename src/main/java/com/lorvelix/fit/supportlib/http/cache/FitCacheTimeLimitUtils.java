/*
 * Decides whether a cached response is stale by comparing a stored timestamp string with the
 * current time. Each instance is built for one key and one timestamp, and a per-key override map
 * is consulted before the five-minute default applies.
 */
package com.lorvelix.fit.supportlib.http.cache;

import com.lorvelix.fit.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class FitCacheTimeLimitUtils {
    // 缓存时间过期时间定义
    private static final int DEFAULT_TIMELIMIT = 5*60;

    private String strKey;

    private String apiLastStoreTime;

    private HashMap<String,String> apiCacheTimeLimitMap;

    FitCacheTimeLimitUtils(String strKey,String apiLastStoreTime){
        this.strKey = strKey;
        this.apiLastStoreTime = apiLastStoreTime;
        initApiCacheTimeLimit();
    }

    private void initApiCacheTimeLimit(){
        // 需要特殊设置时间的缓存接口
        apiCacheTimeLimitMap = new HashMap<>();
        // Values are seconds stored as strings and parsed with Integer.valueOf; a missing entry,
        // or one parsed as zero, falls back to the default.
        apiCacheTimeLimitMap.put("/SFitWeb/sfit/getTrainTab",5*60 + "");
    }

    /**
     * Returns true, meaning stale, when the key or timestamp is missing or the timestamp can't be
     * parsed. Example: stored at 10:00:00 and checked at 10:04:59 gives 299 seconds, under 300, so
     * false; checked at 10:05:00 gives 300, so true.
     */
    boolean checkCacheTimeLimit(){
        // 检测精确到秒的时间间隔
        if (StringUtils.isNull(apiLastStoreTime) || StringUtils.isNull(strKey)) {
            return true;
        }

        int isLimit = 0;
        // 检测该接口缓存是否被设置过单独的有效期
        if(!StringUtils.isNull(apiCacheTimeLimitMap.get(strKey))){
            isLimit = Integer.valueOf(apiCacheTimeLimitMap.get(strKey));
        }
        if(isLimit == 0){
            isLimit = DEFAULT_TIMELIMIT;

        }

        // 时间格式化
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN"));
        Date thisTime;
        long minuteLong;
        try {
            thisTime = formatter.parse(apiLastStoreTime);
            // Math.abs makes a stored time in the future count as elapsed time as well.
            minuteLong=Math.abs((new Date().getTime()-thisTime.getTime())) / 1000;
        }catch (Exception e){
            return true;
        }

        return minuteLong >= isLimit;

    }

}
