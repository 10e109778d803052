/*
 * Declares no fields, so Gson reads any analytics JSON into an empty object.
 */
package com.midanor.building.model;

import java.io.Serializable;

/**
 * Delivery analytics of a building, carried by DeliveryAnalyticsResponse.
 */
public class DeliveryAnalytics implements Serializable {

    private static final long serialVersionUID = 4528486410567313418L;
}
