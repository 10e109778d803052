/*
 * Gson model for one page of bookings with the overall count; the list starts empty, so an absent
 * key yields no bookings rather than null.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Page of bookings plus the total count (also set from the X-Total-Count header).
 */
public class BookingListResponse implements Serializable {

    private static final long serialVersionUID = 1099304002998766078L;

    @SerializedName("bookings")
    @Expose
    private List<BookingResponseObject> bookings = new ArrayList<>();

    /**
     * Boxed, so it stays null until the body or a caller sets it.
     */
    @SerializedName("total")
    @Expose
    private Long total;

    public List<BookingResponseObject> getBookings() {
        return bookings;
    }

    public void setBookings(List<BookingResponseObject> bookings) {
        this.bookings = bookings;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
