package com.midanor.building.adapter;

import com.midanor.building.model.Amenity;

import java.util.Comparator;

/**
 * Ascending by order. If either order is null the pair compares as 0, e.g. (3, null) gives 0.
 */
public class AmenityOrderComparator implements Comparator<Amenity> {
    @Override
    public int compare(Amenity a, Amenity b) {
        Long aOrder = a.getOrder();
        if (aOrder != null && b.getOrder() != null) {
            return aOrder.compareTo(b.getOrder());
        }
        return 0;
    }
}
