/*
 * Adds nothing to VehicleBaseObject except a fixed stream version for Java serialization.
 */
package com.midanor.building.model;

import java.io.Serializable;

/**
 * A car of the user, in the same shape as any vehicle.
 */
public class CarResponseObject extends VehicleBaseObject implements Serializable {

    private static final long serialVersionUID = -3030580783810203138L;
}
