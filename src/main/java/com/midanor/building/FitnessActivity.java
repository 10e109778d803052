/*
 * Lists the building's fitness classes from the session's cached building data, with spacing
 * between rows. Each row is an AddToCalendarEventBinder, and tapping one shows that binder itself
 * in a dialog with a timestamp of 0.
 */
package com.midanor.building;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.adapter.AddToCalendarAdapter;
import com.midanor.building.adapter.OnItemClickListener;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.BuildingResponseObject;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.AddToCalendarEventBinder;
import com.midanor.building.util.FragmentDialogs;
import com.midanor.building.widget.SpacingItemDecoration;

public class FitnessActivity extends BaseActivity implements OnItemClickListener<AddToCalendarEventBinder>, AbstractBinder.OnClickListener {

    @Override
    public void onItemClick(AddToCalendarEventBinder item) {
        FragmentDialogs.showBinderDialog(getSupportFragmentManager(), item, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_fitness);

        RecyclerView recyclerView = findViewById(R.id.itemsView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a decoration built with a spacing value of 20 around each row.
        recyclerView.addItemDecoration(new SpacingItemDecoration(this, 20));

        BuildingResponse buildingResponse = session.getCached(BuildingResponse.class);
        BuildingResponseObject building = buildingResponse.getBuilding();

        // The activity serves as both the adapter's context and its click listener; the classes
        // are set after the adapter is attached.
        AddToCalendarAdapter addToCalendarAdapter = new AddToCalendarAdapter(this, this);
        recyclerView.setAdapter(addToCalendarAdapter);
        addToCalendarAdapter.setFitnessClasses(building.getFitnessClasses());
    }
}
