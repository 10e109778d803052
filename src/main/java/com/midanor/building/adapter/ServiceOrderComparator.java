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
        return ObjectUtils.compare(service1.getOrder(), service2.getOrder(), true);
    }
}
