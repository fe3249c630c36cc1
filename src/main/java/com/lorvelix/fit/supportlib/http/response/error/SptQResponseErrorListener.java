/*
 * Forwards each Volley error response to an optional wrapped listener, and does nothing when built
 * with the no-argument constructor or a null listener.
 */
package com.lorvelix.fit.supportlib.http.response.error;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SptQResponseErrorListener implements Response.ErrorListener {
    Response.ErrorListener listener;
    public SptQResponseErrorListener(){}

    public SptQResponseErrorListener(Response.ErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        if (listener != null) {
            listener.onErrorResponse(volleyError);
        }
    }
}
