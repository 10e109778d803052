package com.midanor.building.network;

import d.a.a.p;

import java.util.Map;

/**
 * Returns the raw body as a String instead of parsing it. Every q() call adds the common headers
 * to the same headers map.
 */
class AuthStringRequest extends d.a.a.x.k<String> {
    final ApiClient api;
    final Map headers;

    AuthStringRequest(ApiClient api, int method, String url, String requestBody,
                      p.b listener, p.a errorListener, Map headers) {
        super(method, url, requestBody, listener, errorListener);
        this.api = api;
        this.headers = headers;
    }

    @Override
    protected p<String> J(d.a.a.k response) {
        // Decoded with the platform default charset; response headers are not consulted.
        String data = new String(response.b);
        return p.c(data, d.a.a.x.g_2.e(response));
    }

    @Override
    public Map<String, String> q() {
        api.addCommonHeaders(headers);
        return headers;
    }
}
