package com.midanor.building.livedata.resources;

import android.app.Application;

import androidx.lifecycle.LiveData;

import c.p.e_2;
import c.p.g_2;

import com.midanor.building.datasource.DocumentDataSourceFactory;
import com.midanor.building.model.Document;
import com.midanor.building.network.ApiClient;

public final class DocumentResource extends PagedViewModel<Document> {
    private ApiClient requestQueue;
    private String residenceId;
    private String userId;

    public DocumentResource(Application application) {
        super(application);
    }

    @Override
    public LiveData<g_2<Document>> createPagedList() {
        ApiClient apiClient = requestQueue;

        String residence = residenceId;
        String user = userId;

        // Depends on setArguments having run before; otherwise the factory receives null values.
        // Each call replaces the stored paged list.
        setPagedList((new e_2<>(new DocumentDataSourceFactory(apiClient, residence, user, getIsLoading(), getHasFailed()), (new g_2.f_2.a()).d(25).c(25).b(true).a())).a());
        return getPagedList();
    }

    /**
     * Affects only paged lists created after this call.
     */
    public final void setArguments(ApiClient requestQueue, String residenceId, String userId) {
        this.requestQueue = requestQueue;
        this.residenceId = residenceId;
        this.userId = userId;
    }
}
