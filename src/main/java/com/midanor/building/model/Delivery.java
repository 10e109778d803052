/*
 * Holds one delivery record for a building and converts it to and from JSON with Gson, using the
 * keys given by each @SerializedName annotation. It pairs drop-off data (description, delivery
 * time, staff member, carrier, sender, image) with pickup data (pickup time, who picked it up,
 * signature image) and the residence and resident it is for. The nested Type enum restricts the
 * delivery category to fixed display strings. toString, hashCode and equals all treat a null field
 * as an ordinary value, and hashCode and equals read the same twelve fields, so equal objects hash
 * alike.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Mutable bean with no validation: each setter stores its argument as given, so any field, type
 * included, can be null or inconsistent with the others.
 */
public class Delivery implements Serializable {

    @SerializedName("description")
    @Expose
    private String description;

    /**
     * Timestamps are boxed Longs, so a missing JSON value stays null instead of becoming 0; this
     * class does not fix or check their unit.
     */
    @SerializedName("deliveryTimestamp")
    @Expose
    private Long deliveryTimestamp;

    @SerializedName("staffMemberId")
    @Expose
    private String staffMemberId;

    @SerializedName("pickupTimestamp")
    @Expose
    private Long pickupTimestamp;

    @SerializedName("pickedUpBy")
    @Expose
    private String pickedUpBy;

    @SerializedName("imageId")
    @Expose
    private String imageId;

    @SerializedName("residenceId")
    @Expose
    private String residenceId;

    @SerializedName("residentId")
    @Expose
    private String residentId;

    @SerializedName("pickupSignatureImageId")
    @Expose
    private String pickupSignatureImageId;

    /**
     * Runs on every construction, so an object made through the no-argument constructor starts as
     * BOX and keeps it when the JSON has no "type" key; referencing Type here forces the enum, and
     * its lookup map, to be initialised first, so fromValue("Box") cannot fail.
     */
    @SerializedName("type")
    @Expose
    private Type type = Type.fromValue("Box");

    @SerializedName("carrierCompanyId")
    @Expose
    private String carrierCompanyId;

    @SerializedName("sender")
    @Expose
    private String sender;

    /**
     * A fixed stream identifier lets Java serialization keep reading older byte streams after
     * compatible field changes, instead of rejecting them as a class mismatch.
     */
    private final static long serialVersionUID = 725894205990349026L;

    public String getCarrierCompanyId() {
        return carrierCompanyId;
    }

    public Long getDeliveryTimestamp() {
        return deliveryTimestamp;
    }

    public String getDescription() {
        return description;
    }

    public String getImageId() {
        return imageId;
    }

    public String getPickedUpBy() {
        return pickedUpBy;
    }

    public String getPickupSignatureImageId() {
        return pickupSignatureImageId;
    }

    public Long getPickupTimestamp() {
        return pickupTimestamp;
    }

    public String getResidenceId() {
        return residenceId;
    }

    public String getResidentId() {
        return residentId;
    }

    public String getSender() {
        return sender;
    }

    public String getStaffMemberId() {
        return staffMemberId;
    }

    public Type getType() {
        return type;
    }

    public void setCarrierCompanyId(String carrierCompanyId) {
        this.carrierCompanyId = carrierCompanyId;
    }

