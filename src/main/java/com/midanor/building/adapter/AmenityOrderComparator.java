package com.midanor.building.adapter;

import com.midanor.building.model.Amenity;

import org.apache.commons.lang3.ObjectUtils;

import java.util.Comparator;

/**
 * Ascending by order; amenities without an order come last.
 */
public class AmenityOrderComparator implements Comparator<Amenity> {
    @Override
    public int compare(Amenity a, Amenity b) {
        return ObjectUtils.compare(a.getOrder(), b.getOrder(), true);
    }
}
