package com.midanor.building.util;

import android.os.Looper;
import android.text.TextUtils;

import com.midanor.building.model.ErrorResponse;

import d.a.a.v;
import d.c.b.f_2;
import d.c.b.g_2;
import d.c.b.t;

public class JsonUtils {

    public static ErrorResponse parseErrorResponse(String json) {
        try {
            f_2 gson = new f_2();
            return gson.i(json, ErrorResponse.class);
        } catch (t e) {
            v.d(e, "failed to parse error response");
            return null;
        }
    }

    public static f_2 createGson() {
        return new g_2().b();
    }

    /**
     * Parses a json string into a value.
     *
     * @param gson  - gson serializer
     * @param inStream - json string
     * @param valueType - destination type
     * @return an object, or null for an empty string
     */
    public static <T> T fromJson(final f_2 gson, final String inStream, final Class<T> valueType) {
        assertNotMainThread();
        if (TextUtils.isEmpty(inStream)) {
            return null;
        }
        return gson.i(inStream, valueType);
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
