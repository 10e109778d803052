package com.midanor.building;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.adapter.ItemListAdapter;
import com.midanor.building.adapter.OnItemClickListener;
import com.midanor.building.adapter.ServiceAdapter;
import com.midanor.building.adapter.ServiceOrderComparator;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.BuildingResponseObject;
import com.midanor.building.model.ServiceResponseObject;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.ServiceInfoBinder;
import com.midanor.building.util.FragmentDialogs;
import com.midanor.building.util.ResidenceUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the building's services. While a service dialog is open, it fetches the service's booking page
 * in the background so the dialog's action can use it.
 */
public class ServicesActivity extends BaseActivity implements OnItemClickListener<ServiceResponseObject>, AbstractBinder.OnClickListener,
        Response.Listener<String>, Response.ErrorListener {
    private String bookingId;

    @Override
    public void onItemClick(ServiceResponseObject item) {
        // Clear the old page and cancel pending loads so a booking page from a previously clicked
        // service is not used for this one.
        bookingId = null;

        apiClient.cancelAll();
        // The booking page is only requested for services that allow bookings. For any other service
        // it stays null when an action is handled.
        if (org.apache.commons.lang3.BooleanUtils.isTrue(item.getAllowBookings())) {
            apiClient.getServiceBooking(item.getId(), this, this);
        }

        ServiceInfoBinder binder = new ServiceInfoBinder(this, item);
        FragmentDialogs.showBinderDialog(getSupportFragmentManager(), binder, 0L);
    }

    /**
     * Success callback; the page is read later when an action in the service dialog is clicked.
     */
    @Override
    public void onResponse(String bookingId) {
        this.bookingId = bookingId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        bookingId = null;

        NetworkResponse networkResponse = error.networkResponse;
        if (null != networkResponse) {
            // A 403 drops the selected residence. If removal reports true, the whole task is
            // finished.
            if (networkResponse.statusCode == 403) {
                if (ResidenceUtils.removeSelectedResidence(this)) {
                    finishAffinity();
                }
            }
        }
    }

    @Override
    public void onClickListener(Fragment fragment, View v, AbstractBinder binder) {
        Object tag = v.getTag();
        if (tag instanceof AbstractBinder.Action) {
            AbstractBinder.Action action = (AbstractBinder.Action) tag;
            // Only actions from the service dialog need the booking page; other actions go to the
            // base handler. A tag that is not an Action is ignored.
            if (action.item instanceof ServiceInfoBinder) {
                handleServiceAction(action, bookingId);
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

        setContentView(R.layout.activity_services);

        RecyclerView itemsView = findViewById(R.id.itemsView);
        itemsView.setLayoutManager(new LinearLayoutManager(this));
        ItemListAdapter adapter = new ServiceAdapter(this);
        itemsView.setAdapter(adapter);
        BuildingResponse buildingResponse = session.getCached(BuildingResponse.class);
        BuildingResponseObject building = buildingResponse.getBuilding();
        List<ServiceResponseObject> services = new ArrayList<>(building.getServices());
        // The copy is sorted, so the cached building's own list keeps its order.
        Collections.sort(services, new ServiceOrderComparator());
        adapter.setItems(services);
    }
}
