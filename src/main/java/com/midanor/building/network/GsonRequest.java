package com.midanor.building.network;

import com.midanor.building.model.ErrorResponse;
import com.midanor.building.util.JsonUtils;

import d.a.a.e_2;
import d.a.a.p;
import d.a.a.u;
import d.a.a.v;
import d.c.b.f_2;
import d.c.b.t;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

/**
 * Parses the body into responseClass using the object from JsonUtils.createGson(), and wraps every
 * delivered error as ApiError.
 */
public class GsonRequest<T> extends d.a.a.x.k<T> {
    private final f_2 gson;
    private final Class<T> responseClass;

    public GsonRequest(int method, String url, String requestBody, p.b<T> listener,
                       p.a errorListener, Class<T> responseClass) {
        super(method, url, requestBody, listener, errorListener);
        this.responseClass = responseClass;
        gson = JsonUtils.createGson();

        O(new e_2(10000, 1, 1.0f));
    }

    @Override
    protected u I(u volleyError) {
        ErrorResponse errorResponse = null;
        // The error body is parsed only when the error carries a response with bytes. If parsing
        // fails, that is logged and errorResponse stays null. Either way an ApiError is passed on
        // and returned.
        if (volleyError != null && volleyError.b != null && volleyError.b.b !=  null) {
            try {
                // The error body is decoded as UTF-8 whatever the response headers say.
                String json = new String(volleyError.b.b, "utf-8");
                errorResponse = JsonUtils.parseErrorResponse(json);
            } catch (IOException e) {
                v.d(e, "failed to parse error response");
            }
        }
        u apiVolleyError = new ApiError(volleyError, errorResponse);
        super.I(apiVolleyError);
        return apiVolleyError;
    }

    @Override
    protected p<T> J(d.a.a.k response) {
        try {
            String data = new String(response.b, d.a.a.x.g_2.g(response.c, "utf-8"));
            v.b("response: url %s, %s, %d", C(), this, response.a);
            T parsedObj = gson.i(data, responseClass);
            try {
                String className = responseClass.getSimpleName();
                // Only classes whose simple name ends in ListResponse get the X-Total-Count
                // header, which is passed to a public setTotal(Long) found by reflection. A
                // missing method or a non-numeric header is printed and ignored, and the parsed
                // object is still delivered.
                if (className.endsWith("ListResponse")) {
                    // this is a ListResponse
                    String totalCount = response.c.get("X-Total-Count");
                    if (totalCount != null) {
                        Method setTotal = responseClass.getMethod("setTotal", Long.class);
                        setTotal.invoke(parsedObj, Long.valueOf(totalCount));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return p.c(parsedObj, d.a.a.x.g_2.e(response));
        } catch (UnsupportedEncodingException | t e) {
            // An unsupported charset, or a t thrown while parsing, becomes a failed result instead
            // of propagating.
            return p.a(new d.a.a.m(e));
        }
    }

    /**
     * Carries the parsed server error body, possibly null, next to the original error. The message
     * comes from the original error.
     */
    public static class ApiError extends u {
        private final u networkError;
        private final ErrorResponse errorResponse;

        public ApiError(u networkError, ErrorResponse errorResponse) {
            super(networkError.b);
            this.networkError = networkError;
            this.errorResponse = errorResponse;
        }

        public ErrorResponse getErrorResponse() {
            return errorResponse;
        }

        @Override
        public String getLocalizedMessage() {
            return networkError.getLocalizedMessage();
        }
    }
}
