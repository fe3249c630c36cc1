/*
 * Shared header and response handling for the wrapped Volley requests. beforeGetHeaders adds the
 * common headers before sending, and the two beforeParseNetworkResponse methods turn a
 * NetworkResponse into a String or a JSONObject. Both parse paths check Content-Encoding first.
 * When it is gzip, the body goes through parseGZIPResponseToString instead of being decoded from
 * raw bytes with the header charset. Each successful Response gets its cache entry from
 * HttpHeaderParser.parseCacheHeaders.
 */
package com.lorvelix.fit.supportlib.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request辅助类
 */
public class RequestHelper {

    public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
    private static final String ENCODING_GZIP = "gzip";//HTTP层GZIP
    private static final String CHART_SET = "Accept-Charset";
    private static final String CONTENT_TYPE = "Content-Type";
    private static final String UTF8 = "UTF-8";
    private static final String APPLICATION_JSON = "application/json";

    // 发起请求需要的参数设置
    public static Map<String, String> beforeGetHeaders(Map<String, String> map) {
        // Volley's default getHeaders returns an immutable empty map, so any empty map is swapped
        // for a new HashMap before the puts. A non-empty caller map is modified in place and
        // returned.
        if (map == null || map.equals(Collections.emptyMap())) {
            map = new HashMap<>();
        }
        _appendCookie(map);
        map.put(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);//支持HTTP层GZIP
        map.put(CHART_SET, UTF8);
        // The JSON content type is set on every request that uses this helper, including string
        // requests that carry form params.
        map.put(CONTENT_TYPE, APPLICATION_JSON + "; charset=utf-8");
        return map;
    }

    //添加Cookie（当前不做处理）
    private static void _appendCookie(Map<String, String> map) {
    }

    //遍历Headers（当前不解析Cookie）
    private static void _parseCookie(Map<String, String> headers) {
        for (String key : headers.keySet()) {
        }
    }

    public static Response<String> beforeParseNetworkResponseRS(NetworkResponse networkResponse){
        //解析Headers里的Cookie
        _parseCookie(networkResponse.headers);
        //硬解GZIP
        if (ENCODING_GZIP.equalsIgnoreCase(networkResponse.headers.get(HEADER_CONTENT_ENCODING))) {
            return parseGZIPResponseRS(networkResponse);
        }
        String resultStr;
        try {
            // HttpHeaderParser.parseCharset reads the charset from Content-Type. If Java does not
            // support that charset, the bytes are decoded with the platform default instead of
            // failing.
            resultStr = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));//解析字符集
        } catch (UnsupportedEncodingException e) {
            resultStr = new String(networkResponse.data);
        }
        return Response.success(resultStr, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    /**
     * Unlike the String variant, an unsupported charset here becomes a ParseError. Text that is
     * not a JSON object also fails with a ParseError carrying the JSONException.
     */
    public static Response<JSONObject> beforeParseNetworkResponseRJ(NetworkResponse networkResponse) {
        //解析Headers里的Cookie
        _parseCookie(networkResponse.headers);
        //硬解GZIP
        if (ENCODING_GZIP.equalsIgnoreCase(networkResponse.headers.get(HEADER_CONTENT_ENCODING))) {
            return parseGZIPResponseRJ(networkResponse);
        }
        try {
            String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));//解析字符集
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    //GZIP解析Json
    private static Response<JSONObject> parseGZIPResponseRJ(NetworkResponse networkResponse){
        JSONObject jsonObject;
        try {
            String resultString = parseGZIPResponseToString(networkResponse);
            // A null string means decompression hit an IOException, which is reported as a
            // ParseError.
            if (resultString == null) {
                return Response.error(new ParseError());
            }
            jsonObject = new JSONObject(resultString);
        } catch (JSONException e) {
            // Malformed JSON after decompression is reported as a ParseError without the original
            // exception attached.
            return Response.error(new ParseError());
        }
        if (jsonObject == null) {
            return Response.error(new ParseError());
        }
        return Response.success(jsonObject, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    //GZIP解析String
    private static Response<String> parseGZIPResponseRS(NetworkResponse networkResponse){
        String resultString = parseGZIPResponseToString(networkResponse);
        // Results flagged by StringUtils.isNull become a ParseError instead of a success.
        if(StringUtils.isNull(resultString)){
            return Response.error(new ParseError());
        }
        return Response.success(resultString, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    //GZIP 转String
    private static String parseGZIPResponseToString(NetworkResponse networkResponse){
        // Starts empty, so a body that decompresses to nothing returns "" rather than null; null
        // is kept for the IOException case.
        String str = "";
        GZIPInputStream gzipInputStream = null;
        try {
            gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(networkResponse.data));
            // InputStreamReader without a charset decodes with the platform default, not the
            // charset named in the response headers.
            InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            // readLine strips line terminators and the lines are joined with nothing between them,
            // so text spread over several lines, like a\nb, comes back as ab.
            while ((line = bufferedReader.readLine()) != null) {//只能一行一行读取，压缩的东西
                str += line;
            }
            inputStreamReader.close();
            bufferedReader.close();
            gzipInputStream.close();
        } catch (IOException e) {
            LogUtils.e(e);
            return null;
        } finally {
            // The finally block closes the gzip stream again, so it is released even when reading
            // throws partway through.
            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return str;
    }

}