    public void setDeliveryTimestamp(Long deliveryTimestamp) {
        this.deliveryTimestamp = deliveryTimestamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setPickedUpBy(String pickedUpBy) {
        this.pickedUpBy = pickedUpBy;
    }

    public void setPickupSignatureImageId(String pickupSignatureImageId) {
        this.pickupSignatureImageId = pickupSignatureImageId;
    }

    public void setPickupTimestamp(Long pickupTimestamp) {
        this.pickupTimestamp = pickupTimestamp;
    }

    public void setResidenceId(String residenceId) {
        this.residenceId = residenceId;
    }

    public void setResidentId(String residentId) {
        this.residentId = residentId;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setStaffMemberId(String staffMemberId) {
        this.staffMemberId = staffMemberId;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Builds "ClassName@identityHashInHex[field=value,...]" in declaration order, printing
     * "<null>" for null fields and the display string for type, e.g. "type=Food / Drinks".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Delivery.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("description");
        sb.append('=');
        sb.append(((this.description == null)?"<null>":this.description));
        sb.append(',');
        sb.append("deliveryTimestamp");
        sb.append('=');
        sb.append(((this.deliveryTimestamp == null)?"<null>":this.deliveryTimestamp));
        sb.append(',');
        sb.append("staffMemberId");
        sb.append('=');
        sb.append(((this.staffMemberId == null)?"<null>":this.staffMemberId));
        sb.append(',');
        sb.append("pickupTimestamp");
        sb.append('=');
        sb.append(((this.pickupTimestamp == null)?"<null>":this.pickupTimestamp));
        sb.append(',');
        sb.append("pickedUpBy");
        sb.append('=');
        sb.append(((this.pickedUpBy == null)?"<null>":this.pickedUpBy));
        sb.append(',');
        sb.append("imageId");
        sb.append('=');
        sb.append(((this.imageId == null)?"<null>":this.imageId));
        sb.append(',');
        sb.append("residenceId");
        sb.append('=');
        sb.append(((this.residenceId == null)?"<null>":this.residenceId));
        sb.append(',');
        sb.append("residentId");
        sb.append('=');
        sb.append(((this.residentId == null)?"<null>":this.residentId));
        sb.append(',');
        sb.append("pickupSignatureImageId");
        sb.append('=');
        sb.append(((this.pickupSignatureImageId == null)?"<null>":this.pickupSignatureImageId));
        sb.append(',');
        sb.append("type");
        sb.append('=');
        sb.append(((this.type == null)?"<null>":this.type));
        sb.append(',');
        sb.append("carrierCompanyId");
        sb.append('=');
        sb.append(((this.carrierCompanyId == null)?"<null>":this.carrierCompanyId));
        sb.append(',');
        sb.append("sender");
        sb.append('=');
        sb.append(((this.sender == null)?"<null>":this.sender));
        sb.append(',');
        // Each field is followed by a comma, so the final one is overwritten with the closing
        // bracket, leaving no trailing comma before "]".
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Folds the twelve fields with the 31-multiplier scheme, counting null as 0 and letting int
     * overflow wrap; starting from 1, a null first field gives 1*31+0 = 31 after one step.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = ((result* 31)+((this.pickupSignatureImageId == null)? 0 :this.pickupSignatureImageId.hashCode()));
        result = ((result* 31)+((this.imageId == null)? 0 :this.imageId.hashCode()));
        result = ((result* 31)+((this.description == null)? 0 :this.description.hashCode()));
        // Enum hashCode is the object's identity hash, so this value, and thus the whole result,
        // can differ between JVM runs whenever type is set.
        result = ((result* 31)+((this.type == null)? 0 :this.type.hashCode()));
        result = ((result* 31)+((this.residenceId == null)? 0 :this.residenceId.hashCode()));
        result = ((result* 31)+((this.carrierCompanyId == null)? 0 :this.carrierCompanyId.hashCode()));
        result = ((result* 31)+((this.sender == null)? 0 :this.sender.hashCode()));
        result = ((result* 31)+((this.deliveryTimestamp == null)? 0 :this.deliveryTimestamp.hashCode()));
        result = ((result* 31)+((this.pickedUpBy == null)? 0 :this.pickedUpBy.hashCode()));
        result = ((result* 31)+((this.residentId == null)? 0 :this.residentId.hashCode()));
        result = ((result* 31)+((this.staffMemberId == null)? 0 :this.staffMemberId.hashCode()));
        result = ((result* 31)+((this.pickupTimestamp == null)? 0 :this.pickupTimestamp.hashCode()));
        return result;
    }

    /**
     * Compares the same twelve fields as hashCode; for each, matching references (including both
     * null) pass at once, otherwise the left value must be non-null and equal to the right.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails instanceof and returns false here; a subclass instance passes and
        // is compared field by field.
        if ((other instanceof Delivery) == false) {
            return false;
        }
        Delivery rhs = ((Delivery) other);
        return (((((((((((((this.pickupSignatureImageId == rhs.pickupSignatureImageId)||((this.pickupSignatureImageId!= null)&&this.pickupSignatureImageId.equals(rhs.pickupSignatureImageId)))&&((this.imageId == rhs.imageId)||((this.imageId!= null)&&this.imageId.equals(rhs.imageId))))&&((this.description == rhs.description)||((this.description!= null)&&this.description.equals(rhs.description))))&&((this.type == rhs.type)||((this.type!= null)&&this.type.equals(rhs.type))))&&((this.residenceId == rhs.residenceId)||((this.residenceId!= null)&&this.residenceId.equals(rhs.residenceId))))&&((this.carrierCompanyId == rhs.carrierCompanyId)||((this.carrierCompanyId!= null)&&this.carrierCompanyId.equals(rhs.carrierCompanyId))))&&((this.sender == rhs.sender)||((this.sender!= null)&&this.sender.equals(rhs.sender))))&&((this.deliveryTimestamp == rhs.deliveryTimestamp)||((this.deliveryTimestamp!= null)&&this.deliveryTimestamp.equals(rhs.deliveryTimestamp))))&&((this.pickedUpBy == rhs.pickedUpBy)||((this.pickedUpBy!= null)&&this.pickedUpBy.equals(rhs.pickedUpBy))))&&((this.residentId == rhs.residentId)||((this.residentId!= null)&&this.residentId.equals(rhs.residentId))))&&((this.staffMemberId == rhs.staffMemberId)||((this.staffMemberId!= null)&&this.staffMemberId.equals(rhs.staffMemberId))))&&((this.pickupTimestamp == rhs.pickupTimestamp)||((this.pickupTimestamp!= null)&&this.pickupTimestamp.equals(rhs.pickupTimestamp))));
    }

    /**
     * Delivery categories, each tied to a display string that serves as its JSON form, its
     * toString and the key for fromValue.
     */
    public enum Type {

        @SerializedName("Bag")
        BAG("Bag"),
        @SerializedName("Box")
        BOX("Box"),
        @SerializedName("Envelope")
        ENVELOPE("Envelope"),
        /**
         * Gson writes and reads the annotated string instead of the constant name, so FOOD_DRINKS
         * appears in JSON as "Food / Drinks".
         */
        @SerializedName("Food / Drinks")
        FOOD_DRINKS("Food / Drinks"),
        @SerializedName("Perishables")
        PERISHABLES("Perishables"),
        @SerializedName("Dry Cleaning / Laundry")
        DRY_CLEANING_LAUNDRY("Dry Cleaning / Laundry"),
        @SerializedName("Flowers")
        FLOWERS("Flowers"),
        @SerializedName("Other")
        OTHER("Other");
        private final String value;
        /**
         * Display-string to constant index; the enum constants are built before this map exists,
         * so it is filled afterwards in the static block.
         */
        private final static Map<String, Delivery.Type> CONSTANTS = new HashMap<String, Delivery.Type>();

        static {
            // Each value() string is distinct, so no put replaces an earlier entry and every
            // constant can be found by its display string.
            for (Delivery.Type c: values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        /**
         * Runs while CONSTANTS is still null, so the constructor must not touch the map.
         */
        private Type(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        public String value() {
            return this.value;
        }

        /**
         * Lookup is exact and case-sensitive: "Box" gives BOX, while "box", "BOX" or null throw
         * IllegalArgumentException whose message is the rejected value.
         */
        public static Delivery.Type fromValue(String value) {
            Delivery.Type constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

    }

}
