package com.midanor.building.adapter;

import com.midanor.building.model.Service;

import java.util.Comparator;

/**
 * Sorts by ascending order value. A null order on service1 compares as equal to anything. When
 * service1's order is set, service2's order must be non-null for compareTo.
 */
public class ServiceOrderComparator implements Comparator<Service> {
    @Override
    public int compare(Service service1, Service service2) {
        int value = 0;

        final Long v1 = service1.getOrder();
        if (v1 != null) {
            Long v2 = service2.getOrder();
            value = v1.compareTo(v2);
        }

        return value;
    }
}
