/*
 * Gson fills this from the home reply: two lists of screen items and four badge counts, each bound
 * to its JSON key. The lists start empty and the counts start null, so a partial reply still gives
 * lists that can be iterated, but counts that need a null check before unboxing.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's data: announcements, action tiles and the update counts of the badges.
 */
public class HomeResponseObject implements Serializable {

    private static final long serialVersionUID = -1381625303448606653L;

    /**
     * The default empty list means a reply without announcements does not leave this null; a
     * setter can still store null.
     */
    @SerializedName("announcements")
    @Expose
    private List<Announcement> announcements = new ArrayList<>();

    @SerializedName("actions")
    @Expose
    private List<Action> actions = new ArrayList<>();

    /**
     * Boxed Long: null means the key was absent, which differs from a count of 0, and unboxing
     * null throws NullPointerException.
     */
    @SerializedName("deliveryUpdates")
    @Expose
    private Long deliveryUpdates;

    /**
     * The same null rule as deliveryUpdates holds for this count and the two below.
     */
    @SerializedName("visitorUpdates")
    @Expose
    private Long visitorUpdates;

    @SerializedName("workOrderUpdates")
    @Expose
    private Long workOrderUpdates;

    @SerializedName("bookingUpdates")
    @Expose
    private Long bookingUpdates;

    public List<Announcement> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<Announcement> announcements) {
        this.announcements = announcements;
    }

    public List<Action> getActions() {
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public Long getDeliveryUpdates() {
        return deliveryUpdates;
    }

    public void setDeliveryUpdates(Long deliveryUpdates) {
        this.deliveryUpdates = deliveryUpdates;
    }

    public Long getVisitorUpdates() {
        return visitorUpdates;
    }

    public void setVisitorUpdates(Long visitorUpdates) {
        this.visitorUpdates = visitorUpdates;
    }

    public Long getWorkOrderUpdates() {
        return workOrderUpdates;
    }

    public void setWorkOrderUpdates(Long workOrderUpdates) {
        this.workOrderUpdates = workOrderUpdates;
    }

    public Long getBookingUpdates() {
        return bookingUpdates;
    }

    public void setBookingUpdates(Long bookingUpdates) {
        this.bookingUpdates = bookingUpdates;
    }
}
