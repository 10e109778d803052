/*
 * Serializes to a JSON object with the single key "password", holding the new password as a plain
 * String field.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the change-password request.
 */
public class NewPasswordObject {

    @SerializedName("password")
    @Expose
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
