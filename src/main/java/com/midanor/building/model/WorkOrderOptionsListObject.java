/*
 * Pairs an option's id, the value stored on a work order, with its name for display; Gson fills
 * both from the id and name keys, and the class has no equals of its own, so instances compare by
 * identity.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of the work order options.
 */
public class WorkOrderOptionsListObject implements Serializable {

    private static final long serialVersionUID = -2541258547078490677L;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
