/*
 * Extends Reward with two URL keys supplied by the server, so one Gson read fills both the Reward
 * fields and these. Each URL stays null if its key is missing.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reward data plus the image and icon URLs the server resolves.
 */
public class RewardResponseObject extends Reward implements Serializable {

    private static final long serialVersionUID = -5124071332777464418L;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    /**
     * Read separately from imageUrl, so either one may be present without the other.
     */
    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
