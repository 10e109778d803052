/*
 * Sets up process-wide state when the process starts. It loads the session store, builds one
 * Picasso instance and the Flurry agent, clears the cached user and responses when the app version
 * code changes, and creates the default notification channel. Activities reach it through
 * getInstance, and the messaging service reads isInForeground to pick between a system
 * notification and a local broadcast.
 */
package com.midanor.building;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.multidex.MultiDexApplication;

import com.midanor.Building.R;
import com.midanor.building.model.UserResponse;
import com.midanor.building.network.ApiClient;
import com.midanor.building.util.AppUtils;

import com.android.volley.VolleyLog;
import com.squareup.picasso.Picasso;

/**
 * Process-wide holder of the shared Picasso and session store. It also tracks whether any activity
 * of the app is visible.
 */
public class SmartBuildingApplication extends MultiDexApplication implements LifecycleObserver {
    private Picasso picasso;
    private Session dataStore;
    /**
     * Stays false until the process lifecycle reports ON_START, then follows the process-wide
     * start and stop events registered at the end of onCreate.
     */
    private boolean inForeground;

    public static SmartBuildingApplication getInstance(Context context) {
        // The cast holds only while this class is the app's Application; any other application
        // context throws ClassCastException.
        return (SmartBuildingApplication) context.getApplicationContext();
    }

    public ApiClient newApiClient() {
        return new ApiClient(this, false);
    }

    public ApiClient newSeparateThreadApiClient() {
        return new ApiClient(this, true);
    }

    public Picasso getPicasso() {
        return picasso;
    }

    public Session getDataStore() {
        return dataStore;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppMovedToBackground() {
        inForeground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppMovedToForeground() {
        inForeground = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        dataStore = new Session(this);
        // Stored data is read before the version check below, which compares against the stored
        // last version code.
        dataStore.readAll();

        VolleyLog.DEBUG = false;
        VolleyLog.setTag("MIDANOR");
        picasso = new Picasso.Builder(this).build();
        new com.flurry.android.FlurryAgent.Builder().build(this, getString(R.string.flurry_api_key));

        // clear the cached app data when the version code changes
        int versionCode = AppUtils.getVersionCode(this);
        // For example, after an update from version code 12 to 13 the stored 12 no longer matches.
        // The cached user and responses are removed and 13 is stored, so this runs only once per
        // update.
        if (dataStore.getLastVersionCode() != versionCode) {
            VolleyLog.d("clearing app data on version change");

            dataStore.remove(UserResponse.class);
            dataStore.removeResponses();
            dataStore.setLastVersionCode(versionCode);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_DEFAULT));
            }
        }

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onTerminate() {
        picasso.shutdown();
        dataStore.clearMemory();

        super.onTerminate();
    }
}
