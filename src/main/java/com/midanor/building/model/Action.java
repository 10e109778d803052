/*
 * Gson model for an action, read by the @SerializedName keys and also Java-serializable. equals
 * and hashCode cover all five fields null-safely, so two actions parsed from identical JSON
 * compare equal. Type maps wire text to constants through a lookup built when the enum loads.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One action of an announcement or a home tile. The list equality of announcements (the home
 * pager's change check) compares actions by value.
 */
public class Action implements Serializable {

    /**
     * Fixed so that Java-serialized actions stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 2813107079832023281L;

    @SerializedName("type")
    @Expose
    private Type type;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("iconUrl")
    @Expose
    private String iconUrl;

    @SerializedName("content")
    @Expose
    private String content;

    /**
     * Boxed, so a missing key leaves it null rather than 0.
     */
    @SerializedName("minimumFontSize")
    @Expose
    private Long minimumFontSize;

    /**
     * Null when the JSON had no type.
     */
    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getMinimumFontSize() {
        return minimumFontSize;
    }

    public void setMinimumFontSize(Long minimumFontSize) {
        this.minimumFontSize = minimumFontSize;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Action)) {
            return false;
        }
        Action rhs = ((Action) other);
        // Each field matches when both are null, both are the same reference, or equals holds; a
        // null on only one side never matches. Enum constants compare by reference in the first
        // test.
        return ((this.type == rhs.type) || ((this.type != null) && this.type.equals(rhs.type)))
                && ((this.title == rhs.title) || ((this.title != null) && this.title.equals(rhs.title)))
                && ((this.iconUrl == rhs.iconUrl) || ((this.iconUrl != null) && this.iconUrl.equals(rhs.iconUrl)))
                && ((this.content == rhs.content) || ((this.content != null) && this.content.equals(rhs.content)))
                && ((this.minimumFontSize == rhs.minimumFontSize) || ((this.minimumFontSize != null) && this.minimumFontSize.equals(rhs.minimumFontSize)));
    }

    @Override
    public int hashCode() {
        // Folds the five fields with the multiplier 31, null counting as 0; an action with every
        // field null hashes to 31^5 = 28,629,151.
        int result = 1;
        result = ((result * 31) + ((this.type == null) ? 0 : this.type.hashCode()));
        result = ((result * 31) + ((this.title == null) ? 0 : this.title.hashCode()));
        result = ((result * 31) + ((this.iconUrl == null) ? 0 : this.iconUrl.hashCode()));
        result = ((result * 31) + ((this.content == null) ? 0 : this.content.hashCode()));
        result = ((result * 31) + ((this.minimumFontSize == null) ? 0 : this.minimumFontSize.hashCode()));
        return result;
    }

    /**
     * What the action does; the wire value is the constant's name.
     */
    public enum Type {

        @SerializedName("ANNOUNCEMENT")
        ANNOUNCEMENT("ANNOUNCEMENT"),
        @SerializedName("ATTACHMENT")
        ATTACHMENT("ATTACHMENT"),
        @SerializedName("BOOKINGS")
        BOOKINGS("BOOKINGS"),
        @SerializedName("CALL")
        CALL("CALL"),
        @SerializedName("DELIVERIES")
        DELIVERIES("DELIVERIES"),
        @SerializedName("DIRECTIONS")
        DIRECTIONS("DIRECTIONS"),
        @SerializedName("DOCUMENTS")
        DOCUMENTS("DOCUMENTS"),
        @SerializedName("EMAIL")
        EMAIL("EMAIL"),
        @SerializedName("PAY_RENT")
        PAY_RENT("PAY_RENT"),
        @SerializedName("REQUEST_CAR")
        REQUEST_CAR("REQUEST_CAR"),
        @SerializedName("REQUEST_VEHICLE")
        REQUEST_VEHICLE("REQUEST_VEHICLE"),
        @SerializedName("SETTINGS")
        SETTINGS("SETTINGS"),
        @SerializedName("TEXT")
        TEXT("TEXT"),
        @SerializedName("URL")
        URL("URL"),
        @SerializedName("VISITORS")
        VISITORS("VISITORS"),
        @SerializedName("WORK_ORDERS")
        WORK_ORDERS("WORK_ORDERS");
        private final String value;
        /**
         * Filled in the static block, which runs after every constant exists, so values() is
         * complete there.
         */
        private final static Map<String, Type> CONSTANTS = new HashMap<String, Type>();

        static {
            for (Type c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        /**
         * Each value equals the constant's name, so toString gives the same text as name().
         */
        private Type(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        public String value() {
            return this.value;
        }

        /**
         * Looks up by exact, case-sensitive text; an unknown or null value throws
         * IllegalArgumentException carrying that value. Example: "CALL" gives CALL, "call" throws.
         */
        public static Type fromValue(String value) {
            Type constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }
}
