package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.q;
import com.google.firebase.components.w;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Heartbeat reporter that reads its storage through a provider on every call rather than holding
 * the storage itself.
 */
public class d_2 implements f_2 {
    private static final ThreadFactory b_3 = c_2.a();

    private com.google.firebase.n.b<g_2> a_4;

    d_2(Context context, Set<e_2> global) {
        // The pool has no core thread, at most one worker, a 30-second idle timeout and an
        // unbounded queue, so work runs one task at a time.
        this(new w(com.google.firebase.m.a.a(context)), global, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), b_3));

    }

    d_2(com.google.firebase.n.b<g_2> storageProvider, Set<e_2> global, Executor executor) {
        this.a_4 = storageProvider;
    }

    public static com.google.firebase.components.d_2<f_2> b() {
        com.google.firebase.components.d_2.b builder = com.google.firebase.components.d_2.a(f_2.class);
        builder.b(q.i(Context.class));
        builder.b(q.j(e_2.class));
        builder.f(b.b());
        return builder.d();
    }

    static f_2 access$600(com.google.firebase.components.e_2 container) {
        return new d_2(container.a(Context.class), container.c(e_2.class));
    }

    static g_2 access$700(Context context) {
        return g_2.a(context);
    }

    static Thread access$800(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

    @Override
    public f_2.a a(String string) {
        long epochTimeMillis = System.currentTimeMillis();
        // Both lookups run every time with the same timestamp, before either result is tested.
        boolean sdkHeartBeatEvent = a_4.get().d(string, epochTimeMillis);
        boolean globalHeartBeatEvent = a_4.get().c(epochTimeMillis);
        // COMBINED must be tested first, because the single-flag checks below would also match
        // when both are true.
        if (sdkHeartBeatEvent && globalHeartBeatEvent) {
            return f_2.a.COMBINED;
        }
        if (globalHeartBeatEvent) {
            return f_2.a.GLOBAL;
        }
        if (sdkHeartBeatEvent) {
            return f_2.a.SDK;
        }
        return f_2.a.NONE;
    }
}
