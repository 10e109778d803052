/*
 * View model that pages booking records for one building and user, 25 items per page with
 * placeholders, handing its loading and failure flags to the data source factory.
 */
package com.midanor.building.livedata.resources;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.midanor.building.datasource.BookingDataSourceFactory;
import com.midanor.building.model.BookingResponseObject;
import com.midanor.building.network.ApiClient;

public final class BookingResource extends PagedViewModel<BookingResponseObject> {
    private ApiClient apiClient;
    private String buildingId;
    private String userId;

    public BookingResource(Application application) {
        super(application);
    }

    @Override
    public LiveData<PagedList<BookingResponseObject>> createPagedList() {
        setPagedList((new LivePagedListBuilder<>(new BookingDataSourceFactory(apiClient, buildingId, userId, getIsLoading(), getHasFailed()), (new PagedList.Config.Builder()).setPageSize(25).setInitialLoadSizeHint(25).setEnablePlaceholders(true).build())).build());
        return getPagedList();
    }

    /**
     * Must be called before createPagedList, because the factory receives these values when the
     * list is built; changing them later only takes effect after another createPagedList call.
     */
    public final void setArguments(ApiClient apiClient, String buildingId, String userId) {
        this.apiClient = apiClient;
        this.buildingId = buildingId;
        this.userId = userId;
    }
}
