/*
 * Binds a building service's JSON keys to fields through Gson, including three string lists and a
 * Boolean and a Long that may be null. equals, hashCode and toString all walk the same nine fields
 * in the same order and handle nulls, so equal services hash alike and every field appears in the
 * printout.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A service of the building. ServiceRequestObject and ServiceResponseObject fold equals, hashCode
 * and toString of this part into their own.
 */
public class Service implements Serializable {

    private static final long serialVersionUID = 3498703177522919189L;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("location")
    @Expose
    private String location;

    /**
     * Starts as an empty list, so a reply without "openHours" leaves an empty list here. emails
     * and phones below follow the same pattern.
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
     * A Boolean, so it holds three states: true, false, or null when the key was absent. Unboxing
     * null throws NullPointerException.
     */
    @SerializedName("allowBookings")
    @Expose
    private Boolean allowBookings;

    /**
     * Boxed Long, so a missing value stays null rather than 0.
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    /**
     * Returns true for the same instance and false for null or a non-Service; otherwise it
     * compares the nine fields declared here, and subclass instances also pass the instanceof
     * test. Each pair matches if both are the same reference, which covers both null, or if the
     * left is non-null and equals the right. Lists therefore match when they hold equal elements
     * in the same order.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Service)) {
            return false;
        }
        Service rhs = ((Service) other);
        return ((this.id == rhs.id) || ((this.id != null) && this.id.equals(rhs.id)))
                && ((this.name == rhs.name) || ((this.name != null) && this.name.equals(rhs.name)))
                && ((this.description == rhs.description) || ((this.description != null) && this.description.equals(rhs.description)))
                && ((this.location == rhs.location) || ((this.location != null) && this.location.equals(rhs.location)))
                && ((this.openHours == rhs.openHours) || ((this.openHours != null) && this.openHours.equals(rhs.openHours)))
                && ((this.emails == rhs.emails) || ((this.emails != null) && this.emails.equals(rhs.emails)))
                && ((this.phones == rhs.phones) || ((this.phones != null) && this.phones.equals(rhs.phones)))
                && ((this.allowBookings == rhs.allowBookings) || ((this.allowBookings != null) && this.allowBookings.equals(rhs.allowBookings)))
                && ((this.order == rhs.order) || ((this.order != null) && this.order.equals(rhs.order)));
    }

    /**
     * Starts at 1 and applies result = result * 31 + hash for each field, in the same order as
     * equals, with null adding 0 and int arithmetic wrapping on overflow. Lists use List.hashCode,
     * which depends on element order, matching the ordered comparison in equals. Example: id "a"
     * (hash 97) gives 31 + 97 = 128 after the first step.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = ((result * 31) + ((this.id == null) ? 0 : this.id.hashCode()));
        result = ((result * 31) + ((this.name == null) ? 0 : this.name.hashCode()));
        result = ((result * 31) + ((this.description == null) ? 0 : this.description.hashCode()));
        result = ((result * 31) + ((this.location == null) ? 0 : this.location.hashCode()));
        result = ((result * 31) + ((this.openHours == null) ? 0 : this.openHours.hashCode()));
        result = ((result * 31) + ((this.emails == null) ? 0 : this.emails.hashCode()));
        result = ((result * 31) + ((this.phones == null) ? 0 : this.phones.hashCode()));
        result = ((result * 31) + ((this.allowBookings == null) ? 0 : this.allowBookings.hashCode()));
        result = ((result * 31) + ((this.order == null) ? 0 : this.order.hashCode()));
        return result;
    }

    /**
     * Prints the class name, '@' and the identity hash in hex, then name=value pairs inside
     * brackets, with "<null>" for null fields and lists in their own [a, b] form. Because of the
     * identity hash, two equal services still print differently. Example: id "s1", empty lists and
     * all other fields null print
     * Service@hex[id=s1,name=<null>,description=<null>,location=<null>,openHours=[],emails=[],phones=[],allowBookings=<null>,order=<null>]
     * after the package prefix.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Service.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("id").append('=').append(((this.id == null) ? "<null>" : this.id)).append(',');
        sb.append("name").append('=').append(((this.name == null) ? "<null>" : this.name)).append(',');
        sb.append("description").append('=').append(((this.description == null) ? "<null>" : this.description)).append(',');
        sb.append("location").append('=').append(((this.location == null) ? "<null>" : this.location)).append(',');
        sb.append("openHours").append('=').append(((this.openHours == null) ? "<null>" : this.openHours)).append(',');
        sb.append("emails").append('=').append(((this.emails == null) ? "<null>" : this.emails)).append(',');
        sb.append("phones").append('=').append(((this.phones == null) ? "<null>" : this.phones)).append(',');
        sb.append("allowBookings").append('=').append(((this.allowBookings == null) ? "<null>" : this.allowBookings)).append(',');
        sb.append("order").append('=').append(((this.order == null) ? "<null>" : this.order)).append(',');
        // Every field entry ends with a comma, so the last comma becomes the closing bracket and
        // no trailing comma is left.
        if (sb.charAt((sb.length() - 1)) == ',') {
            sb.setCharAt((sb.length() - 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }
}
