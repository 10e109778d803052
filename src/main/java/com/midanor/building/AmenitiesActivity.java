/*
 * Lists the building's amenities from the session's cached building data, sorted by
 * AmenityOrderComparator, and opens an info dialog when one is tapped. A tap on a bookable amenity
 * also asks apiClient for its booking. This activity is both the success and the error listener,
 * so the reply either lands in selectedId or clears it. Actions clicked inside the info dialog are
 * handled with whatever selectedId holds at that moment, which is null until a reply arrives.
 */
package com.midanor.building;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.adapter.AmenityAdapter;
import com.midanor.building.adapter.AmenityOrderComparator;
import com.midanor.building.adapter.ItemListAdapter;
import com.midanor.building.adapter.OnItemClickListener;
import com.midanor.building.model.AmenityResponseObject;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.AmenityInfoBinder;
import com.midanor.building.util.FragmentDialogs;
import com.midanor.building.util.ResidenceUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AmenitiesActivity extends BaseActivity implements OnItemClickListener<AmenityResponseObject>,
        AbstractBinder.OnClickListener, Response.Listener<String>, Response.ErrorListener {

    /**
     * Reply of the latest booking request; null after each tap, after an error, and for amenities
     * without bookings.
     */
    private String selectedId;

    @Override
    public void onItemClick(AmenityResponseObject item) {
        // Clears the old page and cancels pending requests first, so a reply for a previously tapped
        // amenity cannot set selectedId for this one.
        selectedId = null;
        apiClient.cancelAll();
        // BooleanUtils.isTrue treats a null flag as false, so an amenity with no allowBookings
        // value sends no request.
        if (org.apache.commons.lang3.BooleanUtils.isTrue(item.getAllowBookings())) {
            apiClient.getAmenityBooking(item.getId(), this, this);
        }
        // The dialog opens at once, whether or not a booking request was sent.
        FragmentDialogs.showBinderDialog(getSupportFragmentManager(), new AmenityInfoBinder(this, item), 0L);
    }

    // Successful response of the amenity booking request
    @Override
    public void onResponse(String response) {
        selectedId = response;
    }

    // Failed response of the amenity booking request
    @Override
    public void onErrorResponse(VolleyError error) {
        selectedId = null;
        NetworkResponse response = error.networkResponse;
        // Only a 403 whose residence removal reports true closes every activity of the task; other
        // errors just leave selectedId null.
        if (response != null && response.statusCode == 403 && ResidenceUtils.removeSelectedResidence(this)) {
            finishAffinity();
        }
    }

    @Override
    public void onClickListener(Fragment fragment, View v, AbstractBinder binder) {
        // Clicks whose view tag is not an Action are ignored, and are not passed to the base class
        // either.
        if (v.getTag() instanceof AbstractBinder.Action) {
            AbstractBinder.Action action = (AbstractBinder.Action) v.getTag();
            if (action.item instanceof AmenityInfoBinder) {
                handleAmenityAction(action, selectedId);
            } else {
                super.onClickListener(fragment, v, binder);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_amenities);

        RecyclerView recyclerView = findViewById(R.id.itemsView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ItemListAdapter adapter = new AmenityAdapter(this);
        recyclerView.setAdapter(adapter);

        BuildingResponse buildingResponse = session.getCached(BuildingResponse.class);
        // Sorting a copy leaves the order of the cached building's list untouched.
        List<AmenityResponseObject> amenities = new ArrayList<>(buildingResponse.getBuilding().getAmenities());
        Collections.sort(amenities, new AmenityOrderComparator());
        adapter.setItems(amenities);
    }
}
