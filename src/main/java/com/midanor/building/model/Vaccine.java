/*
 * Holds one named vaccine and the timestamps of its last and next administration, each of which
 * may be null. @SerializedName maps each field to a JSON key, and @Expose marks it for Gson
 * instances that skip unannotated fields. equals and hashCode read the same three fields, so
 * value-equal instances hash alike, and toString renders them for logging. Setters store values as
 * given, with no validation and no ordering check between the two timestamps.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vaccine
    implements Serializable
{

    /**
     * Changing this value makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -3418845867340632278L;
    /**
     * Boxed Long lets an absent JSON value stay null instead of defaulting to 0.
     */
    @Expose
    @SerializedName("nextAdministrationTimestamp")
    private Long nextAdministrationTimestamp;
    @Expose
    @SerializedName("lastAdministrationTimestamp")
    private Long lastAdministrationTimestamp;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Vaccine)) {
            return false;
        }
        Vaccine rhs = ((Vaccine) other);
        // On Long, == compares references, so this only short-circuits when both are null or the
        // same object; otherwise equals decides. A null here against 5L returns false in the else
        // branch, and 5L against a null fails Long.equals.
        if (lastAdministrationTimestamp == rhs.lastAdministrationTimestamp) {
        } else {
            if (lastAdministrationTimestamp != null) {
                if (!lastAdministrationTimestamp.equals(rhs.lastAdministrationTimestamp)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (name == rhs.name) {
        } else {
            if (name != null) {
                if (!name.equals(rhs.name)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (nextAdministrationTimestamp == rhs.nextAdministrationTimestamp) {
        } else {
            if (nextAdministrationTimestamp != null) {
                if (!nextAdministrationTimestamp.equals(rhs.nextAdministrationTimestamp)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Gets the value of the lastAdministrationTimestamp property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getLastAdministrationTimestamp() {
        return lastAdministrationTimestamp;
    }

    /**
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value of the nextAdministrationTimestamp property.
     *
     * @return
     *     possible object is
     *     {@link Long }
     *
     */
    public Long getNextAdministrationTimestamp() {
        return nextAdministrationTimestamp;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Seeded with 31, each field is folded in as result * 31 + its hash, with null counting 0;
        // with all three null the result is 31 * 31 * 31 = 29791. Any field added to equals must
        // be added here too, or equal objects could hash differently.
        int result = 31 + ((this.lastAdministrationTimestamp == null) ? 0 : this.lastAdministrationTimestamp.hashCode());
        result = ((result * 31) + ((this.name == null) ? 0 : this.name.hashCode()));
        return ((result* 31) + ((this.nextAdministrationTimestamp == null)? 0 : this.nextAdministrationTimestamp.hashCode()));
    }

    /**
     * Sets the value of the lastAdministrationTimestamp property.
     *
     * @param lastAdministrationTimestamp
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setLastAdministrationTimestamp(Long lastAdministrationTimestamp) {
        this.lastAdministrationTimestamp = lastAdministrationTimestamp;
    }

    /**
     * Sets the value of the name property.
     *
     * @param name
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the value of the nextAdministrationTimestamp property.
     *
     * @param nextAdministrationTimestamp
     *     allowed object is
     *     {@link Long }
     *
     */
    public void setNextAdministrationTimestamp(Long nextAdministrationTimestamp) {
        this.nextAdministrationTimestamp = nextAdministrationTimestamp;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(Vaccine.class.getName());
        builder.append('@');
        // Identity hash, not hashCode(), so two equal instances print different prefixes.
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append('[');
        builder.append("nextAdministrationTimestamp");
        builder.append('=');
        // Printing <null> keeps an unset field apart from a field holding the text "null".
        builder.append(((this.nextAdministrationTimestamp == null)?"<null>": this.nextAdministrationTimestamp));
        builder.append(',');
        builder.append("lastAdministrationTimestamp");
        builder.append('=');
        builder.append(((this.lastAdministrationTimestamp == null) ? "<null>" : this.lastAdministrationTimestamp));
        builder.append(',');
        builder.append("name");
        builder.append('=');
        builder.append(((this.name == null) ? "<null>" : this.name));
        builder.append(',');
        // The last append is always a comma, which is overwritten so the text ends in ']', e.g.
        // ...[nextAdministrationTimestamp=<null>,lastAdministrationTimestamp=<null>,name=Flu].
        if (builder.charAt((builder.length() - 1)) == ',') {
            builder.setCharAt((builder.length() - 1), ']');
        } else {
            builder.append(']');
        }
        return builder.toString();
    }

}
