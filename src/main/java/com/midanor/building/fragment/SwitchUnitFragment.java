/*
 * Lets the user pick one of their residences from a list built from a UserResponse passed in the
 * arguments. newInstance stores the response, and onCreateView wraps its residences in a
 * SwitchUnitBinder. The list is shown in a RecyclerView through a ResidenceAdapter that reports
 * taps to onItemClick. Choosing a residence records it as selected and finishes the activity
 * stack.
 */
package com.midanor.building.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.adapter.OnItemClickListener;
import com.midanor.building.adapter.ResidenceAdapter;
import com.midanor.building.model.ResidenceResponseObject;
import com.midanor.building.model.UserResponse;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.SwitchUnitBinder;
import com.midanor.building.databinding.SwitchUnitBinding;
import com.midanor.building.util.ResidenceUtils;
import com.midanor.building.widget.SpacingItemDecoration;

import java.util.List;

public class SwitchUnitFragment extends BaseActionFragment implements OnItemClickListener<ResidenceResponseObject> {
    private ResidenceAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * The response travels in the arguments under "DATA"; onCreateView reads it back and needs it to be
     * present.
     */
    public static SwitchUnitFragment newInstance(UserResponse response) {
        SwitchUnitFragment fragment = new SwitchUnitFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", response);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onItemClick(ResidenceResponseObject item) {
        // The choice is stored before closing, so whatever starts next reads the new selection;
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity.
        ResidenceUtils.setSelectedResidence(getContext(),item.getId());
        getActivity().finishAffinity();
    }

    @Override
    public void onClickListener(Fragment targetFragment, View targetView, AbstractBinder binder) {
        // Dismisses whatever fragment, view or binder is passed in.
        dismiss();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SwitchUnitBinding binding = SwitchUnitBinding.inflate(inflater, container, false);
        binding.setViewModel(this);
        UserResponse data = (UserResponse)getArguments().getSerializable("DATA");
        // The residences come from the user inside the response, so the response must carry a
        // user.
        AbstractBinder<List<ResidenceResponseObject>> binder = new SwitchUnitBinder(getContext(), data.getUser().getResidences());
        binding.setBinder(binder);
        View view = binding.getRoot();
        recyclerView = view.findViewById(R.id.itemsView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(),14));
        adapter = new ResidenceAdapter(this);
        // The adapter shows the same list the binder holds, so the bound views and the list work
        // from one source.
        adapter.setItems(binder.getObject());
        recyclerView.setAdapter(adapter);
        bindViews(view);
        return view;
    }

}
