package com.midanor.building.network;

import d.a.a.p;

import java.util.Map;

/**
 * Every q() call adds the common headers into the params map, then returns that same map.
 */
class AuthJsonRequest extends GsonRequest {
    final ApiClient api;
    final Map params;

    AuthJsonRequest(ApiClient api, int method, String url, String requestBody, p.b listener,
                    p.a errorListener, Class responseClass, Map params) {
        super(method, url, requestBody, listener, errorListener, responseClass);
        this.api = api;
        this.params = params;
    }

    @Override
    public Map<String, String> q() {
        api.addCommonHeaders(params);
        return params;
    }
}
