/*
 * Supplies the heartbeat pool's threads; the eager singleton has no state, so every pool can share
 * it.
 */
package com.google.firebase.m;

import java.util.concurrent.ThreadFactory;

/** Single shared thread factory; every thread is made by DefaultHeartBeatInfo.newHeartBeatThread. */
final class HeartBeatThreadFactory implements ThreadFactory {
    private static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

    private HeartBeatThreadFactory() {
    }

    public static ThreadFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Every thread made here gets the same fixed name.
        return DefaultHeartBeatInfo.newHeartBeatThread(runnable);
    }
}
