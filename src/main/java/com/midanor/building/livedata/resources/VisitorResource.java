package com.midanor.building.livedata.resources;

import android.app.Application;

import androidx.lifecycle.LiveData;

import c.p.e_2;
import c.p.g_2;

import com.midanor.building.datasource.VisitorDataSourceFactory;
import com.midanor.building.model.VisitorResponseObject;
import com.midanor.building.network.ApiClient;

public final class VisitorResource extends PagedViewModel<VisitorResponseObject> {
    private ApiClient requestQueue;
    private String residenceId;

    public VisitorResource(Application application) {
        super(application);
    }

    @Override
    public LiveData<g_2<VisitorResponseObject>> createPagedList() {
        ApiClient requestQueue = this.requestQueue;

        String residenceId = this.residenceId;

        // Needs setArguments to have run first, or the factory gets a null client and residence
        // id. Each call swaps in a new paged list.
        setPagedList((new e_2<>(new VisitorDataSourceFactory(requestQueue, residenceId, getIsLoading(), getHasFailed()), (new g_2.f_2.a()).d(25).c(25).b(true).a())).a());
        return getPagedList();
    }

    /**
     * Takes effect on the next createPagedList call only.
     */
    public final void setArguments(ApiClient requestQueue, String residenceId) {
        this.requestQueue = requestQueue;
        this.residenceId = residenceId;
    }
}
