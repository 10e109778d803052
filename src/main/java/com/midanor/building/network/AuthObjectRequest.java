package com.midanor.building.network;

import com.android.volley.Response;

import java.util.Map;

/**
 * Every getHeaders() call adds the common headers into the params map, then returns that same map.
 */
class AuthObjectRequest extends GsonRequest {
    final ApiClient api;
    final Map params;

    AuthObjectRequest(ApiClient api, int method, String url, String requestBody,
                      Response.Listener listener, Response.ErrorListener errorListener, Class responseClass, Map params) {
        super(method, url, requestBody, listener, errorListener, responseClass);
        this.api = api;
        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() {
        api.addCommonHeaders(params);
        return params;
    }
}
