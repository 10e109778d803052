/*
 * Shows the building's contacts from the app's cached building data over a background image, and
 * turns a tapped contact into an action chosen by its integer key. The background is loaded with
 * Picasso in onCreate, and its pending request is cancelled in onDestroy.
 */
package com.midanor.building;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.adapter.ContactAdapter;
import com.midanor.building.adapter.OnItemClickListener;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.BuildingResponseObject;
import com.midanor.building.util.AppUtils;
import com.midanor.building.util.ResidenceUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Map;

public class ContactActivity extends BaseActivity implements OnItemClickListener<Map.Entry<Integer, String>> {

    private ImageView backgroundView;
    private Picasso picasso;

    @Override
    public void onItemClick(Map.Entry<Integer, String> item) {
        Intent intent = null;
        // Key 1 opens the value as a URI, 2 composes a resident email, 3 dials, and 4 sends a text.
        // Only key 1 builds an intent here, and unknown keys do nothing.
        switch (item.getKey()) {
            case 1:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getValue()));
                break;

            case 2:
                ResidenceUtils.composeResidentEmail(this, item.getValue(), "");
                break;

            case 3:
                AppUtils.dialPhone(this, item.getValue());
                break;

            case 4:
                ResidenceUtils.sendText(this, item.getValue(), "");
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // picasso is null when onCreate returned early, before assigning it. Cancelling stops a
        // pending load from writing into the view of a destroyed activity.
        if (picasso != null) {
            picasso.cancelRequest(backgroundView);
        }

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFinishing()) {
            return;
        }

        picasso = SmartBuildingApplication.getInstance(this).getPicasso();

        BuildingResponseObject building = SmartBuildingApplication.getInstance(this).getDataStore()
                .getCached(BuildingResponse.class).getBuilding();

        setContentView(R.layout.activity_contact);

        backgroundView = findViewById(R.id.backgroundView);
        String backgroundImageUrl = null;
        // Prefers the second image: with URLs [a, b, c] it uses b, with [a] it uses a, and with
        // none the URL stays null and nothing is loaded.
        if (building.getImageUrls().size() > 1) {
            backgroundImageUrl = building.getImageUrls().get(1);
        } else if (!building.getImageUrls().isEmpty()) {
            backgroundImageUrl = building.getImageUrls().get(0);
        }

        // A null or an empty URL skips the load.
        if (!TextUtils.isEmpty(backgroundImageUrl)) {
            RequestCreator requestCreator = picasso.load(backgroundImageUrl);
            // RGB_565 stores two bytes per pixel with no alpha channel, half of ARGB_8888. fit
            // waits until the view is measured and scales to its size, which centerCrop needs in
            // order to fill the view and crop the overflow.
            requestCreator.config(Bitmap.Config.RGB_565);
            requestCreator.fit();
            requestCreator.centerCrop();
            requestCreator.into(backgroundView);
        }

        RecyclerView recyclerView = findViewById(R.id.itemsView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets this activity twice, as context and as the click listener that receives
        // the contact entries.
        ContactAdapter itemListAdapter = new ContactAdapter(this, this, building.getContacts());
        recyclerView.setAdapter(itemListAdapter);
    }
}
