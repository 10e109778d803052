/*
 * Gson model for one booking: names, image URLs, a time range, a price kept as text and a creation
 * time. equals and hashCode compare every field null-safely, so any changed field, even one image
 * URL, makes two bookings unequal.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One booking of the user. equals and hashCode cover every field: the paged list diffs with them.
 */
public class BookingResponseObject implements Serializable {

    /**
     * Fixed so that Java-serialized bookings stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 9174294414612766871L;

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
     * Starts empty, so an absent key gives an empty list; equality compares it element by element,
     * in order.
     */
    @SerializedName("imageUrls")
    @Expose
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Boxed, so null when the key is absent; the value is kept as given and nothing here converts
     * it.
     */
    @SerializedName("startTimestamp")
    @Expose
    private Long startTimestamp;

    @SerializedName("endTimestamp")
    @Expose
    private Long endTimestamp;

    /**
     * Kept as a String, so it is compared exactly as the received text, with no numeric parsing.
     */
    @SerializedName("totalPrice")
    @Expose
    private String totalPrice;

    /**
     * Boxed like the other timestamps; null when absent.
     */
    @SerializedName("createdTimestamp")
    @Expose
    private Long createdTimestamp;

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

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public Long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(Long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BookingResponseObject)) {
            return false;
        }
        BookingResponseObject rhs = ((BookingResponseObject) other);
        // A field matches when both sides are null, the same reference or equal, so bookings with
        // the same id but different names are unequal.
        return ((this.id == rhs.id) || ((this.id != null) && this.id.equals(rhs.id)))
                && ((this.name == rhs.name) || ((this.name != null) && this.name.equals(rhs.name)))
                && ((this.description == rhs.description) || ((this.description != null) && this.description.equals(rhs.description)))
                && ((this.imageUrls == rhs.imageUrls) || ((this.imageUrls != null) && this.imageUrls.equals(rhs.imageUrls)))
                && ((this.startTimestamp == rhs.startTimestamp) || ((this.startTimestamp != null) && this.startTimestamp.equals(rhs.startTimestamp)))
                && ((this.endTimestamp == rhs.endTimestamp) || ((this.endTimestamp != null) && this.endTimestamp.equals(rhs.endTimestamp)))
                && ((this.totalPrice == rhs.totalPrice) || ((this.totalPrice != null) && this.totalPrice.equals(rhs.totalPrice)))
                && ((this.createdTimestamp == rhs.createdTimestamp) || ((this.createdTimestamp != null) && this.createdTimestamp.equals(rhs.createdTimestamp)));
    }

    @Override
    public int hashCode() {
        // Folds the eight fields with multiplier 31, null as 0 and the default empty list as 1;
        // the int wraps on overflow, so a booking with every other field null hashes to
        // -1806530942.
        int result = 1;
        result = ((result * 31) + ((this.id == null) ? 0 : this.id.hashCode()));
        result = ((result * 31) + ((this.name == null) ? 0 : this.name.hashCode()));
        result = ((result * 31) + ((this.description == null) ? 0 : this.description.hashCode()));
        result = ((result * 31) + ((this.imageUrls == null) ? 0 : this.imageUrls.hashCode()));
        result = ((result * 31) + ((this.startTimestamp == null) ? 0 : this.startTimestamp.hashCode()));
        result = ((result * 31) + ((this.endTimestamp == null) ? 0 : this.endTimestamp.hashCode()));
        result = ((result * 31) + ((this.totalPrice == null) ? 0 : this.totalPrice.hashCode()));
        result = ((result * 31) + ((this.createdTimestamp == null) ? 0 : this.createdTimestamp.hashCode()));
        return result;
    }
}
