/*
 * Confirms a request to bring up one vehicle from a list passed in the arguments. With several
 * vehicles it first shows the list; tapping one, or opening with a single vehicle, switches to the
 * request view and starts a two-second countdown. If the countdown ends uninterrupted, the base
 * class forwards the binder to the host activity, which reports back through onDataReceived or
 * showErrorResponse. Any binder click here dismisses the dialog, and dismissing cancels a running
 * countdown, so nothing is sent.
 */
package com.midanor.building.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanor.Building.R;
import com.midanor.building.adapter.ItemListAdapter;
import com.midanor.building.adapter.OnItemClickListener;
import com.midanor.building.adapter.VehicleAdapter;
import com.midanor.building.databinding.CallVehicleBinding;
import com.midanor.building.model.Action;
import com.midanor.building.model.ErrorResponse;
import com.midanor.building.model.VehicleBaseObject;
import com.midanor.building.model.VehicleResponseObject;
import com.midanor.building.model.binder.AbstractBinder;
import com.midanor.building.model.binder.CallVehicleBinder;
import com.midanor.building.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Pick Up Fragment class: Displays the confirmation view for the
 * picking up of a vehicle. Either when pressing on the Pick Up button under
 * the picker button, or the Pick Up button on a Vehicle list item.
 */
public class CallVehicleFragment extends BaseActionFragment implements OnItemClickListener<VehicleResponseObject>, Animator.AnimatorListener {

    /**
     * Read from the arguments in onAttach. onCreateView and onStart rely on it being set and holding at
     * least one vehicle.
     */
    private List<VehicleResponseObject> vehicles;

    /**
     * Null until the first countdown starts; onStart relies on this to start the single-vehicle
     * countdown only once.
     */
    private ObjectAnimator progressAnimator;

    private RecyclerView vehicleList;

    /**
     * Holds the vehicle list and the selected vehicle, which the messages and the request use.
     */
    private CallVehicleBinder vehicleBinder;

    private View requestContainer;

    private ProgressBar countdownBar;

    /**
     * Set when the countdown is cancelled and not cleared afterwards, so once it is set
     * onAnimationEnd sends nothing.
     */
    private boolean animationCancelled;

    /**
     * Kept so that onItemClick and onAnimationEnd can update and read the bound vehicle and
     * binder.
     */
    private CallVehicleBinding binding;

    private void showRequestView() {
        vehicleList.setVisibility(View.GONE);
        requestContainer.setVisibility(View.VISIBLE);
    }

    private void showVehicleList() {
        vehicleList.setVisibility(View.VISIBLE);
        requestContainer.setVisibility(View.GONE);
        // The layout manager, decoration and adapter are all attached here, so this runs once per
        // view.
        vehicleList.setLayoutManager(new LinearLayoutManager(getContext()));
        vehicleList.addItemDecoration(new SpacingItemDecoration(getContext(), 14));
        ItemListAdapter<VehicleResponseObject> adapter = new VehicleAdapter(this);
        adapter.setItems(vehicleBinder.getObject());
        vehicleList.setAdapter(adapter);
    }

    /**
     * The list is stored as a Serializable under DATA and read back in onAttach. IS_ALL_CARS is
     * passed to binding.setCar in onCreateView.
     */
    public static CallVehicleFragment newInstance(ArrayList<VehicleResponseObject> responseObjects, boolean isAllCars, Action action) {
        CallVehicleFragment f = new CallVehicleFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", responseObjects);
        args.putBoolean("IS_ALL_CARS", isAllCars);
        args.putSerializable("INTENT_EXTRA_ACTION", action);
        f.setArguments(args);
        return f;
    }

    /**
     * Runs countdownBar from 0 to 100 over 2000 ms. If it ends without being cancelled, the
     * request is sent, so this is the window in which dismissing stops the call.
     */
    private void startProgressAnimation() {
        progressAnimator = ObjectAnimator.ofInt(countdownBar, "progress", 0, 100);
        progressAnimator.addListener(this);
        progressAnimator.setDuration(2000);
        progressAnimator.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // With exactly one vehicle there is nothing to choose, so the countdown starts at once, on
        // the first start only. With several, it starts from onItemClick.
        if (vehicles.size() == 1 && progressAnimator == null) {
            startProgressAnimation();
        }
    }

