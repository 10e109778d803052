/*
 * Holds one building's JSON record as Gson reads and writes it: each field carries its JSON key
 * through @SerializedName, and @Expose keeps it when Gson is built to skip unannotated fields. The
 * capability flags sit in a nested BuildingCapabilities object, so equality, hashing and printing
 * all pass through that object's own equals, hashCode and toString. Getters and setters pass
 * references straight through without copying, and the class holds no other state.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Building implements Serializable {
    /**
     * Fixed so that Java serialization can read back instances written before fields are added or
     * removed; changing it makes such data unreadable.
     */
    private static final long serialVersionUID = 8381172846334520806L;

    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("capabilities")
    @Expose
    private BuildingCapabilities capabilities;
    /**
     * Boxed Double, so an absent coordinate is null rather than 0.0, which would otherwise be a
     * real point on the map.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lng")
    @Expose
    private Double lng;
    @SerializedName("logoColoredId")
    @Expose
    private String logoColoredId;
    @SerializedName("logoId")
    @Expose
    private String logoId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("payRentUrl")
    @Expose
    private String payRentUrl;
    @SerializedName("slogan")
    @Expose
    private String slogan;
    @SerializedName("timeZone")
    @Expose
    private String timeZone;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Starts as an empty list, so a freshly built instance returns an empty list rather than null;
     * a setter can still store null, and the methods below treat that case.
     */
    @SerializedName("phones")
    @Expose
    private List<String> phones = new ArrayList<>();
    @SerializedName("emails")
    @Expose
    private List<String> emails = new ArrayList<>();

    /**
     * Compares every field, with a pair of nulls counting as equal; instanceof also accepts
     * subclasses.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Building)) {
            return false;
        }
        Building rhs = ((Building) other);
        // Each term takes the == shortcut first, which also covers both sides being null, then
        // calls equals on the non-null side; for lat and lng, Double.equals compares bit patterns,
        // so NaN equals NaN while 0.0 and -0.0 differ.
        return (((((((((((((((this.capabilities == rhs.capabilities) || ((this.capabilities != null) && this.capabilities.equals(rhs.capabilities)))
                && ((this.address == rhs.address) || ((this.address != null) && this.address.equals(rhs.address)))) && ((this.lng == rhs.lng) || ((this.lng != null) && this.lng.equals(rhs.lng)))) && ((this.logoColoredId == rhs.logoColoredId) || ((this.logoColoredId != null) && this.logoColoredId.equals(rhs.logoColoredId)))) && ((this.about == rhs.about) || ((this.about != null) && this.about.equals(rhs.about)))) && ((this.phones == rhs.phones) || ((this.phones != null) && this.phones.equals(rhs.phones)))) && ((this.timeZone == rhs.timeZone) || ((this.timeZone != null) && this.timeZone.equals(rhs.timeZone)))) && ((this.url == rhs.url) || ((this.url != null) && this.url.equals(rhs.url)))) && ((this.emails == rhs.emails) || ((this.emails != null) && this.emails.equals(rhs.emails)))) && ((this.payRentUrl == rhs.payRentUrl) || ((this.payRentUrl != null) && this.payRentUrl.equals(rhs.payRentUrl)))) && ((this.name == rhs.name) || ((this.name != null) && this.name.equals(rhs.name)))) && ((this.slogan == rhs.slogan) || ((this.slogan != null) && this.slogan.equals(rhs.slogan)))) && ((this.logoId == rhs.logoId) || ((this.logoId != null) && this.logoId.equals(rhs.logoId)))) && ((this.lat == rhs.lat) || ((this.lat != null) && this.lat.equals(rhs.lat))));
    }

    public String getAbout() {
        return about;
    }

    public String getAddress() {
        return address;
    }

    public BuildingCapabilities getCapabilities() {
        return capabilities;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object and its hashCode.
     */
    public List<String> getEmails() {
        return emails;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getLogoColoredId() {
        return logoColoredId;
    }

    public String getLogoId() {
        return logoId;
    }

    public String getName() {
        return name;
    }

    public String getPayRentUrl() {
        return payRentUrl;
    }

    public List<String> getPhones() {
        return phones;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Hashes the same fields that equals compares, so equal objects get equal codes; a null field
     * adds 0.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1, each step is result * 31 + fieldHash; with capabilities null, the first
        // step leaves result at 31.
        result = ((result * 31) + ((this.capabilities == null) ? 0 : this.capabilities.hashCode()));
        result = ((result * 31) + ((this.address == null) ? 0 : this.address.hashCode()));
        result = ((result * 31) + ((this.lng == null) ? 0 : this.lng.hashCode()));
        result = ((result * 31) + ((this.logoColoredId == null) ? 0 : this.logoColoredId.hashCode()));
        result = ((result * 31) + ((this.about == null) ? 0 : this.about.hashCode()));
        result = ((result * 31) + ((this.phones == null) ? 0 : this.phones.hashCode()));
        result = ((result * 31) + ((this.timeZone == null) ? 0 : this.timeZone.hashCode()));
        result = ((result * 31) + ((this.url == null) ? 0 : this.url.hashCode()));
        result = ((result * 31) + ((this.emails == null) ? 0 : this.emails.hashCode()));
        result = ((result * 31) + ((this.payRentUrl == null) ? 0 : this.payRentUrl.hashCode()));
        result = ((result * 31) + ((this.name == null) ? 0 : this.name.hashCode()));
        result = ((result * 31) + ((this.slogan == null) ? 0 : this.slogan.hashCode()));
        result = ((result * 31) + ((this.logoId == null) ? 0 : this.logoId.hashCode()));
        result = ((result * 31) + ((this.lat == null) ? 0 : this.lat.hashCode()));
        return result;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCapabilities(BuildingCapabilities capabilities) {
        this.capabilities = capabilities;
    }

    /**
     * Keeps the caller's list reference, so the caller's later changes to that list show up here.
     */
    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setLogoColoredId(String logoColoredId) {
        this.logoColoredId = logoColoredId;
    }

    public void setLogoId(String logoId) {
        this.logoId = logoId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayRentUrl(String payRentUrl) {
        this.payRentUrl = payRentUrl;
    }

    public void setPhones(List<String> phones) {
        this.phones = phones;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints each field as name=value, with <null> for missing values, in an order that differs
     * from the declaration order.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(Building.class.getName());
        result.append('@');
        // Uses the identity hash rather than hashCode(), so two equal objects print different
        // prefixes.
        result.append(Integer.toHexString(System.identityHashCode(this)));
        result.append('[');
        result.append("about");
        result.append('=');
        result.append(((this.about == null) ? "<null>" : this.about));
        result.append(',');
        result.append("logoColoredId");
        result.append('=');
        result.append(((this.logoColoredId == null) ? "<null>" : this.logoColoredId));
        result.append(',');
        result.append("slogan");
        result.append('=');
        result.append(((this.slogan == null) ? "<null>" : this.slogan));
        result.append(',');
        result.append("name");
        result.append('=');
        result.append(((this.name == null) ? "<null>" : this.name));
        result.append(',');
        result.append("url");
        result.append('=');
        result.append(((this.url == null) ? "<null>" : this.url));
        result.append(',');
        result.append("phones");
        result.append('=');
        result.append(((this.phones == null) ? "<null>" : this.phones));
        result.append(',');
        result.append("timeZone");
        result.append('=');
        result.append(((this.timeZone == null) ? "<null>" : this.timeZone));
        result.append(',');
        result.append("capabilities");
        result.append('=');
        result.append(((this.capabilities == null) ? "<null>" : this.capabilities));
        result.append(',');
        result.append("logoId");
        result.append('=');
        result.append(((this.logoId == null) ? "<null>" : this.logoId));
        result.append(',');
        result.append("address");
        result.append('=');
        result.append(((this.address == null) ? "<null>" : this.address));
        result.append(',');
        result.append("lat");
        result.append('=');
        result.append(((this.lat == null) ? "<null>" : this.lat));
        result.append(',');
        result.append("payRentUrl");
        result.append('=');
        result.append(((this.payRentUrl == null) ? "<null>" : this.payRentUrl));
        result.append(',');
        result.append("lng");
        result.append('=');
        result.append(((this.lng == null) ? "<null>" : this.lng));
        result.append(',');
        result.append("emails");
        result.append('=');
        result.append(((this.emails == null) ? "<null>" : this.emails));
        result.append(',');
        // Every field appends a trailing comma, so the last comma becomes the closing bracket,
        // giving for example ...,emails=[]] as ...,emails=[]].
        if (result.charAt((result.length() - 1)) == ',') {
            result.setCharAt((result.length() - 1), ']');
        } else {
            result.append(']');
        }
        return result.toString();
    }

}
