/*
 * Unwraps the JSON object that nests a single work order, with its id, status and resolved names,
 * under the workOrder key.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a created work order.
 */
public class WorkOrderResponse {

    @SerializedName("workOrder")
    @Expose
    private WorkOrderResponseObject workOrder;

    public WorkOrderResponseObject getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(WorkOrderResponseObject workOrder) {
        this.workOrder = workOrder;
    }
}