    @Override
    public void showErrorResponse(ErrorResponse response) {
        super.showErrorResponse(response);
        // A null response changes nothing beyond the base call, and without a selected vehicle the
        // base handling is all that runs.
        if (response != null) {
            VehicleBaseObject selectedVehicle = vehicleBinder.getSelectedVehicle();
            if (selectedVehicle != null) {
                defaultErrorMessage.setVisibility(View.GONE);
                customErrorMessage.setVisibility(View.VISIBLE);
                requestContainer.setVisibility(View.GONE);
                // Builds two lines: the server's user message, then the ready notice filled with
                // the selected vehicle's brand and model.
                String message = String.format("%s\n%s", response.getUserMessage(),
                        getResources().getString(R.string.car_should_be_ready_when_zero, selectedVehicle.getBrand(), selectedVehicle.getModel()));
                customErrorMessage.setText(message);
            }
        }
    }

    @Override
    public void onItemClick(VehicleResponseObject vehicleResponseObject) {
        // Update data binding object with the selected vehicle
        binding.setVehicle(vehicleResponseObject);
        vehicleBinder.setSelectedVehicle(vehicleResponseObject);
        // invalidateAll refreshes every expression, so the request view shows the newly chosen
        // vehicle.
        binding.invalidateAll();
        // Hide vehicle list and show progress
        showRequestView();
        startProgressAnimation();
    }

    @Override
    public void onDataReceived(Object data) {
        super.onDataReceived(data);
        // The ready notice appears only when a vehicle is selected, and the request view is hidden
        // once a response has arrived.
        if (vehicleBinder.getSelectedVehicle() != null) {
            VehicleBaseObject selectedVehicle = vehicleBinder.getSelectedVehicle();
            requestContainer.setVisibility(View.GONE);
            statusMessage.setText(getResources().getString(R.string.car_should_be_ready_when_zero, selectedVehicle.getBrand(), selectedVehicle.getModel()));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the DATA argument set by newInstance. The list must not be empty, since
        // onCreateView reads element 0 when it holds at most one vehicle.
        vehicles = (List) getArguments().getSerializable("DATA");
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancelling an ObjectAnimator calls onAnimationCancel before onAnimationEnd, so this flag
        // is what stops onAnimationEnd from sending.
        animationCancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!animationCancelled) {
            AbstractBinder vehicleRequestBinder = binding.getBinder();
            // Calls the base implementation directly, because this class's own onClickListener
            // would only dismiss. The view is null because no widget triggered the request.
            super.onClickListener(this, null, vehicleRequestBinder);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // NO-OP
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // NO-OP
    }

    @Override
    public void onClickListener(Fragment fragment, View view, AbstractBinder binder) {
        // Binder clicks only close the dialog; the request itself is sent from onAnimationEnd.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops a running countdown, and the resulting cancel callback sets animationCancelled so
        // the request is not sent.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CallVehicleBinding.inflate(inflater, container, false);
        binding.setViewModel(this);
        View view = binding.getRoot();
        // empty_template receives the action title as its argument. This call also sets action,
        // which setAction below needs.
        bindTitle(R.string.empty_template, view);
        vehicleList = (RecyclerView) view.findViewById(R.id.itemsView);
        requestContainer = view.findViewById(R.id.vehicleRequestContainer);

        countdownBar = binding.progressBar;
        vehicleBinder = new CallVehicleBinder(this.getContext(), vehicles);
        binding.setBinder(vehicleBinder);
        binding.setCar(getArguments().getBoolean("IS_ALL_CARS"));
        binding.setAction(action);
        // More than one vehicle needs a choice. Otherwise element 0 is selected up front and
        // onStart starts the countdown.
        if (vehicles.size() > 1) {
            showVehicleList();
        } else {
            VehicleResponseObject vehicle = vehicles.get(0);
            vehicleBinder.setSelectedVehicle(vehicle);
            binding.setVehicle(vehicle);
            showRequestView();
        }
        // Runs last, after the binder is set, because the base validity check runs inside it.
        bindViews(view);
        return view;
    }
}
