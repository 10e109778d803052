package com.midanor.building.network;

import com.android.volley.Response;

import java.util.Map;

/**
 * Every getHeaders() call adds the common headers into the headers map, then returns that same map.
 */
class AuthRequest extends com.android.volley.toolbox.StringRequest {
    final ApiClient api;
    final Map<String, String> headers;

    AuthRequest(ApiClient api, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, url, listener, errorListener);
        this.api = api;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        api.addCommonHeaders(headers);
        return headers;
    }
}
