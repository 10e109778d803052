package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.inject.Provider;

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
public class d_2 implements HeartBeatInfo {
    private static final ThreadFactory b_3 = c_2.a();

    private Provider<g_2> a_4;

    d_2(Context context, Set<e_2> global) {
        // The pool has no core thread, at most one worker, a 30-second idle timeout and an
        // unbounded queue, so work runs one task at a time.
        this(new Lazy(com.google.firebase.m.a.a(context)), global, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), b_3));

    }

    d_2(Provider<g_2> storageProvider, Set<e_2> global, Executor executor) {
        this.a_4 = storageProvider;
    }

    public static Component<HeartBeatInfo> b() {
        Component.Builder<HeartBeatInfo> builder = Component.builder(HeartBeatInfo.class);
        builder.add(Dependency.required(Context.class));
        builder.add(Dependency.setOf(e_2.class));
        builder.factory(b.b());
        return builder.build();
    }

    static HeartBeatInfo access$600(ComponentContainer container) {
        return new d_2(container.get(Context.class), container.setOf(e_2.class));
    }

    static g_2 access$700(Context context) {
        return g_2.a(context);
    }

    static Thread access$800(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

    @Override
    public HeartBeatInfo.HeartBeat getHeartBeatCode(String string) {
        long epochTimeMillis = System.currentTimeMillis();
        // Both lookups run every time with the same timestamp, before either result is tested.
        boolean sdkHeartBeatEvent = a_4.get().d(string, epochTimeMillis);
        boolean globalHeartBeatEvent = a_4.get().c(epochTimeMillis);
        // COMBINED must be tested first, because the single-flag checks below would also match
        // when both are true.
        if (sdkHeartBeatEvent && globalHeartBeatEvent) {
            return HeartBeatInfo.HeartBeat.COMBINED;
        }
        if (globalHeartBeatEvent) {
            return HeartBeatInfo.HeartBeat.GLOBAL;
        }
        if (sdkHeartBeatEvent) {
            return HeartBeatInfo.HeartBeat.SDK;
        }
        return HeartBeatInfo.HeartBeat.NONE;
    }
}
