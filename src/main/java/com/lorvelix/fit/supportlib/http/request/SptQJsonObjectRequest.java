/*
 * Volley JSON object request that applies the shared request handling. Every constructor wraps the
 * caller's success listener in SptQRequestListener and the error side in
 * SptQResponseErrorListener, with or without a caller error listener. Headers are extended through
 * RequestHelper.beforeGetHeaders, and responses are decoded by
 * RequestHelper.beforeParseNetworkResponseRJ, which also handles gzip bodies. The static getParams
 * builds a URL query string from a map and does not depend on any request instance.
 */
package com.lorvelix.fit.supportlib.http.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.supportlib.http.response.SptQRequestListener;
import com.lorvelix.fit.supportlib.http.response.error.SptQResponseErrorListener;

import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Volley的JsonObjectRequest二次封装
 */
public class SptQJsonObjectRequest extends JsonObjectRequest {

    public SptQJsonObjectRequest(int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener) {
        super(method, url, jsonRequest, new SptQRequestListener(listener), new SptQResponseErrorListener());
    }

    public SptQJsonObjectRequest(int method, String url, JSONObject jsonRequest, Listener<JSONObject> listener,
                                 ErrorListener errorListener) {
        super(method, url, jsonRequest, new SptQRequestListener(listener), new SptQResponseErrorListener(errorListener));
    }

    /**
     * Without a method argument, Volley's JsonObjectRequest uses GET when the JSON body is null
     * and POST otherwise. This constructor always passes null, so it sends GET.
     */
    public SptQJsonObjectRequest(String url, Listener<JSONObject> listener) {
        super(url, null, new SptQRequestListener(listener), new SptQResponseErrorListener());
    }

    public SptQJsonObjectRequest(String url, JSONObject jsonRequest, Listener<JSONObject> listener) {
        super(url, jsonRequest, new SptQRequestListener(listener), new SptQResponseErrorListener());
    }

    public SptQJsonObjectRequest(String url, JSONObject jsonRequest, Listener<JSONObject> listener,
                                 ErrorListener errorListener) {
        super(url, jsonRequest, new SptQRequestListener(listener), new SptQResponseErrorListener(errorListener));
    }

    //添加公共一级Header
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Starts from Volley's default headers and adds the common set through RequestHelper.
        return RequestHelper.beforeGetHeaders(super.getHeaders());
    }

    //解析响应数据
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return RequestHelper.beforeParseNetworkResponseRJ(response);
    }

    private static final String CHARSET = "UTF-8";

    /**
     * Builds a query string that begins with ? and joins pairs with &, in the map's iteration
     * order, with each value URL-encoded as UTF-8. For example {"name":"a b","beginRow":"5"} gives
     * ?name=a+b&beginRow=0. An empty map gives an empty string.
     */
    public static String getParams(Map<String, String> pairParams) {
        StringBuilder stringBuilder = new StringBuilder();//声明一个类型为StringBuilder的stringBuilder，用于拼接参数。
        Set<Map.Entry<String, String>> paramsSet = pairParams.entrySet();//使用 entrySet 去生成 key, value 反复迭代。
        //遍历pairParams，使用getKey方法获取参数名，getValue方法获取参数值。
        for (Map.Entry<String, String> entry : paramsSet) {
            // The builder is empty only before the first pair, so the first pair gets ? and every
            // later one gets &.
            if (stringBuilder.length() > 0) {//当已经添加了一组参数，再添加其他参数前，则参数之间使用 & 符号连接。
                stringBuilder.append("&");
            } else {
                stringBuilder.append("?");
            }
            stringBuilder.append(entry.getKey());//添加参数名
            stringBuilder.append("=");//添加 =
            // beginRow is always written as 0, whatever value the map holds.
            if ("beginRow".equals(entry.getKey())) {
                stringBuilder.append("0");
            } else {
                try {
                    stringBuilder.append(URLEncoder.encode(entry.getValue(), CHARSET));//添加参数名对应的参数值，由于不知道参数值内是否有汉字等特殊编码，所以使用URLEncoder编码一下
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }
        return stringBuilder.toString();//返回StringBuilder对象拼接好的参数字符串。
    }

}
