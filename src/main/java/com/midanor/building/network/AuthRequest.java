package com.midanor.building.network;

import d.a.a.p;

import java.util.Map;

/**
 * Every q() call adds the common headers into the headers map, then returns that same map.
 */
class AuthRequest extends d.a.a.x.n {
    final ApiClient api;
    final Map<String, String> headers;

    AuthRequest(ApiClient api, int method, String url, p.b listener, p.a errorListener, Map<String, String> headers) {
        super(method, url, listener, errorListener);
        this.api = api;
        this.headers = headers;
    }

    @Override
    public Map<String, String> q() {
        api.addCommonHeaders(headers);
        return headers;
    }
}
