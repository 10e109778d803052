/*
 * Reports which heartbeats are due for a tag, deciding from daily records kept in
 * SharedPreferences. The component registration hands the factory singleton to the container,
 * which builds instances through fromContainer. Each getHeartBeatCode call then opens the storage
 * through the provider and asks it twice, once for the tag and once globally. The static helpers
 * openStorage and newHeartBeatThread are what the storage provider and thread factory singletons
 * call back into.
 */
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
public class DefaultHeartBeatInfo implements HeartBeatInfo {
    /**
     * Shared by every instance; it names each worker thread through newHeartBeatThread.
     */
    private static final ThreadFactory THREAD_FACTORY = HeartBeatThreadFactory.getInstance();

    private Provider<HeartBeatInfoStorage> storageProvider;

    DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> global) {
        // The pool has no core thread, at most one worker, a 30-second idle timeout and an
        // unbounded queue, so work runs one task at a time.
        this(new Lazy(HeartBeatStorageProvider.of(context)), global, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), THREAD_FACTORY));

    }

    DefaultHeartBeatInfo(Provider<HeartBeatInfoStorage> storageProvider, Set<HeartBeatConsumer> global, Executor executor) {
        this.storageProvider = storageProvider;
    }

    /**
     * Declares the component: Context is required, the consumers come as a set, and the factory
     * singleton builds the instance.
     */
    public static Component<HeartBeatInfo> component() {
        Component.Builder<HeartBeatInfo> builder = Component.builder(HeartBeatInfo.class);
        builder.add(Dependency.required(Context.class));
        builder.add(Dependency.setOf(HeartBeatConsumer.class));
        builder.factory(DefaultHeartBeatInfoFactory.getInstance());
        return builder.build();
    }

    static HeartBeatInfo fromContainer(ComponentContainer container) {
        return new DefaultHeartBeatInfo(container.get(Context.class), container.setOf(HeartBeatConsumer.class));
    }

    static HeartBeatInfoStorage openStorage(Context context) {
        return HeartBeatInfoStorage.open(context);
    }

    static Thread newHeartBeatThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

    @Override
    public HeartBeatInfo.HeartBeat getHeartBeatCode(String tag) {
        // Example: with fresh storage, a call for tag "a" records both and gives COMBINED, a later
        // call that day for "b" gives SDK, and a repeat for "a" gives NONE, because each due check
        // records what it reports.
        long epochTimeMillis = System.currentTimeMillis();
        // Both lookups run every time with the same timestamp, before either result is tested.
        boolean sdkHeartBeatEvent = storageProvider.get().shouldSendSdkHeartBeat(tag, epochTimeMillis);
        boolean globalHeartBeatEvent = storageProvider.get().shouldSendGlobalHeartBeat(epochTimeMillis);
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
