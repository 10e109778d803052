/*
 * View model that pages documents for one residence and user, 25 items per page with placeholders,
 * handing its loading and failure flags to the data source factory.
 */
package com.midanor.building.livedata.resources;

import android.app.Application;

import androidx.lifecycle.LiveData;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.midanor.building.datasource.DocumentDataSourceFactory;
import com.midanor.building.model.Document;
import com.midanor.building.network.ApiClient;

public final class DocumentResource extends PagedViewModel<Document> {
    private ApiClient apiClient;
    private String residenceId;
    private String userId;

    public DocumentResource(Application application) {
        super(application);
    }

    @Override
    public LiveData<PagedList<Document>> createPagedList() {
        setPagedList((new LivePagedListBuilder<>(new DocumentDataSourceFactory(apiClient, residenceId, userId, getIsLoading(), getHasFailed()), (new PagedList.Config.Builder()).setPageSize(25).setInitialLoadSizeHint(25).setEnablePlaceholders(true).build())).build());
        return getPagedList();
    }

    /**
     * Must be called before createPagedList, because the factory receives these values when the
     * list is built; later changes need another createPagedList call.
     */
    public final void setArguments(ApiClient apiClient, String residenceId, String userId) {
        this.apiClient = apiClient;
        this.residenceId = residenceId;
        this.userId = userId;
    }
}
