/*
 * Reads the JSON object under the "home" key into a HomeResponseObject. If the reply has no such
 * key, getHome returns null, so callers must check it before use.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson wrapper for the home screen's data.
 */
public class HomeResponse implements Serializable {

    private static final long serialVersionUID = -8747999523503259257L;

    @SerializedName("home")
    @Expose
    private HomeResponseObject home;

    public HomeResponseObject getHome() {
        return home;
    }

    public void setHome(HomeResponseObject home) {
        this.home = home;
    }
}
