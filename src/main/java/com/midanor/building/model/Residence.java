/*
 * Maps a residence's three JSON keys to String fields through Gson. It has no equals or hashCode
 * override, so two instances match only when they are the same object.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A residence (unit) of the user in a building.
 */
public class Residence implements Serializable {

    private static final long serialVersionUID = -7152614321971182130L;

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Links the residence to its building by id; ResidenceResponseObject adds that building's name
     * beside it.
     */
    @SerializedName("buildingId")
    @Expose
    private String buildingId;

    @SerializedName("number")
    @Expose
    private String number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
