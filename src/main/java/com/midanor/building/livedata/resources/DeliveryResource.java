package com.midanor.building.livedata.resources;

import android.app.Application;

import androidx.lifecycle.LiveData;

import c.p.e_2;
import c.p.g_2;

import com.midanor.building.datasource.DeliveryDataSourceFactory;
import com.midanor.building.model.DeliveryResponseObject;
import com.midanor.building.network.ApiClient;

public final class DeliveryResource extends PagedViewModel<DeliveryResponseObject> {
    private ApiClient requestQueue;
    private String residenceId;
    private String userId;

    public DeliveryResource(Application application) {
        super(application);
    }

    @Override
    public LiveData<g_2<DeliveryResponseObject>> createPagedList() {
        ApiClient apiClient = requestQueue;

        String residence = residenceId;

        String user = userId;

        // Reads the fields set by setArguments, so call that first; otherwise the factory gets
        // nulls. Every call builds a new paged list and replaces the last one.
        setPagedList((new e_2<>(new DeliveryDataSourceFactory(apiClient, residence, user, getIsLoading(), getHasFailed()), (new g_2.f_2.a()).d(25).c(25).b(true).a())).a());
        return getPagedList();
    }

    /**
     * A paged list already created keeps its old arguments.
     */
    public final void setArguments(ApiClient requestQueue, String residenceId, String userId) {
        this.requestQueue = requestQueue;
        this.residenceId = residenceId;
        this.userId = userId;
    }
}
