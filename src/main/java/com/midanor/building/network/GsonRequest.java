/*
 * Sends a JSON string body and parses the response into responseClass with Gson. Error responses
 * are wrapped in an ApiError, which also carries an ErrorResponse when the error body parses. For
 * response classes whose simple name ends in "ListResponse", the X-Total-Count header is passed to
 * setTotal by reflection.
 */
package com.midanor.building.network;

import com.midanor.building.model.ErrorResponse;
import com.midanor.building.util.JsonUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class GsonRequest<T> extends com.android.volley.toolbox.JsonRequest<T> {
    private final Gson gson;
    private final Class<T> responseClass;

    public GsonRequest(int method, String url, String requestBody, Response.Listener<T> listener,
                       Response.ErrorListener errorListener, Class<T> responseClass) {
        super(method, url, requestBody, listener, errorListener);
        this.responseClass = responseClass;
        gson = JsonUtils.createGson();

        // Gives a 10 s timeout and one retry. With a backoff multiplier of 1.0 the timeout doubles
        // on that retry, so it gets 20 s.
        setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        ErrorResponse errorResponse = null;
        // With no response body, as on a timeout, errorResponse stays null and an ApiError is
        // still returned.
        if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.data !=  null) {
            try {
                String json = new String(volleyError.networkResponse.data, "utf-8");
                errorResponse = JsonUtils.parseErrorResponse(json);
            } catch (IOException e) {
                VolleyLog.e(e, "failed to parse error response");
            }
        }
        VolleyError apiVolleyError = new ApiError(volleyError, errorResponse);
        super.parseNetworkError(apiVolleyError);
        return apiVolleyError;
    }

    @Override
    protected Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        try {
            String data = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            VolleyLog.d("response: url %s, %s, %d", getUrl(), this, response.statusCode);
            T parsedObj = gson.fromJson(data, responseClass);
            try {
                String className = responseClass.getSimpleName();
                // A class named FooListResponse with "X-Total-Count: 42" gets setTotal(42L). The
                // method is looked up with a Long parameter, and any reflection failure is printed
                // while the parsed object is still returned.
                if (className.endsWith("ListResponse")) {
                    // this is a ListResponse
                    String totalCount = response.headers.get("X-Total-Count");
                    if (totalCount != null) {
                        java.lang.reflect.Method setTotal = responseClass.getMethod("setTotal", Long.class);
                        setTotal.invoke(parsedObj, Long.valueOf(totalCount));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Response.success(parsedObj, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            // An unsupported charset, or a JsonSyntaxException thrown while parsing, becomes a
            // failed result instead of propagating.
            return Response.error(new com.android.volley.ParseError(e));
        }
    }

    public static class ApiError extends VolleyError {
        private final VolleyError networkError;
        private final ErrorResponse errorResponse;

        public ApiError(VolleyError networkError, ErrorResponse errorResponse) {
            // Passing on the network response keeps the status code, which the 401 check in
            // ApiClient reads.
            super(networkError.networkResponse);
            this.networkError = networkError;
            this.errorResponse = errorResponse;
        }

        public ErrorResponse getErrorResponse() {
            return errorResponse;
        }

        @Override
        public String getLocalizedMessage() {
            // The message comes from the wrapped error, so callers see the original failure text.
            return networkError.getLocalizedMessage();
        }
    }
}
