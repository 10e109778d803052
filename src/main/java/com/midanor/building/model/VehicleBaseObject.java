package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Gson-mapped vehicle with ten fields. equals and hashCode cover all ten, including id, so two
 * records with the same id but a different color are unequal.
 */
public class VehicleBaseObject
        implements Serializable {

    /**
     * Keep this value fixed while the field layout stays compatible, or previously serialized
     * instances fail to deserialize.
     */
    private final static long serialVersionUID = -377632882495284893L;
    @Expose
    @SerializedName("licensePlate")
    private String licensePlate;
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("brand")
    private String brand;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("parkingSpace")
    private String parkingSpace;
    @Expose
    @SerializedName("ticketNumber")
    private String ticketNumber;
    @Expose
    @SerializedName("imageId")
    private String imageId;
    @Expose
    @SerializedName("buildingId")
    private String buildingId;
    /**
     * The type defaults to CAR. This lookup runs on every construction and would throw
     * IllegalArgumentException if "car" were removed from Type. setType still accepts null.
     */
    @Expose
    @SerializedName("type")
    private Type type = Type.fromValue("car");
    @Expose
    @SerializedName("id")
    private String id;

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        // Fields are compared by value, and two nulls count as equal. The enum field compares by
        // identity, since each constant exists once.
        if (other == this) {
            return true;
        }
        if (!(other instanceof VehicleBaseObject)) {
            return false;
        }
        VehicleBaseObject rhs = ((VehicleBaseObject) other);
        // Same reference or both null moves on to the next field. Otherwise a null on this side
        // alone means unequal.
        if (ticketNumber == rhs.ticketNumber) {
        } else {
            if (ticketNumber != null) {
                if (!ticketNumber.equals(rhs.ticketNumber)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (licensePlate == rhs.licensePlate) {
        } else {
            if (licensePlate != null) {
                if (!licensePlate.equals(rhs.licensePlate)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (imageId == rhs.imageId) {
        } else {
            if (imageId != null) {
                if (!imageId.equals(rhs.imageId)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (color == rhs.color) {
        } else {
            if (color != null) {
                if (!color.equals(rhs.color)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (model == rhs.model) {
        } else {
            if (model != null) {
                if (!model.equals(rhs.model)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (id == rhs.id) {
        } else {
            if (id != null) {
                if (!id.equals(rhs.id)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (type == rhs.type) {
        } else {
            if (type != null) {
                if (!type.equals(rhs.type)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (brand == rhs.brand) {
        } else {
            if (brand != null) {
                if (!brand.equals(rhs.brand)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (parkingSpace == rhs.parkingSpace) {
        } else {
            if (parkingSpace != null) {
                if (!parkingSpace.equals(rhs.parkingSpace)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (buildingId == rhs.buildingId) {
        } else {
            if (buildingId != null) {
                if (!buildingId.equals(rhs.buildingId)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Gets the value of the brand property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getBrand() {
        return brand;
    }

    /**
     * Gets the value of the buildingId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getBuildingId() {
        return buildingId;
    }

    /**
     * Gets the value of the color property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getColor() {
        return color;
    }

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the value of the imageId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getImageId() {
        return imageId;
    }

    /**
     * Gets the value of the licensePlate property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLicensePlate() {
        return licensePlate;
    }

    /**
     * Gets the value of the model property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getModel() {
        return model;
    }

    /**
     * Gets the value of the parkingSpace property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getParkingSpace() {
        return parkingSpace;
    }

    /**
     * Gets the value of the ticketNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTicketNumber() {
        return ticketNumber;
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link Type }
     *
     */
    public Type getType() {
        return type;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Enum hashCode is identity-based, so with a type set the result can differ between JVM
        // runs. Don't persist or transmit this value. With everything null, including type, the
        // result is 31 raised to the tenth power, wrapped to int.
        int result = 31 + ((this.ticketNumber == null) ? 0 : this.ticketNumber.hashCode());
        result = ((result * 31) + ((this.licensePlate == null) ? 0 : this.licensePlate.hashCode()));
        result = ((result * 31) + ((this.imageId == null) ? 0 : this.imageId.hashCode()));
        result = ((result * 31) + ((this.color == null) ? 0 : this.color.hashCode()));
        result = ((result * 31) + ((this.model == null) ? 0 : this.model.hashCode()));
        result = ((result * 31) + ((this.id == null) ? 0 : this.id.hashCode()));
        result = ((result * 31) + ((this.type == null) ? 0 : this.type.hashCode()));
        result = ((result * 31) + ((this.brand == null) ? 0 : this.brand.hashCode()));
        result = ((result * 31) + ((this.parkingSpace == null) ? 0 : this.parkingSpace.hashCode()));
        return ((result * 31) + ((this.buildingId == null) ? 0 : this.buildingId.hashCode()));
    }

    /**
     * Sets the value of the brand property.
     *
     * @param brand
     *     allowed object is
     *     {@link String }
     *
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Sets the value of the buildingId property.
     *
     * @param buildingId
     *     allowed object is
     *     {@link String }
     *
     */
    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    /**
     * Sets the value of the color property.
     *
     * @param color
     *     allowed object is
     *     {@link String }
     *
     */
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Sets the value of the id property.
     *
     * @param id
     *     allowed object is
     *     {@link String }
     *
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets the value of the imageId property.
     *
     * @param imageId
     *     allowed object is
     *     {@link String }
     *
     */
    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * Sets the value of the licensePlate property.
     *
     * @param licensePlate
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    /**
     * Sets the value of the model property.
     *
     * @param model
     *     allowed object is
     *     {@link String }
     *
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Sets the value of the parkingSpace property.
     *
     * @param parkingSpace
     *     allowed object is
     *     {@link String }
     *
     */
    public void setParkingSpace(String parkingSpace) {
        this.parkingSpace = parkingSpace;
    }

    /**
     * Sets the value of the ticketNumber property.
     *
     * @param ticketNumber
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    /**
     * Sets the value of the type property.
     *
     * @param type
     *     allowed object is
     *     {@link Type }
     *
     */
    public void setType(Type type) {
        this.type = type;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The type prints through Type.toString as its lowercase wire value, for example
        // "type=car". The identity hash makes equal instances print differently.
        StringBuilder builder = new StringBuilder();
        builder.append(VehicleBaseObject.class.getName());
        builder.append('@');
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append('[');
        builder.append("licensePlate");
        builder.append('=');
        builder.append(((this.licensePlate == null) ? "<null>" : this.licensePlate));
        builder.append(',');
        builder.append("color");
        builder.append('=');
        builder.append(((this.color == null) ? "<null>" : this.color));
        builder.append(',');
        builder.append("brand");
        builder.append('=');
        builder.append(((this.brand == null) ? "<null>" : this.brand));
        builder.append(',');
        builder.append("ticketNumber");
        builder.append('=');
        builder.append(((this.ticketNumber == null) ? "<null>" : this.ticketNumber));
        builder.append(',');
        builder.append("imageId");
        builder.append('=');
        builder.append(((this.imageId == null) ? "<null>" : this.imageId));
        builder.append(',');
        builder.append("buildingId");
        builder.append('=');
        builder.append(((this.buildingId == null) ? "<null>" : this.buildingId));
        builder.append(',');
        builder.append("model");
        builder.append('=');
        builder.append(((this.model == null) ? "<null>" : this.model));
        builder.append(',');
        builder.append("type");
        builder.append('=');
        builder.append(((this.type == null) ? "<null>" : this.type));
        builder.append(',');
        builder.append("id");
        builder.append('=');
        builder.append(((this.id == null) ? "<null>" : this.id));
        builder.append(',');
        builder.append("parkingSpace");
        builder.append('=');
        builder.append(((this.parkingSpace == null) ? "<null>" : this.parkingSpace));
        builder.append(',');
        // Every field ends with a comma, so the last one becomes the closing bracket.
        if (builder.charAt((builder.length() - 1)) == ',') {
            builder.setCharAt((builder.length() - 1), ']');
        } else {
            builder.append(']');
        }
        return builder.toString();
    }

    public enum Type {

        @SerializedName("car")
        CAR("car"),
        @SerializedName("motorcycle")
        MOTORCYCLE("motorcycle"),
        @SerializedName("bicycle")
        BICYCLE("bicycle");
        /**
         * Maps each wire string to its constant. The static block fills it once, after all enum
         * constants exist, so values() is complete.
         */
        private final static Map<String, VehicleBaseObject.Type> CONSTANTS = new HashMap<String, VehicleBaseObject.Type>();

        static {
            for (VehicleBaseObject.Type c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private final String value;

        Type(String v) {
            this.value = v;
        }

        /**
         * Exact, case-sensitive match. For example, "Car" or null throws IllegalArgumentException
         * with the input as its message.
         */
        public static VehicleBaseObject.Type fromValue(String v) {
            VehicleBaseObject.Type constant = CONSTANTS.get(v);
            if (constant == null) {
                throw new IllegalArgumentException(v);
            } else {
                return constant;
            }
        }

        /**
         * Returns the wire string, not the constant name, so CAR prints as "car".
         */
        public String toString() {
            return this.value;
        }

        public String value() {
            return this.value;
        }

    }

}
