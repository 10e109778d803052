/*
 * Gson model for an amenity: text details, three lists of strings, a booking flag and an ordering
 * number. The getters hand back the held lists themselves, so a caller changing one changes this
 * object, and setters replace them, null included.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An amenity of the building. The lists start empty, so a missing key gives an empty list.
 */
public class Amenity implements Serializable {

    /**
     * Fixed so Java-serialized amenities stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 5738779377582027188L;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("about")
    @Expose
    private String about;

    @SerializedName("location")
    @Expose
    private String location;

    /**
     * Entries keep the order of the JSON array.
     */
    @SerializedName("openHours")
    @Expose
    private List<String> openHours = new ArrayList<>();

    @SerializedName("emails")
    @Expose
    private List<String> emails = new ArrayList<>();

    @SerializedName("phones")
    @Expose
    private List<String> phones = new ArrayList<>();

    /**
     * A boxed Boolean, so it has three states: true, false, or null when the key was absent.
     */
    @SerializedName("allowBookings")
    @Expose
    private Boolean allowBookings;

    /**
     * Null when absent; the number is kept as given and nothing here sorts by it.
     */
    @SerializedName("order")
    @Expose
    private Long order;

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

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<String> getOpenHours() {
        return openHours;
    }

    public void setOpenHours(List<String> openHours) {
        this.openHours = openHours;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public List<String> getPhones() {
        return phones;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public Boolean getAllowBookings() {
        return allowBookings;
    }

    public void setAllowBookings(Boolean allowBookings) {
        this.allowBookings = allowBookings;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }
}
