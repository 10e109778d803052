/*
 * Unwraps the JSON object that nests a single visitor, with its id and creation time, under the
 * visitor key.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a created visitor.
 */
public class VisitorResponse {

    @SerializedName("visitor")
    @Expose
    private VisitorResponseObject visitor;

    public VisitorResponseObject getVisitor() {
        return visitor;
    }

    public void setVisitor(VisitorResponseObject visitor) {
        this.visitor = visitor;
    }
}
