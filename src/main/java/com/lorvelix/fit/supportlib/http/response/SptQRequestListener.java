/*
 * Success listener that receives a parsed JSONObject from Volley and forwards it unchanged to the
 * child listener given at construction. SptQJsonObjectRequest wraps every caller listener in one
 * of these.
 */
package com.lorvelix.fit.supportlib.http.response;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 封装 Volley成功响应的Listener，将结果转交给子Listener
 */
public class SptQRequestListener implements Response.Listener<JSONObject> {

    //子Listener
    private Response.Listener<JSONObject> childListener;

    public SptQRequestListener(Response.Listener<JSONObject> childListener) {
        this.childListener = childListener;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        childListener.onResponse(jsonObject);
    }
}
