/*
 * Declares no fields beyond VehicleBaseObject; only its serialization version is fixed here.
 */
package com.midanor.building.model;

import java.io.Serializable;

/**
 * A vehicle of the user, as the server sends it.
 */
public class VehicleResponseObject extends VehicleBaseObject implements Serializable {

    private static final long serialVersionUID = -4719513211947262256L;
}
