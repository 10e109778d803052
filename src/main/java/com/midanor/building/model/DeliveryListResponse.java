/*
 * Gson fills this from a delivery list reply: the array under "deliveries" and the count under
 * "total".
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Page of deliveries plus the total count (also set from the X-Total-Count header).
 */
public class DeliveryListResponse implements Serializable {

    private static final long serialVersionUID = -3665422063440351007L;

    /**
     * Starts as an empty list, so a reply without this key still gives an empty page rather than
     * null.
     */
    @SerializedName("deliveries")
    @Expose
    private List<DeliveryResponseObject> deliveries = new ArrayList<>();

    /**
     * Boxed, so a missing count stays null rather than 0.
     */
    @SerializedName("total")
    @Expose
    private Long total;

    public List<DeliveryResponseObject> getDeliveries() {
        return deliveries;
    }

    public void setDeliveries(List<DeliveryResponseObject> deliveries) {
        this.deliveries = deliveries;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
