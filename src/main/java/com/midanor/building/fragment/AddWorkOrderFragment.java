/*
 * Collects a new work order: a location and a priority from spinners filled from the building's
 * cached work order options, a required description, and an allow-access checkbox. onAttach
 * fetches the data store, which onCreateView and onClickListener both read, so a cached
 * BuildingResponse must exist before the form opens. The spinners show option names only. On
 * submit, the chosen names are matched back to option ids and written with the other fields into
 * the WorkOrder handed to the binder, and the base class forwards the click to the host activity.
 */
package com.midanor.building.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.midanor.Building.R;
import com.midanor.building.Session;
import com.midanor.building.SmartBuildingApplication;
import com.midanor.building.adapter.HintArrayAdapter;
import com.midanor.building.databinding.AddWorkOrderBinding;
import com.midanor.building.model.Action;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.Residence;
import com.midanor.building.model.WorkOrder;
import com.midanor.building.model.WorkOrderOptions;
import com.midanor.building.model.WorkOrderOptionsListObject;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.AddWorkOrderBinder;
import com.midanor.building.util.ResidenceUtils;
import com.midanor.building.validation.RequiredTextValidator;

import java.util.List;

/**
 * Add Work Order Fragment class: Displays a Dialog fragment for adding a new Work Order entry.
 * Contains a form layout:
 * <p>
 * <ul>
 * <li><b>Location</b> - Work order location dropdown
 * <li><b>Priority</b> - Work order priority dropdown
 * <li><b>Description</b> - Work order description
 * <li><b>allowAccess</b> - Allow acceess checkbox
 * </ul>
 */
public class AddWorkOrderFragment extends BaseActionFragment {

    /**
     * Tracks the description, the one text field that must be filled.
     */
    private RequiredTextValidator validator;
    private CheckBox allowAccessBox;
    private EditText descriptionField;
    private Spinner locationSpinner;
    private Spinner prioritySpinner;
    /**
     * Set in onAttach, so it is ready before onCreateView reads the cache from it.
     */
    private Session dataProvider;
    private WorkOrder workOrder;

    public static AddWorkOrderFragment newInstance(Action action) {
        AddWorkOrderFragment f = new AddWorkOrderFragment();
        Bundle args = new Bundle();
        args.putSerializable("INTENT_EXTRA_ACTION", action);
        f.setArguments(args);
        return f;
    }

    @Override
    protected boolean isValid() {
        // Both spinners start on the hint row at position 0, so each needs a real choice before
        // the button is enabled. The description validator supplies the third condition.
        int priorityPosition = prioritySpinner.getSelectedItemPosition();
        int locationPosition = locationSpinner.getSelectedItemPosition();
        return validator.isValid() && priorityPosition > 0 && locationPosition > 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dataProvider = SmartBuildingApplication.getInstance(getContext()).getDataStore();
    }

    @Override
    public void onClickListener(Fragment fragment, View view, AbstractBinder binder) {
        // Reads the same cached response that filled the spinners, so the names shown and the
        // names matched come from one options list unless the cache changed in between.
        BuildingResponse buildingResponse = dataProvider.getCached(BuildingResponse.class);
        WorkOrderOptions workOrderOptions = buildingResponse.getBuilding().getWorkOrderOptions();

        // Update location
        String locationName = (String) locationSpinner.getSelectedItem();
        List<WorkOrderOptionsListObject> locations = workOrderOptions.getLocations();
        // Matches by display name, not by position. With duplicate names the first option wins;
        // with no match, the location id keeps its previous value.
        for (WorkOrderOptionsListObject location : locations) {
            if (location.getName().equals(locationName)) {
                workOrder.setLocationId(location.getId());
                break;
            }
        }

        // Update priority
        String priorityName = (String) prioritySpinner.getSelectedItem();
        List<WorkOrderOptionsListObject> priorities = workOrderOptions.getPriorities();
        // Same name lookup as for location, done over the priorities list.
        for (WorkOrderOptionsListObject priority : priorities) {
            if (priority.getName().equals(priorityName)) {
                workOrder.setPriorityId(priority.getId());
                break;
            }
        }

        // Update selected Residence
        Residence selectedResidence = ResidenceUtils.getSelectedResidence(getContext());
        // With no selected residence, the work order's residence id is left untouched.
        if (selectedResidence != null) {
            workOrder.setResidenceId(selectedResidence.getId());
        }

        workOrder.setAllowAccess(allowAccessBox.isChecked());
        // Trimmed, so surrounding spaces are not sent.
        workOrder.setDescription(descriptionField.getText().toString().trim());

        // Forwarded last, so the activity receives the fully updated work order through the
        // binder.
        super.onClickListener(fragment, view, binder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AddWorkOrderBinding binding = AddWorkOrderBinding.inflate(inflater, container, false);
        binding.setViewModel(this);
        // A fresh WorkOrder is created on each view creation, and onClickListener fills this
        // instance.
        workOrder = new WorkOrder();
        binding.setBinder(new AddWorkOrderBinder(this.getContext(), workOrder));
        View rootView = binding.getRoot();
        bindTitle(R.string.add_to, rootView);
        // action comes from bindTitle just above, so this line must follow it.
        binding.setAction(action);

        locationSpinner = (Spinner) rootView.findViewById(R.id.location);
        prioritySpinner = (Spinner) rootView.findViewById(R.id.priority);
        allowAccessBox = (CheckBox) rootView.findViewById(R.id.allowAccess);
        descriptionField = (EditText) rootView.findViewById(R.id.description);
        validator = new RequiredTextValidator(this);
        descriptionField.addTextChangedListener(validator);

        BuildingResponse buildingResponse = dataProvider.getCached(BuildingResponse.class);
        WorkOrderOptions workOrderOptions = buildingResponse.getBuilding().getWorkOrderOptions();

        ArrayAdapter<CharSequence> locationAdapter = new HintArrayAdapter(getContext(), R.layout.spinner_item, R.string.location_asterisk);
        locationAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        List<WorkOrderOptionsListObject> locations = workOrderOptions.getLocations();
        // Only names go into the adapter; the matching ids are recovered by name in
        // onClickListener.
        for (WorkOrderOptionsListObject location : locations) {
            locationAdapter.add(location.getName());
        }
        locationSpinner.setAdapter(locationAdapter);
        // This fragment listens to selections, so each pick restyles the hint row and re-checks
        // validity in the base class.
        locationSpinner.setOnItemSelectedListener(this);


        ArrayAdapter<CharSequence> priorityAdapter = new HintArrayAdapter(getContext(), R.layout.spinner_item, R.string.priority_asterisk);
        priorityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        List<WorkOrderOptionsListObject> priorities = workOrderOptions.getPriorities();
        for (WorkOrderOptionsListObject priority : priorities) {
            priorityAdapter.add(priority.getName());
        }
        prioritySpinner.setAdapter(priorityAdapter);
        prioritySpinner.setOnItemSelectedListener(this);
        // Last, because updateActionButton inside it calls isValid, which needs the spinners and
        // the validator set above.
        bindViews(rootView);
        return rootView;
    }

}
