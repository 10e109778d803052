/*
 * Holds the work order a resident submits as Gson maps it, with @SerializedName giving each JSON
 * key and @Expose marking the fields for an exposure-filtering Gson. The location and priority are
 * referenced by id only, and the response subclass adds the resolved names. equals and hashCode
 * compare all five fields by value and handle nulls.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A work order of a residence: the chosen location and priority ids, the access and the description.
 */
public class WorkOrder implements Serializable {

    private static final long serialVersionUID = -1086571322575174937L;

    @SerializedName("locationId")
    @Expose
    private String locationId;

    @SerializedName("priorityId")
    @Expose
    private String priorityId;

    @SerializedName("residenceId")
    @Expose
    private String residenceId;

    /**
     * Boxed, so the value is null when the JSON leaves it out; unboxing it without a check would
     * throw NullPointerException.
     */
    @SerializedName("allowAccess")
    @Expose
    private Boolean allowAccess;

    @SerializedName("description")
    @Expose
    private String description;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getPriorityId() {
        return priorityId;
    }

    public void setPriorityId(String priorityId) {
        this.priorityId = priorityId;
    }

    public String getResidenceId() {
        return residenceId;
    }

    public void setResidenceId(String residenceId) {
        this.residenceId = residenceId;
    }

    public Boolean getAllowAccess() {
        return allowAccess;
    }

    public void setAllowAccess(Boolean allowAccess) {
        this.allowAccess = allowAccess;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WorkOrder)) {
            return false;
        }
        WorkOrder rhs = ((WorkOrder) other);
        // Each term holds when both references match, including both being null, or when this side
        // is non-null and equal; the Boolean allowAccess goes through equals, so two separate TRUE
        // objects still match.
        return ((this.locationId == rhs.locationId) || ((this.locationId != null) && this.locationId.equals(rhs.locationId)))
                && ((this.priorityId == rhs.priorityId) || ((this.priorityId != null) && this.priorityId.equals(rhs.priorityId)))
                && ((this.residenceId == rhs.residenceId) || ((this.residenceId != null) && this.residenceId.equals(rhs.residenceId)))
                && ((this.allowAccess == rhs.allowAccess) || ((this.allowAccess != null) && this.allowAccess.equals(rhs.allowAccess)))
                && ((this.description == rhs.description) || ((this.description != null) && this.description.equals(rhs.description)));
    }

    @Override
    public int hashCode() {
        // Uses the 31-fold with null as 0; with only allowAccess set to TRUE, whose hash is 1231,
        // the steps give 31, 961, 29791, 924752 and 28667312.
        int result = 1;
        result = ((result * 31) + ((this.locationId == null) ? 0 : this.locationId.hashCode()));
        result = ((result * 31) + ((this.priorityId == null) ? 0 : this.priorityId.hashCode()));
        result = ((result * 31) + ((this.residenceId == null) ? 0 : this.residenceId.hashCode()));
        result = ((result * 31) + ((this.allowAccess == null) ? 0 : this.allowAccess.hashCode()));
        result = ((result * 31) + ((this.description == null) ? 0 : this.description.hashCode()));
        return result;
    }
}
