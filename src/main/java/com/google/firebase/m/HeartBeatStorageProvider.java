/*
 * Gives the heartbeat reporter a new storage wrapper per request, built from the held context.
 */
package com.google.firebase.m;

import android.content.Context;

import com.google.firebase.inject.Provider;

/**
 * Provider of the heartbeat storage of one context; every call opens it through
 * DefaultHeartBeatInfo.openStorage.
 */
final class HeartBeatStorageProvider implements Provider<HeartBeatInfoStorage> {
    private final Context context;

    private HeartBeatStorageProvider(Context context) {
        this.context = context;
    }

    public static Provider<HeartBeatInfoStorage> of(Context context) {
        return new HeartBeatStorageProvider(context);
    }

    @Override
    public HeartBeatInfoStorage get() {
        // Each call makes a new wrapper, but Context.getSharedPreferences returns the same
        // preferences object for one file name, so all wrappers see the same records.
        return DefaultHeartBeatInfo.openStorage(context);
    }
}
