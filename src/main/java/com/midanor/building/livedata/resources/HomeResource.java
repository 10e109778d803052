/*
 * Single-resource view model that loads the home response through a ResourceLiveData, whose
 * loading and failure flags are this view model's own.
 */
package com.midanor.building.livedata.resources;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.paging.PagedList;

import com.midanor.building.livedata.ResourceLiveData;
import com.midanor.building.model.HomeResponse;
import com.midanor.building.network.ApiClient;

public final class HomeResource extends ResourceBase<HomeResponse> {

    private final ResourceLiveData<HomeResponse> loader;

    public HomeResource(Application application) {
        super(application);
        loader = new ResourceLiveData<HomeResponse>(application, HomeResponse.class, getIsLoading(), getHasFailed()) {
            @Override
            public void startLoading() {
                super.startLoading();
                // getApiClient is null until the loader first becomes active, so a reload before
                // then only toggles the flags without sending a request.
                ApiClient apiClient = getApiClient();
                if (apiClient != null) {
                    // The loader itself receives both the success and the error callback.
                    apiClient.getHome(this, this);
                }
            }
        };
    }

    @Override
    public LiveData<PagedList<Void>> createPagedList() {
        // There is no paged list here; callers use getLoader instead.
        throw new UnsupportedOperationException();
    }

    public final ResourceLiveData<HomeResponse> getLoader() {
        return this.loader;
    }
}
