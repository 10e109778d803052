/*
 * Shows the cached building's rewards in a spaced vertical list and opens an info dialog when a
 * reward row is clicked. onCreate reads the building from the session cache and lets RewardAdapter
 * turn the rewards into rows. It registers this activity as the row click listener, so row clicks
 * come back to onItemClick.
 */
package com.midanor.building;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.adapter.OnItemClickListener;
import com.midanor.building.adapter.RewardAdapter;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.BuildingResponseObject;
import com.midanor.building.model.RewardResponseObject;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.RewardInfoBinder;
import com.midanor.building.util.FragmentDialogs;
import com.midanor.building.widget.SpacingItemDecoration;

import com.squareup.picasso.Picasso;

import java.util.AbstractMap;
import java.util.List;

public class RewardsActivity extends BaseActivity implements OnItemClickListener<AbstractMap.SimpleEntry<Integer, List<RewardResponseObject>>>, AbstractBinder.OnClickListener {
    @Override
    public void onItemClick(AbstractMap.SimpleEntry<Integer, List<RewardResponseObject>> entry) {
        // Each click delivers a key with a list of rewards. Only key 0 is handled, showing the
        // first reward of its list, and any other key is ignored. An empty list would make get(0)
        // throw.
        switch (entry.getKey()) {
            case 0:
                RewardResponseObject reward = entry.getValue().get(0);
                RewardInfoBinder binder = new RewardInfoBinder(this, reward);
                FragmentDialogs.showBinderDialog(getSupportFragmentManager(), binder, 0L);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }

        setContentView(R.layout.activity_rewards);
        Picasso picasso = SmartBuildingApplication.getInstance(this).getPicasso();

        RecyclerView itemsView = findViewById(R.id.itemsView);
        itemsView.setLayoutManager(new LinearLayoutManager(this));
        SpacingItemDecoration spacingDecoration = new SpacingItemDecoration(this, 20);
        itemsView.addItemDecoration(spacingDecoration);
        Session session = SmartBuildingApplication.getInstance(this).getDataStore();
        // A BuildingResponse must already be cached before this activity starts; if none is,
        // getBuilding is called on null and onCreate throws.
        BuildingResponse buildingResponse = session.getCached(BuildingResponse.class);
        BuildingResponseObject building = buildingResponse.getBuilding();
        RewardAdapter adapter = new RewardAdapter(picasso, this);
        adapter.buildRows(building.getRewards());
        itemsView.setAdapter(adapter);
    }
}
