/*
 * Gson fills both the inherited Amenity fields and imageUrls from the same JSON object, since it
 * reads superclass fields too.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Amenity data plus the image URLs the server resolves.
 */
public class AmenityResponseObject extends Amenity implements Serializable {

    private static final long serialVersionUID = -8751183466138757155L;

    /**
     * Starts empty, so an absent key gives an empty list.
     */
    @SerializedName("imageUrls")
    @Expose
    private List<String> imageUrls = new ArrayList<>();

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
