/*
 * Shows the building's address as a clickable HTML link and a vertical menu of building sections,
 * on a dark-themed layout. onCreateView inflates and prepares the views, and onActivityCreated
 * fills them once the host exists. Menu taps arrive in onItemClick keyed by the string resource id
 * of the tapped entry. Most entries open an activity; staff opens a web page and about shows a
 * dialog.
 */
package com.midanor.building.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.AmenitiesActivity;
import com.midanor.building.ContactActivity;
import com.midanor.building.FitnessActivity;
import com.midanor.building.RewardsActivity;
import com.midanor.building.ServicesActivity;
import com.midanor.building.adapter.MenuAdapter;
import com.midanor.building.adapter.OnItemClickListener;
import com.midanor.building.util.AppUtils;
import com.midanor.building.util.FragmentDialogs;
import com.midanor.building.util.ResidenceUtils;

/**
 * Building Fragment. Displays the building address and a menu of the building's sections.
 */
public class BuildingFragment extends BaseBuildingFragment implements OnItemClickListener<Integer> {

    private TextView addressView;

    private RecyclerView itemList;

    public static BaseBuildingFragment newInstance() {
        return new BuildingFragment();
    }

    @Override
    public void onItemClick(Integer id) {
        // Stays null for entries handled in place (staff, about) and for unknown ids, so only the
        // activity entries reach startActivity.
        Intent intent = null;
        switch (id) {
            case R.string.amenities:
                intent = new Intent(getContext(), AmenitiesActivity.class);
                break;
            case R.string.services:
                intent = new Intent(getContext(), ServicesActivity.class);
                break;
            case R.string.fitness:
                intent = new Intent(getContext(), FitnessActivity.class);
                break;
            case R.string.rewards:
                intent = new Intent(getContext(), RewardsActivity.class);
                break;
            case R.string.staff:
                // Opens the inherited building's staff list URL through AppUtils, with the other
                // two arguments null.
                AppUtils.openWebPage(getActivity(), null, building.getStaffListUrl(), null);
                break;
            case R.string.contact:
                intent = new Intent(getContext(), ContactActivity.class);
                break;
            case R.string.about:
                FragmentDialogs.showAbout(getFragmentManager());
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Leaves the views empty when the host is already finishing.
        if (getActivity().isFinishing()) {
            return;
        }

        /* Show Address */
        addressView.setText(Html.fromHtml(ResidenceUtils.getBuildingAddressLink(getContext())));

        /* Populate adapter items */
        MenuAdapter adapter = new MenuAdapter(getContext(), this, building);
        // The adapter receives this fragment as its click listener, which is how taps reach
        // onItemClick.
        itemList.setAdapter(adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate with a dark themed copy of the inflater
        Context themedContext = new androidx.appcompat.view.ContextThemeWrapper(getActivity(), R.style.AppTheme_Dark_NoActionBar);
        // cloneInContext keeps the original inflater's settings but resolves styles from the dark
        // theme, so only this fragment's views are affected.
        LayoutInflater localInflater = inflater.cloneInContext(themedContext);
        View rootView = localInflater.inflate(R.layout.fragment_building, container, false);
        logoImageView = (ImageView) rootView.findViewById(R.id.toolbarImage);
        addressView = (TextView) rootView.findViewById(R.id.residenceAddress);
        // Needed so that the links in the HTML address set later respond to taps.
        addressView.setMovementMethod(LinkMovementMethod.getInstance());
        Typeface lightTitleTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
        addressView.setTypeface(lightTitleTypeface);
        itemList = (RecyclerView) rootView.findViewById(R.id.itemsView);
        // Lays the menu rows out as a vertical list.
        itemList.setLayoutManager(new LinearLayoutManager(getContext()));
        return rootView;
    }
}
