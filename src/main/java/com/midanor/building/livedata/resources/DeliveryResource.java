/*
 * View model that pages delivery records for one residence and user, 25 items per page with
 * placeholders, handing its loading and failure flags to the data source factory.
 */
package com.midanor.building.livedata.resources;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.midanor.building.datasource.DeliveryDataSourceFactory;
import com.midanor.building.model.DeliveryResponseObject;
import com.midanor.building.network.ApiClient;

public final class DeliveryResource extends PagedViewModel<DeliveryResponseObject> {
    private ApiClient apiClient;
    private String residenceId;
    private String userId;

    public DeliveryResource(Application application) {
        super(application);
    }

    @Override
    public LiveData<PagedList<DeliveryResponseObject>> createPagedList() {
        setPagedList((new LivePagedListBuilder<>(new DeliveryDataSourceFactory(apiClient, residenceId, userId, getIsLoading(), getHasFailed()), (new PagedList.Config.Builder()).setPageSize(25).setInitialLoadSizeHint(25).setEnablePlaceholders(true).build())).build());
        return getPagedList();
    }

    /**
     * Must be called before createPagedList, because the factory receives these values when the
     * list is built; changing them later only takes effect after another createPagedList call.
     */
    public final void setArguments(ApiClient apiClient, String residenceId, String userId) {
        this.apiClient = apiClient;
        this.residenceId = residenceId;
        this.userId = userId;
    }
}
