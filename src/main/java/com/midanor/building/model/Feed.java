package com.midanor.building.model;

/**
 * Cached feed of the building; the Session keys it by this class.
 */
public class Feed {
}
