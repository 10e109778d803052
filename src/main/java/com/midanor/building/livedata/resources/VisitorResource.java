/*
 * View model that pages visitor records for one residence, 25 items per page with placeholders,
 * handing its loading and failure flags to the data source factory.
 */
package com.midanor.building.livedata.resources;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.midanor.building.datasource.VisitorDataSourceFactory;
import com.midanor.building.model.VisitorResponseObject;
import com.midanor.building.network.ApiClient;

public final class VisitorResource extends PagedViewModel<VisitorResponseObject> {
    private ApiClient apiClient;
    private String residenceId;

    public VisitorResource(Application application) {
        super(application);
    }

    @Override
    public LiveData<PagedList<VisitorResponseObject>> createPagedList() {
        setPagedList((new LivePagedListBuilder<>(new VisitorDataSourceFactory(apiClient, residenceId, getIsLoading(), getHasFailed()), (new PagedList.Config.Builder()).setPageSize(25).setInitialLoadSizeHint(25).setEnablePlaceholders(true).build())).build());
        return getPagedList();
    }

    /**
     * Must be called before createPagedList, because the factory receives these values when the
     * list is built; changing them later only takes effect after another createPagedList call.
     */
    public final void setArguments(ApiClient apiClient, String residenceId) {
        this.apiClient = apiClient;
        this.residenceId = residenceId;
    }
}
