package com.midanor.building.network;

import com.android.volley.Response;

import java.util.Map;

/**
 * Returns the raw body as a String instead of parsing it. Every getHeaders() call adds the common
 * headers to the same headers map.
 */
class AuthStringRequest extends com.android.volley.toolbox.JsonRequest<String> {
    final ApiClient api;
    final Map headers;

    AuthStringRequest(ApiClient api, int method, String url, String requestBody,
                      Response.Listener listener, Response.ErrorListener errorListener, Map headers) {
        super(method, url, requestBody, listener, errorListener);
        this.api = api;
        this.headers = headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        // Decoded with the platform default charset; response headers are not consulted.
        String data = new String(response.data);
        return Response.success(data, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getHeaders() {
        api.addCommonHeaders(headers);
        return headers;
    }
}
