/*
 * Shows the current user's bookings for the selected building. onCreate gives a BookingResource
 * view model the api client, building id and user id, then hands it to setupList with a
 * BookingAdapter and the empty-state drawable and text, before calling observeViewModel. Tapping a
 * booking opens a BookingInfoBinder dialog stamped with the booking's creation time.
 */
package com.midanor.building;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.midanor.Building.R;
import com.midanor.building.adapter.BookingAdapter;
import com.midanor.building.livedata.resources.BookingResource;
import com.midanor.building.model.BookingResponseObject;
import com.midanor.building.model.binder.BookingInfoBinder;
import com.midanor.building.util.FragmentDialogs;
import com.midanor.building.util.ResidenceUtils;

import java.util.HashMap;

public final class BookingsActivity extends DataListActivity<BookingResponseObject> {

    private HashMap _$_findViewCache2;

    /**
     * Caches findViewById results by id; a null lookup is stored as null, so that id is looked up
     * again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache2 == null) {
            _$_findViewCache2 = new HashMap();
        }
        View view = (View) _$_findViewCache2.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache2.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFinishing()) {
            return;
        }

        // ViewModelProvider keeps one BookingResource per activity scope, so a recreated activity
        // gets the same instance and setArguments runs on it again.
        BookingResource bookingResource = new ViewModelProvider(this).get(BookingResource.class);

        String buildingId = ResidenceUtils.getSelectedBuildingId(this);
        String userId = session.getUserId();
        bookingResource.setArguments(apiClient, buildingId, userId);

        BookingAdapter bookingAdapter = new BookingAdapter(getAction(), this);
        setupList(bookingAdapter, R.drawable.booking, R.string.your_bookings_will_appear_here, bookingResource);
        observeViewModel();
    }

    @Override
    public void onItemClick(BookingResponseObject bookingResponseObject) {
        BookingInfoBinder binder = new BookingInfoBinder(this, bookingResponseObject);
        Long createdTimestamp;
        long timestamp;
        // A null booking or a missing creation time passes 0 as the timestamp.
        if (bookingResponseObject != null && (createdTimestamp = bookingResponseObject.getCreatedTimestamp()) != null) {
            timestamp = createdTimestamp;
        } else {
            timestamp = 0;
        }
        FragmentDialogs.showBinderDialog(getSupportFragmentManager(), binder, timestamp);
    }
}
