/*
 * Pairs a list of announcements with a separate total count, as Gson binds them from the
 * announcements and total JSON keys, and compares and hashes by both values. The total is stored
 * independently, and nothing here checks it against the list size.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnnouncementListResponse implements Serializable {

    private static final long serialVersionUID = -2110933792150942019L;
    /**
     * Defaults to an empty list, so a response without the announcements key still gives a
     * non-null list.
     */
    @SerializedName("announcements")
    @Expose
    private List<Announcement> announcements = new ArrayList<Announcement>();

    @SerializedName("total")
    @Expose
    private Long total;

    /**
     * @return The announcements
     */
    public List<Announcement> getAnnouncements() {
        return announcements;
    }

    /**
     * @param announcements The announcements
     */
    public void setAnnouncements(List<Announcement> announcements) {
        this.announcements = announcements;
    }

    /**
     * @return The total
     */
    public Long getTotal() {
        return total;
    }

    /**
     * @param total The total
     */
    public void setTotal(Long total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return AnnouncementListResponse.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + "["
                + "announcements=" + ((this.announcements == null) ? "<null>" : this.announcements)
                + ",total=" + ((this.total == null) ? "<null>" : this.total)
                + "]";
    }

    @Override
    public boolean equals(Object another) {
        if (this == another)
            return true;
        return another instanceof AnnouncementListResponse && equalTo((AnnouncementListResponse) another);
    }

    private boolean equalTo(AnnouncementListResponse another) {
        // A null list equals only another null list. A non-null list compares element by element,
        // in order, through Announcement.equals.
        return (((this.announcements == another.announcements || (this.announcements != null && this.announcements.equals(another.announcements)))
                && (this.total == another.total || (this.total != null && this.total.equals(another.total)))));
    }

    @Override
    public int hashCode() {
        // Worked case with the default empty list and a null total: h = 1*31 + 1 = 32, then 32*31
        // + 0 = 992. With the list set to null instead, the result is 961.
        int h = 1;
        h = (h * 31) + (announcements == null ? 0 : this.announcements.hashCode());
        h = (h * 31) + (total == null ? 0 : this.total.hashCode());
        return h;
    }

}
