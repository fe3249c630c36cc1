/*
 * Volley string request that sends optional form parameters and applies the shared header and
 * response handling from RequestHelper. Constructors without a method argument use POST. The error
 * listener depends on the constructor. Some wrap the caller's listener in
 * SptQResponseErrorListener, others pass it straight to Volley, and those without one use a plain
 * SptQResponseErrorListener.
 */
package com.lorvelix.fit.supportlib.http.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.lorvelix.fit.supportlib.http.response.error.SptQResponseErrorListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Volley的StringRequest二次封装
 */
public class SptQStringRequest extends StringRequest {

    /**
     * Form parameters returned by getParams. It stays null until a constructor sets it or
     * getParams creates an empty map.
     */
    private Map<String, String> params = null;

    public SptQStringRequest(int method, String url, Listener<String> listener) {
        super(method, url, listener, new SptQResponseErrorListener());
    }

    public SptQStringRequest(int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public SptQStringRequest(String url, Listener<String> listener) {
        super(Method.POST, url, listener, new SptQResponseErrorListener());
    }

    public SptQStringRequest(Map<String, String> params, int method, String url, Listener<String> listener) {
        super(method, url, listener, new SptQResponseErrorListener());
        this.params = params;
    }

    public SptQStringRequest(Map<String, String> params, int method, String url, Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    public SptQStringRequest(Map<String, String> params, String url, Listener<String> listener) {
        super(Method.POST, url, listener, new SptQResponseErrorListener());
        this.params = params;
    }

    public SptQStringRequest(Map<String, String> params, String url, Listener<String> listener, ErrorListener errorListener) {
        super(Method.POST, url, listener, new SptQResponseErrorListener(errorListener));
        this.params = params;
    }

    //添加公共一级Header
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return RequestHelper.beforeGetHeaders(super.getHeaders());
    }

    @Override
    protected Map<String, String> getParams() {
        // Creates and stores an empty map instead of returning null, so callers always get a map,
        // and entries later added to it stay on this request.
        if(params == null){
            params = new HashMap<>();
        }
        return params;
    }

    //解析响应数据
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decoding, including gzip handling and the charset fallback, is done by
        // RequestHelper.beforeParseNetworkResponseRS.
        return RequestHelper.beforeParseNetworkResponseRS(response);
    }
}
