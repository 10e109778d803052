/*
 * Holds three display strings, title, description and image URL, under the same JSON keys that
 * Announcement uses for them. Equality and hashing cover all three, and any field missing from the
 * JSON stays null.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnnouncementResponseScreen implements Serializable {


	private static final long serialVersionUID = 885986174306135794L;
	@SerializedName("description")
	@Expose
	private String description;
	@SerializedName("imageUrl")
	@Expose
	private String imageUrl;
	@SerializedName("title")
	@Expose
	private String title;

	/**
	 * 
	 * @return
	 * The description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 
	 * @param description
	 * The description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 
	 * @return
	 * The imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * 
	 * @param imageUrl
	 * The imageUrl
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * 
	 * @return
	 * The title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 
	 * @param title
	 * The title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Prints imageUrl, description and title in that order, each null shown as <null>, after
		// an identity-hash prefix that differs even between equal objects.
		return AnnouncementResponseScreen.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + "["
				+"imageUrl="+ ((this.imageUrl == null)? "<null>" : this.imageUrl)
				+",description="+ ((this.description == null)? "<null>" : this.description)
				+",title="+ ((this.title == null)? "<null>" : this.title)
				+"]";
	}

	@Override public boolean equals(Object another) {
		if (this == another)
			return true;
		return another instanceof AnnouncementResponseScreen && equalTo((AnnouncementResponseScreen) another);
	}

	private boolean equalTo(AnnouncementResponseScreen another) {
		// The fields compared here are exactly the ones hashed below, and the two methods must be
		// kept in step when a field is added. Strings compare by content, and two nulls count as
		// equal.
		return (((this.description == another.description || (this.description != null && this.description.equals(another.description)))
				&& (this.title == another.title || (this.title != null && this.title.equals(another.title)))
				&& (this.imageUrl == another.imageUrl || (this.imageUrl != null && this.imageUrl.equals(another.imageUrl)))));
	}

	@Override public int hashCode() {
		// With all three fields null, h goes 1 → 31 → 961 → 29791. Because strings hash by
		// content, two screens with the same text hash the same.
		int h = 1;
		h = (h * 31) + (description == null ? 0 : this.description.hashCode());
		h = (h * 31) + (title == null ? 0 : this.title.hashCode());
		h = (h * 31) + (imageUrl == null ? 0 : this.imageUrl.hashCode());
		return h;
	}

}
