package com.google.firebase.m;

import android.content.Context;

/** Provider of the heartbeat storage of one context; every call opens it through d_2.access$700. */
final class a implements com.google.firebase.n.b<g_2> {
    private final Context a;

    private a(Context context) {
        this.a = context;
    }

    public static com.google.firebase.n.b<g_2> a(Context context) {
        return new a(context);
    }

    @Override
    public g_2 get() {
        return d_2.access$700(a);
    }
}
