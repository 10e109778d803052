/*
 * Exposes one network resource as LiveData, backed by the Session cache and driving shared loading
 * and failure flags. Each activation creates a new ApiClient, calls reload so a subclass's
 * startLoading override sends the request, then emits the cached value. A successful response is
 * saved to the Session, which also notifies its listeners, and then emitted; going inactive stops
 * the client.
 */
package com.midanor.building.livedata;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.midanor.building.SmartBuildingApplication;
import com.midanor.building.Session;
import com.midanor.building.network.ApiClient;

public abstract class ResourceLiveData<T> extends LiveData<T> implements Response.Listener<T>, Response.ErrorListener {

    private final Context context;
    private final Class<T> clazz;
    private final MutableLiveData<Boolean> loadingState;
    private final MutableLiveData<Boolean> failedState;
    private final Session session;
    private ApiClient apiClient;


    public ResourceLiveData(Context context, Class<T> clazz, MutableLiveData<Boolean> isLoading, MutableLiveData<Boolean> hasFailed) {
        super();

        this.context = context;
        this.clazz = clazz;
        loadingState = isLoading;
        failedState = hasFailed;

        session = SmartBuildingApplication.getInstance(context).getDataStore();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Failure sets hasFailed before clearing isLoading, and the last emitted value stays in
        // place.
        failedState.setValue(true);
        loadingState.setValue(false);
    }

    @Override
    protected void onActive() {
        super.onActive();
        // A fresh client is made on each activation and must be set before reload(), since
        // subclasses send their request through getApiClient().
        apiClient = SmartBuildingApplication.getInstance(context).newApiClient();
        reload();
        // Show the cached value until the response arrives
        setValue(session.getCached(clazz));
    }

    @Override
    public void onResponse(T response) {
        // Saving first means getCached and Session listeners already hold the new value when
        // observers of this LiveData are called.
        session.save(response);
        setValue(response);
        loadingState.setValue(false);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (apiClient != null) {
            apiClient.stop();
        }
    }

    protected final ApiClient getApiClient() {
        return apiClient;
    }

    public final void reload() {
        startLoading();
    }

    /**
     * Overrides call super first, so the flags read loading and not failed before the request goes
     * out.
     */
    public void startLoading() {
        failedState.setValue(false);
        loadingState.setValue(true);
    }
}
