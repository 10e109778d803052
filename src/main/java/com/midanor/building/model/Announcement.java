/*
 * Holds one announcement as a plain mutable record that Gson fills from JSON and writes back to
 * JSON, each field bound to the key named in its SerializedName annotation. Every value except the
 * action list is a String or a boxed number or flag, so a key missing from the JSON leaves that
 * field null. Equality, hashing and the text form are each built field by field from the same
 * seventeen fields, which keeps equals and hashCode consistent; a new field has to be added to all
 * three methods together. Because the class is Serializable, instances can also pass through Java
 * object streams.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Announcement implements Serializable {

	/**
	 * Fixes the stream version so that serialized copies stay readable after edits to the class;
	 * changing this number makes previously written streams fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -2718715474514025564L;
	/**
	 * Starts as an empty list rather than null. Objects that never call setActions get an empty
	 * list, and so does JSON without an actions key, because Gson builds the object through its
	 * no-argument constructor and leaves untouched fields alone.
	 */
	@SerializedName("actions")
	@Expose
	private List<Action> actions = new ArrayList<Action>();
	@SerializedName("amenityId")
	@Expose
	private String amenityId;
	@SerializedName("buildingId")
	@Expose
	private String buildingId;
	@SerializedName("cardId")
	@Expose
	private String cardId;
	@SerializedName("description")
	@Expose
	private String description;
	/**
	 * Boxed so it has three states: true, false, and null when the key was absent. Unboxing a null
	 * value into a primitive boolean throws a NullPointerException, so callers must check for null
	 * first.
	 */
	@SerializedName("enabled")
	@Expose
	private Boolean enabled;
	/**
	 * Boxed Long, null when unset. Like the other timestamps, it is compared with equals rather
	 * than ==, because two separate Long objects holding the same value are only guaranteed to be
	 * the same reference inside the small cached range.
	 */
	@SerializedName("eventEndTimestamp")
	@Expose
	private Long eventEndTimestamp;
	@SerializedName("eventStartTimestamp")
	@Expose
	private Long eventStartTimestamp;
	@SerializedName("fitnessClassId")
	@Expose
	private String fitnessClassId;
	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("imageId")
	@Expose
	private String imageId;
	@SerializedName("imageUrl")
	@Expose
	private String imageUrl;
	@SerializedName("rewardId")
	@Expose
	private String rewardId;
	@SerializedName("serviceId")
	@Expose
	private String serviceId;
	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("visibleFromTimestamp")
	@Expose
	private Long visibleFromTimestamp;
	@SerializedName("visibleToTimestamp")
	@Expose
	private Long visibleToTimestamp;

	/**
	 * 
	 * @return
	 * The actions
	 */
	public List<Action> getActions() {
		// Returns the live list, not a copy, so adding or removing elements through the result
		// changes this object's equality and hash code.
		return actions;
	}

	/**
	 * 
	 * @param actions
	 * The actions
	 */
	public void setActions(List<Action> actions) {
		// Stores the caller's list reference unchanged, so later changes on either side are
		// shared. A null list is accepted, and toString, equals and hashCode each handle it.
		this.actions = actions;
	}

	/**
	 * 
	 * @return
	 * The amenityId
	 */
	public String getAmenityId() {
		return amenityId;
	}

	/**
	 * 
	 * @param amenityId
	 * The amenityId
	 */
	public void setAmenityId(String amenityId) {
		this.amenityId = amenityId;
	}

	/**
	 * 
	 * @return
	 * The buildingId
	 */
	public String getBuildingId() {
		return buildingId;
	}

	/**
	 * 
	 * @param buildingId
	 * The buildingId
	 */
	public void setBuildingId(String buildingId) {
		this.buildingId = buildingId;
	}

	/**
	 * 
	 * @return
	 * The cardId
	 */
	public String getCardId() {
		return cardId;
	}

	/**
	 * 
	 * @param cardId
	 * The cardId
	 */
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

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
	 * The enabled
	 */
	public Boolean getEnabled() {
		return enabled;
	}

	/**
	 * 
	 * @param enabled
	 * The enabled
	 */
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * 
	 * @return
	 * The eventEndTimestamp
	 */
	public Long getEventEndTimestamp() {
		return eventEndTimestamp;
	}

	/**
	 * 
	 * @param eventEndTimestamp
	 * The eventEndTimestamp
	 */
	public void setEventEndTimestamp(Long eventEndTimestamp) {
		this.eventEndTimestamp = eventEndTimestamp;
	}

	/**
	 * 
	 * @return
	 * The eventStartTimestamp
	 */
	public Long getEventStartTimestamp() {
		return eventStartTimestamp;
	}

	/**
	 * 
	 * @param eventStartTimestamp
	 * The eventStartTimestamp
	 */
	public void setEventStartTimestamp(Long eventStartTimestamp) {
		this.eventStartTimestamp = eventStartTimestamp;
	}

	/**
	 * 
	 * @return
	 * The fitnessClassId
	 */
	public String getFitnessClassId() {
		return fitnessClassId;
	}

	/**
	 * 
	 * @param fitnessClassId
	 * The fitnessClassId
	 */
	public void setFitnessClassId(String fitnessClassId) {
		this.fitnessClassId = fitnessClassId;
	}

	/**
	 * 
	 * @return
	 * The id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 
	 * @param id
	 * The id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 
	 * @return
	 * The imageId
	 */
	public String getImageId() {
		return imageId;
	}

	/**
	 * 
	 * @param imageId
	 * The imageId
	 */
	public void setImageId(String imageId) {
		this.imageId = imageId;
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
	 * The rewardId
	 */
	public String getRewardId() {
		return rewardId;
	}

	/**
	 * 
	 * @param rewardId
	 * The rewardId
	 */
	public void setRewardId(String rewardId) {
		this.rewardId = rewardId;
	}

	/**
	 * 
	 * @return
	 * The serviceId
	 */
	public String getServiceId() {
		return serviceId;
	}

	/**
	 * 
	 * @param serviceId
	 * The serviceId
	 */
	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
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

	/**
	 * 
	 * @return
	 * The visibleFromTimestamp
	 */
	public Long getVisibleFromTimestamp() {
		return visibleFromTimestamp;
	}

	/**
	 * 
	 * @param visibleFromTimestamp
	 * The visibleFromTimestamp
	 */
	public void setVisibleFromTimestamp(Long visibleFromTimestamp) {
		this.visibleFromTimestamp = visibleFromTimestamp;
	}

	/**
	 * 
	 * @return
	 * The visibleToTimestamp
	 */
	public Long getVisibleToTimestamp() {
		return visibleToTimestamp;
	}

	/**
	 * 
	 * @param visibleToTimestamp
	 * The visibleToTimestamp
	 */
	public void setVisibleToTimestamp(Long visibleToTimestamp) {
		this.visibleToTimestamp = visibleToTimestamp;
	}

	@Override
	public String toString() {
		// Starts with the class name, @, and the identity hash in hex, then lists every field as
		// name=value with null shown as <null>. Because the identity hash is used instead of
		// hashCode(), two equal announcements still print different prefixes. The field order here
		// differs from the declaration order and only affects the text.
		return Announcement.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this)) + "["
				+"buildingId="+ ((this.buildingId == null)? "<null>" : this.buildingId)
				+",description="+ ((this.description == null)? "<null>" : this.description)
				+",title="+ ((this.title == null)? "<null>" : this.title)
				+",imageUrl="+ ((this.imageUrl == null)? "<null>" : this.imageUrl)
				+",enabled="+ ((this.enabled == null)? "<null>" : this.enabled)
				+",visibleFromTimestamp="+ ((this.visibleFromTimestamp == null)? "<null>" : this.visibleFromTimestamp)
				+",imageId="+ ((this.imageId == null)? "<null>" : this.imageId)
				+",serviceId="+ ((this.serviceId == null)? "<null>" : this.serviceId)
				+",visibleToTimestamp="+ ((this.visibleToTimestamp == null)? "<null>" : this.visibleToTimestamp)
				+",rewardId="+ ((this.rewardId == null)? "<null>" : this.rewardId)
				+",cardId="+ ((this.cardId == null)? "<null>" : this.cardId)
				+",eventEndTimestamp="+ ((this.eventEndTimestamp == null)? "<null>" : this.eventEndTimestamp)
				+",fitnessClassId="+ ((this.fitnessClassId == null)? "<null>" : this.fitnessClassId)
				+",actions="+ ((this.actions == null)? "<null>" : this.actions)
				+",amenityId="+ ((this.amenityId == null)? "<null>" : this.amenityId)
				+",id="+ ((this.id == null)? "<null>" : this.id)
				+",eventStartTimestamp="+ ((this.eventStartTimestamp == null)? "<null>" : this.eventStartTimestamp)
				+"]";
	}

	@Override public boolean equals(Object another) {
		if (this == another)
			return true;
		// instanceof is false for null, so equals(null) returns false without reaching equalTo.
		return another instanceof Announcement && equalTo((Announcement) another);
	}

	private boolean equalTo(Announcement another) {
		// Each clause is true when both references are the same, which includes both being null,
		// or when this side is non-null and equals the other side. A null on only one side
		// therefore yields false. Boxed Long and Boolean values fall through to equals whenever ==
		// fails, so equal values held in different objects still match. The && chain stops at the
		// first field that differs.
		return (((this.amenityId == another.amenityId || (this.amenityId != null && this.amenityId.equals(another.amenityId)))
				&& (this.imageId == another.imageId || (this.imageId != null && this.imageId.equals(another.imageId)))
				&& (this.description == another.description || (this.description != null && this.description.equals(another.description)))
				&& (this.visibleFromTimestamp == another.visibleFromTimestamp || (this.visibleFromTimestamp != null && this.visibleFromTimestamp.equals(another.visibleFromTimestamp)))
				&& (this.eventStartTimestamp == another.eventStartTimestamp || (this.eventStartTimestamp != null && this.eventStartTimestamp.equals(another.eventStartTimestamp)))
				&& (this.title == another.title || (this.title != null && this.title.equals(another.title)))
				&& (this.enabled == another.enabled || (this.enabled != null && this.enabled.equals(another.enabled)))
				&& (this.buildingId == another.buildingId || (this.buildingId != null && this.buildingId.equals(another.buildingId)))
				&& (this.rewardId == another.rewardId || (this.rewardId != null && this.rewardId.equals(another.rewardId)))
				&& (this.fitnessClassId == another.fitnessClassId || (this.fitnessClassId != null && this.fitnessClassId.equals(another.fitnessClassId)))
				&& (this.imageUrl == another.imageUrl || (this.imageUrl != null && this.imageUrl.equals(another.imageUrl)))
				&& (this.cardId == another.cardId || (this.cardId != null && this.cardId.equals(another.cardId)))
				&& (this.visibleToTimestamp == another.visibleToTimestamp || (this.visibleToTimestamp != null && this.visibleToTimestamp.equals(another.visibleToTimestamp)))
				&& (this.eventEndTimestamp == another.eventEndTimestamp || (this.eventEndTimestamp != null && this.eventEndTimestamp.equals(another.eventEndTimestamp)))
				&& (this.id == another.id || (this.id != null && this.id.equals(another.id)))
				&& (this.serviceId == another.serviceId || (this.serviceId != null && this.serviceId.equals(another.serviceId))))
				&& (this.actions == another.actions || (this.actions != null && this.actions.equals(another.actions))));
	}

	/**
	 * Folds in the same seventeen fields that equalTo compares, so equal announcements always hash
	 * alike. A null field contributes 0, and the int arithmetic may overflow, which only wraps the
	 * value. Every field is mutable, so changing one after the object is stored in a HashSet or
	 * used as a HashMap key leaves it filed under its old hash.
	 */
	@Override public int hashCode() {
		// Worked start: with amenityId null, h becomes 1*31 + 0 = 31; if imageId is also null, the
		// next step gives 31*31 + 0 = 961.
		int h = 1;
		h = (h * 31) + (amenityId == null ? 0 : this.amenityId.hashCode());
		h = (h * 31) + (imageId == null ? 0 : this.imageId.hashCode());
		h = (h * 31) + (description == null ? 0 : this.description.hashCode());
		h = (h * 31) + (visibleFromTimestamp == null ? 0 : this.visibleFromTimestamp.hashCode());
		h = (h * 31) + (eventStartTimestamp == null ? 0 : this.eventStartTimestamp.hashCode());
		h = (h * 31) + (title == null ? 0 : this.title.hashCode());
		h = (h * 31) + (enabled == null ? 0 : this.enabled.hashCode());
		h = (h * 31) + (buildingId == null ? 0 : this.buildingId.hashCode());
		h = (h * 31) + (rewardId == null ? 0 : this.rewardId.hashCode());
		h = (h * 31) + (fitnessClassId == null ? 0 : this.fitnessClassId.hashCode());
		h = (h * 31) + (imageUrl == null ? 0 : this.imageUrl.hashCode());
		h = (h * 31) + (cardId == null ? 0 : this.cardId.hashCode());
		h = (h * 31) + (visibleToTimestamp == null ? 0 : this.visibleToTimestamp.hashCode());
		h = (h * 31) + (eventEndTimestamp == null ? 0 : this.eventEndTimestamp.hashCode());
		h = (h * 31) + (id == null ? 0 : this.id.hashCode());
		h = (h * 31) + (serviceId == null ? 0 : this.serviceId.hashCode());
		// The default empty list contributes 1, which is the hash of an empty List, while a null
		// list contributes 0. An announcement whose actions were set to null therefore hashes, and
		// compares, differently from a fresh one.
		h = (h * 31) + (this.actions == null ? 0 : this.actions.hashCode());
		return h;
	}

}
