/*
 * Carries a single Announcement under the announcement JSON key and hands equality, hashing and
 * the text form over to the wrapped object.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnnouncementResponse implements Serializable {

	private static final long serialVersionUID = -3603796892156040823L;
	/**
	 * Stays null when the key is absent, because no default object is created.
	 */
	@SerializedName("announcement")
	@Expose
	private Announcement announcement;

	/**
	 * 
	 * @return
	 * The announcement
	 */
	public Announcement getAnnouncement() {
		return announcement;
	}

	/**
	 * 
	 * @param announcement
	 * The announcement
	 */
	public void setAnnouncement(Announcement announcement) {
		this.announcement = announcement;
	}

	@Override
	public String toString() {
		return AnnouncementResponse.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + "["
				+"announcement="+ ((this.announcement == null)? "<null>" : this.announcement)
				+"]";
	}

	@Override public boolean equals(Object another) {
		if (this == another)
			return true;
		return another instanceof AnnouncementResponse && equalTo((AnnouncementResponse) another);
	}

	private boolean equalTo(AnnouncementResponse another) {
		// Two null announcements count as equal; otherwise equality is Announcement.equals across
		// all of its fields.
		return (((this.announcement == another.announcement || (this.announcement != null && this.announcement.equals(another.announcement)))));
	}

	@Override public int hashCode() {
		int h = 1;
		// A null announcement gives 1*31 + 0 = 31; otherwise the result is 31 plus the
		// announcement's own hash.
		h = (h * 31) + (announcement == null ? 0 : this.announcement.hashCode());
		return h;
	}

}
