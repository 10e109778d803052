/*
 * Backs a vehicle-call dialog over a list of vehicles and keeps the one the user selected. The
 * action label becomes cancel once a selection exists.
 */
package com.midanor.building.model.binder;

import android.content.Context;

import com.midanor.Building.R;
import com.midanor.building.model.VehicleResponseObject;

import java.util.List;

public class CallVehicleBinder extends AbstractBinder<List<VehicleResponseObject>> {

    /**
     * This is null until setSelectedVehicle is called; setting it back to null restores the base
     * action label.
     */
    private VehicleResponseObject mSelectedVehicle;

    public CallVehicleBinder(Context context, List<VehicleResponseObject> vehicles) {
        super(context, vehicles);
    }

    @Override
    public int getActionResourceId() {
        if (mSelectedVehicle != null) {
            return R.string.cancel;
        }
        return super.getActionResourceId();
    }

    public VehicleResponseObject getSelectedVehicle() {
        return mSelectedVehicle;
    }

    public void setSelectedVehicle(VehicleResponseObject selectedVehicle) {
        mSelectedVehicle = selectedVehicle;
    }
}
