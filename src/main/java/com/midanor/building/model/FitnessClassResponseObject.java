/*
 * Adds the "imageUrl" key to the fitness class fields. Neither this class nor FitnessClass
 * overrides equals or hashCode, so instances compare by identity.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fitness class data plus the image URL the server resolves.
 */
public class FitnessClassResponseObject extends FitnessClass implements Serializable {

    private static final long serialVersionUID = -7621586566336712860L;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
