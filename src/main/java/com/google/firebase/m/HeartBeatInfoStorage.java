/*
 * Keeps heartbeat timestamps in a private preferences file, one key per tag ("sdk:" plus the tag)
 * and one global key; both public checks go through the same due test and are synchronized on the
 * storage object.
 */
package com.google.firebase.m;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Heartbeat storage in SharedPreferences: the time of the last SDK heartbeat for each tag and of the
 * last global one. A heartbeat is due when none of its kind was recorded yet on the current (UTC) day;
 * asking records it.
 */
class HeartBeatInfoStorage {
    private static final String PREFERENCES = "heartbeat-storage";
    private static final String GLOBAL = "global";
    private static final String SDK = "sdk:";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final SharedPreferences preferences;

    private HeartBeatInfoStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    static HeartBeatInfoStorage open(Context context) {
        return new HeartBeatInfoStorage(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE));
    }

    /** Whether the SDK heartbeat for {@code tag} is due at {@code millis}; if so it is recorded. */
    synchronized boolean shouldSendSdkHeartBeat(String tag, long millis) {
        return due(SDK + tag, millis);
    }

    /** Whether the global heartbeat is due at {@code millis}; if so it is recorded. */
    synchronized boolean shouldSendGlobalHeartBeat(long millis) {
        return due(GLOBAL, millis);
    }

    /**
     * Days are whole multiples of DAY_MILLIS since the epoch: a stored 90,000,000 and a current
     * 100,000,000 both give day 1, so the result is false; at 180,000,000 (day 2) the time is
     * written and true returned. A stored day later than the current one also gives false.
     */
    private boolean due(String key, long millis) {
        if (preferences.contains(key) && preferences.getLong(key, 0) / DAY_MILLIS >= millis / DAY_MILLIS) {
            return false;
        }
        preferences.edit().putLong(key, millis).apply();
        return true;
    }
}
