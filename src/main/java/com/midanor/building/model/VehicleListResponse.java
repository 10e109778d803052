package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped list of vehicles with a total count. Nothing here ties total to vehicles.size(), so
 * the two may differ.
 */
public class VehicleListResponse
    implements Serializable {

    /**
     * Keep this value fixed while the field layout stays compatible, or previously serialized
     * instances fail to deserialize.
     */
    private final static long serialVersionUID = -8870811251447040717L;
    /**
     * total is a boxed Long and may be null.
     */
    @Expose
    @SerializedName("total")
    private Long total;
    @Expose
    @SerializedName("vehicles")
    private List<VehicleResponseObject> vehicles = new ArrayList<VehicleResponseObject>();

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        // Both fields are compared by value, and two nulls count as equal. Longs go through
        // equals, because equal boxed values need not share a reference.
        if (other == this) {
            return true;
        }
        if (!(other instanceof VehicleListResponse)) {
            return false;
        }
        VehicleListResponse rhs = ((VehicleListResponse) other);
        if (vehicles == rhs.vehicles) {
        } else {
            if (vehicles != null) {
                if (!vehicles.equals(rhs.vehicles)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (total == rhs.total) {
        } else {
            if (total != null) {
                if (!total.equals(rhs.total)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Gets the value of the total property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getTotal() {
        return total;
    }

    /**
     * Gets the value of the vehicles property.
     * <p/>
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot.
     * <p/>
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getVehicles().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>Objects of the following type(s) are allowed in the list
     * {@link VehicleResponseObject }
     */
    public List<VehicleResponseObject> getVehicles() {
        // The caller gets the stored list itself, so edits through it change equals and hashCode.
        return this.vehicles;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // With defaults, the empty list hashes to 1, giving 32, and a null total then gives 992.
        int result = 31 + ((this.vehicles == null) ? 0 : this.vehicles.hashCode());
        return ((result * 31) + ((this.total == null) ? 0 : this.total.hashCode()));
    }

    /**
     * Sets the value of the total property.
     *
     * @param total
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setTotal(Long total) {
        this.total = total;
    }

    /**
     * Sets the value of the vehicles property.
     *
     * @param vehicles
     *     allowed object is
     *     {@link VehicleResponseObject }
     */
    public void setVehicles(List<VehicleResponseObject> vehicles) {
        this.vehicles = vehicles;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The identity hash in the output means equal instances print differently.
        StringBuilder builder = new StringBuilder();
        builder.append(VehicleListResponse.class.getName());
        builder.append('@');
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append('[');
        builder.append("total");
        builder.append('=');
        builder.append(((this.total == null) ? "<null>" : this.total));
        builder.append(',');
        builder.append("vehicles");
        builder.append('=');
        builder.append(((this.vehicles == null) ? "<null>" : this.vehicles));
        builder.append(',');
        if (builder.charAt((builder.length() - 1)) == ',') {
            builder.setCharAt((builder.length() - 1), ']');
        } else {
            builder.append(']');
        }
        return builder.toString();
    }

}
