/*
 * Wraps Gson for the app: a lenient error-body parser that logs and yields null on malformed JSON,
 * a factory for default Gson instances, and a typed parser that refuses to run on the main thread.
 */
package com.midanor.building.util;

import android.os.Looper;
import android.text.TextUtils;

import com.midanor.building.model.ErrorResponse;

import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {

    public static ErrorResponse parseErrorResponse(String json) {
        try {
            Gson gson = new Gson();
            // Only JsonSyntaxException is caught; a null json string makes Gson return null.
            return gson.fromJson(json, ErrorResponse.class);
        } catch (JsonSyntaxException e) {
            VolleyLog.e(e, "failed to parse error response");
            return null;
        }
    }

    public static Gson createGson() {
        return new GsonBuilder().create();
    }

    /**
     * Parses a json string into a value.
     *
     * @param gson  - gson serializer
     * @param json - json string
     * @param valueType - destination type
     * @return an object, or null for an empty string
     */
    public static <T> T fromJson(final Gson gson, final String json, final Class<T> valueType) {
        // The thread check runs before the empty test, so even an empty string throws
        // IllegalStateException on the main thread. Parse errors from Gson propagate to the
        // caller.
        assertNotMainThread();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return gson.fromJson(json, valueType);
    }

    private static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    private static void assertNotMainThread() {
        if (isMainThread()) {
            throw new IllegalStateException("This method must not be called in main thread.");
        }
    }
}
