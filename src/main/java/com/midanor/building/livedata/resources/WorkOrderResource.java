package com.midanor.building.livedata.resources;

import android.app.Application;

import androidx.lifecycle.LiveData;

import c.p.e_2;
import c.p.g_2;

import com.midanor.building.datasource.WorkOrderDataSourceFactory;
import com.midanor.building.model.WorkOrderResponseObject;
import com.midanor.building.network.ApiClient;

public final class WorkOrderResource extends PagedViewModel<WorkOrderResponseObject> {
    private ApiClient requestQueue;
    private String residenceId;

    public WorkOrderResource(Application application) {
        super(application);
    }

    @Override
    public LiveData<g_2<WorkOrderResponseObject>> createPagedList() {
        ApiClient apiClient = requestQueue;

        String residence = residenceId;

        // Call setArguments first, otherwise the factory receives null values. Each call replaces
        // the previous paged list with a new one.
        setPagedList((new e_2<>(new WorkOrderDataSourceFactory(apiClient, residence, getIsLoading(), getHasFailed()), (new g_2.f_2.a()).d(25).c(25).b(true).a())).a());
        return getPagedList();
    }

    /**
     * Existing paged lists keep their old arguments.
     */
    public final void setArguments(ApiClient requestQueue, String residenceId) {
        this.requestQueue = requestQueue;
        this.residenceId = residenceId;
    }
}
