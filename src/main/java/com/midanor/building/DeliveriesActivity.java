/*
 * Shows the deliveries of the selected residence for the current user. onCreate gives a
 * DeliveryResource view model the api client, residence id and user id, then passes it to
 * setupList with a DeliveryAdapter and the empty-state drawable and text, followed by
 * observeViewModel. A tapped delivery opens a DeliveryInfoBinder dialog stamped with its creation
 * time.
 */
package com.midanor.building;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.midanor.Building.R;
import com.midanor.building.adapter.DeliveryAdapter;
import com.midanor.building.livedata.resources.DeliveryResource;
import com.midanor.building.model.DeliveryResponseObject;
import com.midanor.building.model.Residence;
import com.midanor.building.model.binder.DeliveryInfoBinder;
import com.midanor.building.util.FragmentDialogs;
import com.midanor.building.util.ResidenceUtils;

import java.util.HashMap;

public final class DeliveriesActivity extends DataListActivity<DeliveryResponseObject> {

    private HashMap _$_findViewCache3;

    /**
     * A missing or null entry triggers findViewById, and its result is stored even when null.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache3 == null) {
            _$_findViewCache3 = new HashMap();
        }
        View view = (View) _$_findViewCache3.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache3.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFinishing()) {
            return;
        }

        DeliveryResource deliveryResource = new ViewModelProvider(this).get(DeliveryResource.class);

        Residence selectedResidence = ResidenceUtils.getSelectedResidence(this);
        // A residence must already be selected; its id, not the building id, scopes this list.
        String id = selectedResidence.getId();
        String userId = session.getUserId();
        deliveryResource.setArguments(apiClient, id, userId);

        DeliveryAdapter deliveryAdapter = new DeliveryAdapter(getAction(), this);
        setupList(deliveryAdapter, R.drawable.delivery, R.string.your_deliveries_will_appear_here, deliveryResource);
        observeViewModel();
    }

    @Override
    public void onItemClick(DeliveryResponseObject deliveryResponseObject) {
        DeliveryInfoBinder binder = new DeliveryInfoBinder(this, deliveryResponseObject);
        Long created;
        long timestamp;
        // A null delivery or a missing created value gives a timestamp of 0.
        if (deliveryResponseObject != null && (created = deliveryResponseObject.getCreated()) != null) {
            timestamp = created;
        } else {
            timestamp = 0;
        }
        FragmentDialogs.showBinderDialog(getSupportFragmentManager(), binder, timestamp);
    }
}
