/*
 * Holds the choices the work order form offers, read by Gson from the locations and priorities
 * keys.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The locations and priorities a work order of the building can take.
 */
public class WorkOrderOptions implements Serializable {

    private static final long serialVersionUID = -1115401974033837586L;

    /**
     * Both lists start empty, so a response missing either key yields an empty list rather than
     * null; each entry's id is the value a WorkOrder carries as its locationId or priorityId.
     */
    @SerializedName("locations")
    @Expose
    private List<WorkOrderOptionsListObject> locations = new ArrayList<>();

    @SerializedName("priorities")
    @Expose
    private List<WorkOrderOptionsListObject> priorities = new ArrayList<>();

    public List<WorkOrderOptionsListObject> getLocations() {
        return locations;
    }

    public void setLocations(List<WorkOrderOptionsListObject> locations) {
        this.locations = locations;
    }

    public List<WorkOrderOptionsListObject> getPriorities() {
        return priorities;
    }

    public void setPriorities(List<WorkOrderOptionsListObject> priorities) {
        this.priorities = priorities;
    }
}
