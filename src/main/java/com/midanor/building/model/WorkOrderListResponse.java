/*
 * Carries one page of the work order listing as Gson reads it from the JSON body.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Page of work orders plus the total count (also set from the X-Total-Count header).
 */
public class WorkOrderListResponse implements Serializable {

    private static final long serialVersionUID = -8639945032613696008L;

    /**
     * Starts as an empty list, so a body without the workOrders key still yields an empty,
     * non-null list.
     */
    @SerializedName("workOrders")
    @Expose
    private List<WorkOrderResponseObject> workOrders = new ArrayList<>();

    /**
     * Boxed, so it stays null when the body has no total and setTotal is never called.
     */
    @SerializedName("total")
    @Expose
    private Long total;

    public List<WorkOrderResponseObject> getWorkOrders() {
        return workOrders;
    }

    public void setWorkOrders(List<WorkOrderResponseObject> workOrders) {
        this.workOrders = workOrders;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
