/*
 * Holds one building contact as Gson reads it from JSON, each field bound to its key through
 * @SerializedName. The nested PhoneType enum gives the phone field three fixed wire values, plus a
 * lookup, fromValue, that turns a raw string back into a constant.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A contact of the building: a title with a phone (to call, text or both) and an email.
 */
public class Contact implements Serializable {

    private static final long serialVersionUID = 2973895135551894426L;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("phoneType")
    @Expose
    private PhoneType phoneType;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("email")
    @Expose
    private String email;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PhoneType getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(PhoneType phoneType) {
        this.phoneType = phoneType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * What the phone number takes; the wire value is the constant's name.
     */
    public enum PhoneType {

        @SerializedName("CALL")
        CALL("CALL"),
        @SerializedName("TEXT")
        TEXT("TEXT"),
        @SerializedName("CALL_AND_TEXT")
        CALL_AND_TEXT("CALL_AND_TEXT");
        private final String value;
        /**
         * Filled in the static block below, not in the constructor, because an enum's constructors
         * run before its other static fields are initialized.
         */
        private final static Map<String, PhoneType> CONSTANTS = new HashMap<String, PhoneType>();

        static {
            for (PhoneType c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private PhoneType(String value) {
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
         * Exact, case-sensitive lookup: "CALL" gives CALL, while "call" or any unknown string
         * throws IllegalArgumentException carrying that string. Null also throws, since
         * HashMap.get(null) finds nothing here.
         */
        public static PhoneType fromValue(String value) {
            PhoneType constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }
}
