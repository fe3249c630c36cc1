/*
 * Converts a system-time response into a SystemTimeReformer and records how far the server clock
 * is from the device clock. The String overload parses the JSON with the Gson from FitGsonFactory.
 * When the body or its timeKey is empty, it falls back to the device's current date, then hands
 * off to the BaseData overload. That overload saves the current device time in milliseconds
 * through SharePreferenceUtils2 and, when timeFlg is empty, also saves the server-minus-device
 * difference. getURL and getReformerInterface return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.SystemTimeData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.supportlib.http.gson.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;

/**
 * 系统时间
 */
public class SystemTimeReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String reqTag, String json, boolean status) {
        Gson gson = FitGsonFactory.create();
        // An empty body returns early with only the local date, so neither the cached local time
        // nor the time difference is written on this path.
        if (StringUtils.isNull(json)) {
            //无数据时使用本地当前时间
            SystemTimeReformer systemTimeReformer = new SystemTimeReformer();
            systemTimeReformer.timeKey = DateUtils.getCurDate();
            return systemTimeReformer;
        }
        SystemTimeData systemTimeData = gson.fromJson(json, SystemTimeData.class);
        // Filling an empty timeKey here means the date2TimeStamp parse in the other overload gets
        // the local date instead of an empty value.
        systemTimeData.timeKey = StringUtils.isNull(systemTimeData.timeKey) ? DateUtils.getCurDate() : systemTimeData.timeKey;
        return dataToReformer(reqTag, systemTimeData, status);
    }

    @Override
    public BaseReformer dataToReformer(String reqTag, BaseData baseData, boolean status) {
        if (null == baseData) {
            return null;
        }

        SystemTimeData systemTimeData = (SystemTimeData) baseData;
        SystemTimeReformer systemTimeReformer = new SystemTimeReformer();

        //系统时间
        long curTime = System.currentTimeMillis();
        //缓存当前时间
        SharePreferenceUtils2.putOldLocalTime(String.valueOf(curTime));

        //时间差
        if (StringUtils.isNull(systemTimeData.timeFlg)) {
            // The server value is parsed with the pattern yyyy-MM-dd HH:mm:ss; e.g. a parsed value
            // 5000 greater than curTime stores the string "5000".
            long serverTime = Long.valueOf(DateUtils.date2TimeStamp(systemTimeData.timeKey, "yyyy-MM-dd HH:mm:ss"));
            SharePreferenceUtils2.putTimeDiff(String.valueOf(serverTime - curTime));
        }

        // The reformer carries only timeKey; the computed difference reaches other code only
        // through the stored preference.
        systemTimeReformer.timeKey = systemTimeData.timeKey;
        return systemTimeReformer;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

}
