/*
 * Reads the server's result envelope: isOK checks the result flag, getErrorMsg reads the message
 * field, and isNetworkError matches a marker error message. isOK also rewrites the shared
 * VersionUpdateCheck.HOST_ADDRESS whenever a response is missing, unreadable or carries an
 * unexpected result value. Calling it can therefore change the host used by later requests.
 */
package com.lorvelix.fit.supportlib.http.response.dataparser;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import org.json.JSONObject;

/**
 * 网络数据解析
 */

public class ResultParser {

    public final static String NETWORK_ERROR = "network.error";

    /**
     * 请求结果
     */
    public static Boolean isOK(JSONObject resultMsg) {
        // Only a result of exactly Y returns true; N returns false with no other effect.
        if(resultMsg !=null && resultMsg.has("result")){
            try {
                String result = resultMsg.getString("result").toString();
                // Any other value, such as y or an empty string, switches the host. A host
                // matching either of the two known host names moves to HOST_ADDRESS01, and any
                // other host moves to BACK_ADDRESS.
                if(!"N".equals(result) && !"Y".equals(result)){
                    if(VersionUpdateCheck.HOST_ADDRESS.contains("api.host.example") || VersionUpdateCheck.HOST_ADDRESS.contains("api.dev.host.example")){
                        VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.HOST_ADDRESS01;
                    }else {
                        VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.BACK_ADDRESS;
                    }
                }
                return "Y".equals(result);
            }catch (Exception e){
                LogUtils.e(e);
                if(VersionUpdateCheck.HOST_ADDRESS.contains("api.host.example") || VersionUpdateCheck.HOST_ADDRESS.contains("api.dev.host.example")){
                    VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.HOST_ADDRESS01;
                }else {
                    VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.BACK_ADDRESS;
                }
            }
        }else {
            // A null response, or one without a result field, switches the host the same way
            // before returning false.
            if(VersionUpdateCheck.HOST_ADDRESS.contains("api.host.example") || VersionUpdateCheck.HOST_ADDRESS.contains("api.dev.host.example")){
                VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.HOST_ADDRESS01;
            }else {
                VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.BACK_ADDRESS;
            }
        }
        return false;
    }

    /**
     * 获取错误信息
     */
    public static String getErrorMsg(JSONObject resultMsg) {
        String errorMsg = null;
        // Returns null when the response or its message field is absent.
        if(resultMsg != null && resultMsg.has("message")){
            try {
                errorMsg = resultMsg.optString("message");
            }catch (Exception e){
                LogUtils.e(e);
            }
        }
        return errorMsg;
    }

    /**
     * 判断是否是网络错误
     */
    public static boolean isNetworkError(Throwable e) {
        // Compares by the exception message, so only errors created with exactly network.error
        // count as network errors.
        return NETWORK_ERROR.equals(e.getMessage());
    }

}
