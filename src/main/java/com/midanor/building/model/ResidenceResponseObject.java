/*
 * Adds the "buildingName" key to the three Residence fields, so one Gson read fills all four.
 * Equality stays identity-based, because neither class overrides equals or hashCode.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Residence data plus the name of its building.
 */
public class ResidenceResponseObject extends Residence implements Serializable {

    private static final long serialVersionUID = 1751181190202302115L;

    @SerializedName("buildingName")
    @Expose
    private String buildingName;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }
}
