/*
 * Maps a reward's JSON keys to fields through Gson: its text, a free-form category string, and a
 * map position as latitude and longitude. It has no equals or hashCode, so instances compare by
 * identity.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reward offered near the building, with its place and web page.
 */
public class Reward implements Serializable {

    private static final long serialVersionUID = 4752742391408192685L;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * A plain String, not an enum, so any category the server sends is kept as it is.
     */
    @SerializedName("category")
    @Expose
    private String category;

    /**
     * Boxed Double: it stays null when the JSON lacks the key, so check for null before unboxing.
     * lng follows the same rule.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;

    @SerializedName("lng")
    @Expose
    private Double lng;

    /**
     * Held as a String; nothing in this class checks its form.
     */
    @SerializedName("url")
    @Expose
    private String url;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
