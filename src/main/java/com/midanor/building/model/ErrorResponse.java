/*
 * Only the "userMessage" key of an error body is read. Gson skips any other keys, and a missing
 * key leaves userMessage null.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body of a failed request; userMessage is shown to the user.
 */
public class ErrorResponse {

    @SerializedName("userMessage")
    @Expose
    private String userMessage;

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }
}
