/*
 * The building object sits under the "building" key; with that key absent, getBuilding returns
 * null.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson wrapper for a single building.
 */
public class BuildingResponse implements Serializable {

    /**
     * Fixed so Java-serialized responses stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 4753605598272994031L;

    @SerializedName("building")
    @Expose
    private BuildingResponseObject building;

    public BuildingResponseObject getBuilding() {
        return building;
    }

    public void setBuilding(BuildingResponseObject building) {
        this.building = building;
    }
}
