package com.midanor.building.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.midanor.building.Session;
import com.midanor.building.SmartBuildingApplication;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.BuildingResponseObject;
import com.midanor.building.util.ResidenceUtils;

public abstract class BaseBuildingFragment extends Fragment implements d.a.a.p.a {

    protected ImageView logoImageView;
    protected Session serviceLocator;
    protected SmartBuildingApplication application;
    protected BuildingResponseObject building;
    protected d.e.a.t imageLoader;

    /**
     * Errors without a response are ignored. 403 removes the selected residence, clears the store
     * if that removal returns false, then closes the activities. 401 always clears the store and
     * closes them.
     */
    @Override
    public void f(d.a.a.u error) {
        if (error.b == null) {
            return;
        }

        Activity activity = s();

        if (error.b.a == 403) {
            if(!ResidenceUtils.removeSelectedResidence(z())){
                SmartBuildingApplication.getInstance(z()).getDataStore().clearAll();
            }

            activity.finishAffinity();
        }
        if(error.b.a == 401){
            SmartBuildingApplication.getInstance(s()).getDataStore().clearAll();
            activity.finishAffinity();
        }
    }
    @Override
    public void j0(Bundle savedInstanceState) {
        super.j0(savedInstanceState);

        // Skip the cache lookup and logo load once finishing has begun.
        if(s().isFinishing()){
            return;
        }
        this.serviceLocator = application.getDataStore();
        // Expects a cached BuildingResponse. application must already be set by onAttach.
        building = serviceLocator.getCached(BuildingResponse.class).getBuilding();

        String logoUrl = building.getLogoUrl();
        // A null or empty logo URL leaves the image view untouched.
        if (!TextUtils.isEmpty(logoUrl)) { imageLoader.l(logoUrl).g(logoImageView); }
    }

    /**
     * application and imageLoader are set here so the later lifecycle steps can use them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        application = SmartBuildingApplication.getInstance(context);
        imageLoader = application.getApiClient();
    }

    @Override
    public void x0() {
        imageLoader.c(logoImageView);
        super.x0();
    }
}
