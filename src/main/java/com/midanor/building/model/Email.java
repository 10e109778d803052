/*
 * Serializes to a JSON object with one key, "email". Whether a null address is written or dropped
 * depends on Gson's serializeNulls setting.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the forgot-password request.
 */
public class Email {

    @SerializedName("email")
    @Expose
    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
