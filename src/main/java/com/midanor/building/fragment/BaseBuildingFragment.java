/*
 * Base for building screens. onAttach picks up the application object and its Picasso loader. Once
 * the activity exists, the fragment reads the cached building response from the session and loads
 * the building logo. Server auth errors reset stored state and finish every activity in the task.
 * The logo load and the cancel in onDetach both target logoImageView, which this class never
 * assigns itself.
 */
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

public abstract class BaseBuildingFragment extends Fragment implements com.android.volley.Response.ErrorListener {

    protected ImageView logoImageView;
    protected Session session;
    protected SmartBuildingApplication application;
    protected BuildingResponseObject building;
    protected com.squareup.picasso.Picasso imageLoader;

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Errors with no HTTP response, such as a timeout or no connection, are ignored here.
        if (error.networkResponse == null) {
            return;
        }

        Activity activity = getActivity();

        // On 403, the selected residence is removed first. Only when removeSelectedResidence
        // returns false is the whole data store cleared. In both cases the task is then finished.
        if (error.networkResponse.statusCode == 403) {
            if(!ResidenceUtils.removeSelectedResidence(getContext())){
                SmartBuildingApplication.getInstance(getContext()).getDataStore().clearAll();
            }

            activity.finishAffinity();
        }
        // On 401, the data store is always cleared before the task is finished.
        if(error.networkResponse.statusCode == 401){
            SmartBuildingApplication.getInstance(getActivity()).getDataStore().clearAll();
            activity.finishAffinity();
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A closing activity does no cache reads and no image loads.
        if(getActivity().isFinishing()){
            return;
        }
        // onAttach has already set application by this point, because it runs before
        // onActivityCreated.
        this.session = application.getDataStore();
        building = session.getCached(BuildingResponse.class).getBuilding();

        String logoUrl = building.getLogoUrl();
        if (!TextUtils.isEmpty(logoUrl)) { imageLoader.load(logoUrl).into(logoImageView); }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        application = SmartBuildingApplication.getInstance(context);
        imageLoader = application.getPicasso();
    }

    @Override
    public void onDetach() {
        // Cancels a pending logo load, so Picasso does not write into the view of a detached
        // fragment.
        imageLoader.cancelRequest(logoImageView);
        super.onDetach();
    }
}
