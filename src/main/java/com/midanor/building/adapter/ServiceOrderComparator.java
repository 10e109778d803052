package com.midanor.building.adapter;

import com.midanor.building.model.Service;

import org.apache.commons.lang3.ObjectUtils;

import java.util.Comparator;

/**
 * Sorts by ascending order value; services without an order come last.
 */
public class ServiceOrderComparator implements Comparator<Service> {
    @Override
    public int compare(Service service1, Service service2) {
        int value = 0;

        final Long v1 = service1.getOrder();
        Long v2 = service2.getOrder();
        value = ObjectUtils.compare(v1, v2, true);

        return value;
    }
}
