/*
 * Describes a social media entry through seven nullable fields (text, timestamp, profile name,
 * profile image URL, media URL, colour and icon URL), all mapped to JSON names by Gson
 * annotations. Getters and setters expose each field directly with no checks. equals and hashCode
 * both cover all seven fields, so value-equal objects hash alike in sets or as map keys, and
 * toString prints the same fields in an order of its own.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialMediaData implements Serializable {

    private static final long serialVersionUID = -2150054579656608244L;
    @Expose
    @SerializedName("mediaUrl")
    private String mediaUrl;
    @Expose
    @SerializedName("profileImageUrl")
    private String profileImageUrl;
    @Expose
    @SerializedName("profileName")
    private String profileName;
    @Expose
    @SerializedName("socialMediaColor")
    private String socialMediaColor;
    @Expose
    @SerializedName("socialMediaIconUrl")
    private String socialMediaIconUrl;
    @Expose
    @SerializedName("text")
    private String text;
    /**
     * A boxed Long, so a missing timestamp stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("timestamp")
    private Long timestamp;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SocialMediaData)== false) {
            return false;
        }
        SocialMediaData rhs = ((SocialMediaData) other);
        // Every field compares by value, with two nulls counting as equal and a null never equal
        // to a non-null value; the order of the checks does not change the result.
        return ((((((((this.socialMediaColor == rhs.socialMediaColor)||((this.socialMediaColor!= null)&&this.socialMediaColor.equals(rhs.socialMediaColor)))&&((this.profileName == rhs.profileName)||((this.profileName != null)&&this.profileName.equals(rhs.profileName))))&&((this.mediaUrl == rhs.mediaUrl)||((this.mediaUrl != null)&&this.mediaUrl.equals(rhs.mediaUrl))))&&((this.socialMediaIconUrl == rhs.socialMediaIconUrl)||((this.socialMediaIconUrl != null)&&this.socialMediaIconUrl.equals(rhs.socialMediaIconUrl))))&&((this.text == rhs.text)||((this.text != null)&&this.text.equals(rhs.text))))&&((this.profileImageUrl == rhs.profileImageUrl)||((this.profileImageUrl != null)&&this.profileImageUrl.equals(rhs.profileImageUrl))))&&((this.timestamp == rhs.timestamp)||((this.timestamp != null)&&this.timestamp.equals(rhs.timestamp))));
    }

    /**
     * Getters return the stored references and setters store whatever is passed, including null;
     * nothing checks the colour or URL formats.
     */
    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getSocialMediaColor() {
        return socialMediaColor;
    }

    public String getSocialMediaIconUrl() {
        return socialMediaIconUrl;
    }

    public String getText() {
        return text;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        // Multiplies by 31 before adding each field's hash in int arithmetic, so it wraps: with
        // all seven fields null the value is 31^7 = 27512614111, which wraps to 1742810335.
        return ((((((((((((((1* 31)+((this.socialMediaColor == null)? 0 :this.socialMediaColor.hashCode()))* 31)+((this.profileName == null)? 0 :this.profileName.hashCode()))* 31)+((this.mediaUrl == null)? 0 :this.mediaUrl.hashCode()))* 31)+((this.socialMediaIconUrl == null)? 0 :this.socialMediaIconUrl.hashCode()))* 31)+((this.text == null)? 0 :this.text.hashCode()))* 31)+((this.profileImageUrl == null)? 0 :this.profileImageUrl.hashCode()))* 31)+((this.timestamp == null)? 0 :this.timestamp.hashCode()));
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setSocialMediaColor(String socialMediaColor) {
        this.socialMediaColor = socialMediaColor;
    }

    public void setSocialMediaIconUrl(String socialMediaIconUrl) {
        this.socialMediaIconUrl = socialMediaIconUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // The prefix uses the identity hash, so two equal objects still print different text after
        // the '@'.
        buffer.append(SocialMediaData.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        buffer .append("mediaUrl");
        buffer.append('=');
        Object mediaUrl = this.mediaUrl;
        buffer.append(((mediaUrl == null)? "<null>" :mediaUrl)).append(',');
        buffer .append("socialMediaColor");
        buffer.append('=');
        Object socialMediaColor = this.socialMediaColor;
        buffer.append(((socialMediaColor == null)? "<null>" :socialMediaColor)).append(',');
        buffer .append("socialMediaIconUrl");
        buffer.append('=');
        Object socialMediaIconUrl = this.socialMediaIconUrl;
        buffer.append(((socialMediaIconUrl == null)? "<null>" :socialMediaIconUrl)).append(',');
        buffer .append("profileImageUrl");
        buffer.append('=');
        Object profileImageUrl = this.profileImageUrl;
        buffer.append(((profileImageUrl == null)? "<null>" :profileImageUrl)).append(',');
        buffer .append("text");
        buffer.append('=');
        Object text = this.text;
        buffer.append(((text == null)? "<null>" :text)).append(',');
        buffer .append("timestamp");
        buffer.append('=');
        Object timestamp = this.timestamp;
        buffer.append(((timestamp == null)? "<null>" :timestamp)).append(',');
        buffer .append("profileName");
        buffer.append('=');
        Object profileName = this.profileName;
        buffer.append(((profileName == null)? "<null>" :profileName)).append(',');
        // The last field always ends with a comma, which is swapped for ']' to close the list.
        if (buffer.charAt((buffer.length()- 1))== ',') {
            buffer.setCharAt((buffer.length()- 1), ']');
        } else {
            buffer.append(']');
        }
        return buffer.toString();
    }
}
