/*
 * Carries one response of the visitor listing, with Gson filling the visitors list and the total
 * from the JSON body.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The visitors of a residence plus the total count (also set from the X-Total-Count header).
 */
public class VisitorListResponse implements Serializable {

    private static final long serialVersionUID = 6047311806929541450L;

    /**
     * Starts as an empty list, so getVisitors returns an empty list rather than null when the JSON
     * lacks the visitors key and setVisitors is never called.
     */
    @SerializedName("visitors")
    @Expose
    private List<VisitorResponseObject> visitors = new ArrayList<>();

    @SerializedName("total")
    @Expose
    private Long total;

    public List<VisitorResponseObject> getVisitors() {
        return visitors;
    }

    public void setVisitors(List<VisitorResponseObject> visitors) {
        this.visitors = visitors;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
