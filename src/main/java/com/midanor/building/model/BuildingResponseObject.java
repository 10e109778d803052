/*
 * Gson model that adds to the inherited Building fields an id, logo and staff URLs, image URLs,
 * lists of amenities, services, rewards, fitness classes and contacts, and work order options.
 * Gson fills the inherited fields from the same JSON object. Every list starts empty, so an absent
 * key gives an empty list, while getters return the held list itself and setters may replace it
 * with null.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Building data plus its id, the resolved URLs and everything the building offers.
 */
public class BuildingResponseObject extends Building implements Serializable {

    /**
     * Fixed so Java-serialized buildings stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = -134259924210227465L;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;

    /**
     * A URL string as sent; nothing here fetches it.
     */
    @SerializedName("staffListUrl")
    @Expose
    private String staffListUrl;

    /**
     * Entries keep the order of the JSON array.
     */
    @SerializedName("imageUrls")
    @Expose
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Each amenity is parsed as AmenityResponseObject, so it carries its own image URLs.
     */
    @SerializedName("amenities")
    @Expose
    private List<AmenityResponseObject> amenities = new ArrayList<>();

    @SerializedName("services")
    @Expose
    private List<ServiceResponseObject> services = new ArrayList<>();

    @SerializedName("rewards")
    @Expose
    private List<RewardResponseObject> rewards = new ArrayList<>();

    @SerializedName("fitnessClasses")
    @Expose
    private List<FitnessClassResponseObject> fitnessClasses = new ArrayList<>();

    @SerializedName("contacts")
    @Expose
    private List<Contact> contacts = new ArrayList<>();

    /**
     * The only nested object with no default, so it is null when the key is absent and callers
     * must check it.
     */
    @SerializedName("workOrderOptions")
    @Expose
    private WorkOrderOptions workOrderOptions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getStaffListUrl() {
        return staffListUrl;
    }

    public void setStaffListUrl(String staffListUrl) {
        this.staffListUrl = staffListUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<AmenityResponseObject> getAmenities() {
        return amenities;
    }

    public void setAmenities(List<AmenityResponseObject> amenities) {
        this.amenities = amenities;
    }

    public List<ServiceResponseObject> getServices() {
        return services;
    }

    public void setServices(List<ServiceResponseObject> services) {
        this.services = services;
    }

    public List<RewardResponseObject> getRewards() {
        return rewards;
    }

    public void setRewards(List<RewardResponseObject> rewards) {
        this.rewards = rewards;
    }

    public List<FitnessClassResponseObject> getFitnessClasses() {
        return fitnessClasses;
    }

    public void setFitnessClasses(List<FitnessClassResponseObject> fitnessClasses) {
        this.fitnessClasses = fitnessClasses;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public WorkOrderOptions getWorkOrderOptions() {
        return workOrderOptions;
    }

    public void setWorkOrderOptions(WorkOrderOptions workOrderOptions) {
        this.workOrderOptions = workOrderOptions;
    }
}
