/*
 * Extends the submitted work order with the fields the service returns, and Gson maps them the
 * same way as the base fields. location and priority hold names while the inherited locationId and
 * priorityId keep the ids. status is kept as free text rather than an enum, so any status string
 * still parses.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Work order data plus its id, creation time, status and the resolved location and
 * priority names. equals and hashCode fold in the WorkOrder part: the paged list diffs
 * with them.
 */
public class WorkOrderResponseObject extends WorkOrder implements Serializable {

    private static final long serialVersionUID = -899105418719726880L;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("created")
    @Expose
    private Long created;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("priority")
    @Expose
    private String priority;

    @SerializedName("status")
    @Expose
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Requires the other side to be a WorkOrderResponseObject, then compares the five
        // WorkOrder fields through super.equals before the five added ones, each with the
        // same-reference-or-equals test.
        if (!(other instanceof WorkOrderResponseObject)) {
            return false;
        }
        WorkOrderResponseObject rhs = ((WorkOrderResponseObject) other);
        return super.equals(rhs)
                && ((this.id == rhs.id) || ((this.id != null) && this.id.equals(rhs.id)))
                && ((this.created == rhs.created) || ((this.created != null) && this.created.equals(rhs.created)))
                && ((this.location == rhs.location) || ((this.location != null) && this.location.equals(rhs.location)))
                && ((this.priority == rhs.priority) || ((this.priority != null) && this.priority.equals(rhs.priority)))
                && ((this.status == rhs.status) || ((this.status != null) && this.status.equals(rhs.status)));
    }

    @Override
    public int hashCode() {
        // Folds super.hashCode in first, then the five added fields in declared order, each as
        // result*31 plus its hash or 0 for null, and lets the int product wrap on overflow; the
        // fields folded in are exactly the ones equals compares, so equal objects hash alike.
        int result = 1;
        result = ((result * 31) + super.hashCode());
        result = ((result * 31) + ((this.id == null) ? 0 : this.id.hashCode()));
        result = ((result * 31) + ((this.created == null) ? 0 : this.created.hashCode()));
        result = ((result * 31) + ((this.location == null) ? 0 : this.location.hashCode()));
        result = ((result * 31) + ((this.priority == null) ? 0 : this.priority.hashCode()));
        result = ((result * 31) + ((this.status == null) ? 0 : this.status.hashCode()));
        return result;
    }
}
