/*
 * Reads the object under the "vehicle" key into a VehicleResponseObject; getVehicle returns null
 * if the reply lacks it. Unlike most wrappers here, it does not implement Serializable.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the vehicle a request is about.
 */
public class VehicleResponse {

    @SerializedName("vehicle")
    @Expose
    private VehicleResponseObject vehicle;

    public VehicleResponseObject getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleResponseObject vehicle) {
        this.vehicle = vehicle;
    }
}
