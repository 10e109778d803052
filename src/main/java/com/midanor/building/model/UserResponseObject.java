package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped user payload that adds car, residence and vehicle lists and a photo URL to the
 * fields of UserBaseObject. equals, hashCode and toString all fold in the parent's result, so a
 * field added here must be added to all three.
 */
public class UserResponseObject
    extends UserBaseObject
    implements Serializable {

    /**
     * Keep this value fixed while the field layout stays compatible, or previously serialized
     * instances fail to deserialize.
     */
    private final static long serialVersionUID = -2803687402805606994L;
    /**
     * The lists start empty rather than null, but their setters accept null, so every method below
     * still checks for null.
     */
    @Expose
    @SerializedName("cars")
    private List<CarResponseObject> cars = new ArrayList<CarResponseObject>();
    @Expose
    @SerializedName("residences")
    private List<ResidenceResponseObject> residences = new ArrayList<ResidenceResponseObject>();
    @Expose
    @SerializedName("vehicles")
    private List<VehicleResponseObject> vehicles = new ArrayList<VehicleResponseObject>();
    @Expose
    @SerializedName("photoUrl")
    private String photoUrl;

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        // Parent fields are compared first. The lists and the URL are then compared by value, and
        // two nulls count as equal.
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserResponseObject)) {
            return false;
        }
        UserResponseObject rhs = ((UserResponseObject) other);
        if (!super.equals(rhs)) {
            return false;
        }
        // Same reference or both null moves on to the next field. Otherwise a null on this side
        // alone means unequal.
        if (cars == rhs.cars) {
        } else {
            if (cars != null) {
                if (!cars.equals(rhs.cars)) {
                    return false;
                }
            } else {
                return false;
            }
        }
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
        if (photoUrl == rhs.photoUrl) {
        } else {
            if (photoUrl != null) {
                if (!photoUrl.equals(rhs.photoUrl)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (residences == rhs.residences) {
        } else {
            if (residences != null) {
                if (!residences.equals(rhs.residences)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Gets the value of the cars property.
     * <p/>
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot.
     * <p/>
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getCars().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>Objects of the following type(s) are allowed in the list
     * {@link CarResponseObject }
     */
    public List<CarResponseObject> getCars() {
        // The caller gets the stored list itself, so edits through it change this object's equals
        // and hashCode.
        return this.cars;
    }

    /**
     * Gets the value of the photoUrl property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Gets the value of the residences property.
     * <p/>
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot.
     * <p/>
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getResidences().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ResidenceResponseObject }
     */
    public List<ResidenceResponseObject> getResidences() {
        return this.residences;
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
        return this.vehicles;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Example with defaults: an empty list hashes to 1 and a null URL to 0, giving 32, 993,
        // 30783, 954274, then 954274*31 = 29582494 plus the parent hash. int overflow wraps
        // silently. Because live lists feed this value, changing their contents changes the hash,
        // so don't mutate an instance while it is a key in a hash-based collection.
        int result = 31 + ((this.cars == null) ? 0 : this.cars.hashCode());
        result = ((result * 31) + ((this.vehicles == null) ? 0 : this.vehicles.hashCode()));
        result = ((result * 31) + ((this.photoUrl == null) ? 0 : this.photoUrl.hashCode()));
        result = ((result * 31) + ((this.residences == null) ? 0 : this.residences.hashCode()));
        return ((result * 31) + super.hashCode());
    }

    /**
     * Sets the value of the cars property.
     *
     * @param cars
     *     allowed object is
     *     {@link CarResponseObject }
     */
    public void setCars(List<CarResponseObject> cars) {
        this.cars = cars;
    }

    /**
     * Sets the value of the photoUrl property.
     *
     * @param photoUrl
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Sets the value of the residences property.
     *
     * @param residences
     *     allowed object is
     *     {@link ResidenceResponseObject }
     */
    public void setResidences(List<ResidenceResponseObject> residences) {
        this.residences = residences;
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
        // The output starts with the class name and identity hash, so two equal objects still
        // print differently. Don't compare or key on this string.
        StringBuilder builder = new StringBuilder();
        builder.append(UserResponseObject.class.getName());
        builder.append('@');
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append('[');
        int length = builder.length();
        String superString = super.toString();
        if (superString != null) {
            // embed the bracketed field list of the parent's representation
            int contentStart = superString.indexOf('[');
            int contentEnd = superString.lastIndexOf(']');
            // If the parent string has no bracket pair, it is appended whole.
            if ((contentStart >= 0) && (contentEnd > contentStart)) {
                builder.append(superString, (contentStart + 1), contentEnd);
            } else {
                builder.append(superString);
            }
        }
        // The comma is added only when the parent contributed text. For example, a parent
        // "X@1f[a=1]" yields "[a=1,cars=...".
        if (builder.length() > length) {
            builder.append(',');
        }
        builder.append("cars");
        builder.append('=');
        builder.append(((this.cars == null) ? "<null>" : this.cars));
        builder.append(',');
        builder.append("residences");
        builder.append('=');
        builder.append(((this.residences == null) ? "<null>" : this.residences));
        builder.append(',');
        builder.append("vehicles");
        builder.append('=');
        builder.append(((this.vehicles == null) ? "<null>" : this.vehicles));
        builder.append(',');
        builder.append("photoUrl");
        builder.append('=');
        builder.append(((this.photoUrl == null) ? "<null>" : this.photoUrl));
        builder.append(',');
        // Every field append ends with a comma, and the last one is turned into the closing
        // bracket.
        if (builder.charAt((builder.length() - 1)) == ',') {
            builder.setCharAt((builder.length() - 1), ']');
        } else {
            builder.append(']');
        }
        return builder.toString();
    }

}
