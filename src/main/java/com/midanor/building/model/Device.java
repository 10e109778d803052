/*
 * Carries two token strings between the app and JSON through Gson, each bound to a fixed key by
 * @SerializedName and kept by @Expose when Gson is set to skip fields without that annotation.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the device registration: the push token of this install.
 */
public class Device {

    @SerializedName("externalDeviceToken")
    @Expose
    private String externalDeviceToken;

    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;

    public String getExternalDeviceToken() {
        return externalDeviceToken;
    }

    public void setExternalDeviceToken(String externalDeviceToken) {
        this.externalDeviceToken = externalDeviceToken;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
