/*
 * Reads the JSON object under the "user" key into a UserResponseObject; a reply without that key
 * leaves getUser returning null. It implements Serializable with a fixed version.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson wrapper for a single user.
 */
public class UserResponse implements Serializable {

    private static final long serialVersionUID = -5014663680784862520L;

    @SerializedName("user")
    @Expose
    private UserResponseObject user;

    public UserResponseObject getUser() {
        return user;
    }

    public void setUser(UserResponseObject user) {
        this.user = user;
    }
}
