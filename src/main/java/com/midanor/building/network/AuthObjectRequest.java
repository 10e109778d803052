package com.midanor.building.network;

import com.android.volley.Response;

import java.util.Map;

/**
 * Every getHeaders() call adds the common headers into the headers map, then returns that same map.
 */
class AuthObjectRequest extends GsonRequest {
    final ApiClient api;
    final Map headers;

    AuthObjectRequest(ApiClient api, int method, String url, String requestBody,
                      Response.Listener listener, Response.ErrorListener errorListener, Class responseClass, Map headers) {
        super(method, url, requestBody, listener, errorListener, responseClass);
        this.api = api;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        api.addCommonHeaders(headers);
        return headers;
    }
}
