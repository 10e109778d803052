/*
 * Wraps a page of vendor results: a total count and a list of WorkOrderVendor entries, both bound
 * to JSON by Gson through the field annotations. equals, hashCode and toString delegate to the
 * list, so each vendor is compared, hashed and printed through WorkOrderVendor's own methods.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkOrderVendorListResponse implements Serializable
{
    public Long getTotal() {
        return this.total;
    }

    public List<WorkOrderVendor> getVendors() {
        return this.vendors;
    }

    public void setTotal(final Long total) {
        this.total = total;
    }

    public void setVendors(final List<WorkOrderVendor> vendors) {
        this.vendors = vendors;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WorkOrderVendorListResponse)) {
            return false;
        }
        final WorkOrderVendorListResponse workOrderVendorListResponse = (WorkOrderVendorListResponse)o;
        return(this.vendors == workOrderVendorListResponse.vendors || (this.vendors != null && this.vendors.equals(workOrderVendorListResponse.vendors))) && (this.total == workOrderVendorListResponse.total || (this.total != null && this.total.equals(workOrderVendorListResponse.total)));
    }

    @Override
    public int hashCode() {
        // Same 31-based fold as the vendor class. An empty list has hash 1 by the List contract,
        // so with a null total the result is (1 + 31) * 31 = 992.
        return ((((this.vendors == null) ? 0 : this.vendors.hashCode()) + 31) * 31) + ((this.total == null) ? 0 : this.total.hashCode());
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append(WorkOrderVendorListResponse.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        builder.append("vendors").append('=').append((this.vendors == null) ? "<null>" : this.vendors).append(',');
        builder.append("total").append('=').append((this.total == null) ? "<null>" : this.total).append(',');
        // Replace the trailing separator with the closing bracket
        if (builder.charAt(builder.length() - 1) == ',') {
            builder.setCharAt(builder.length() - 1, ']');
        } else {
            builder.append(']');
        }
        return builder.toString();
    }

    private static final long serialVersionUID = 5778373611700897205L;
    @Expose
    @SerializedName("total")
    private Long total;
    @Expose
    @SerializedName("vendors")
    private List<WorkOrderVendor> vendors;

    /**
     * Starts with an empty list, so a response built here, or by Gson from JSON that omits
     * vendors, can be iterated without a null check. setVendors may still store null, and equals,
     * hashCode and toString handle that case.
     */
    public WorkOrderVendorListResponse() {
        this.vendors = new ArrayList<WorkOrderVendor>();
    }
}
