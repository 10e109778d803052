package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidatedUser
    implements Serializable
{

    /**
     * Keep this value fixed while the field layout stays compatible, or previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 2966731118169471047L;
    @Expose
    @SerializedName("ris_tenant_code")
    private String risTenantCode;
    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("email")
    private String email;

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) {
        // All four strings compare case-sensitively, so emails differing only in letter case are
        // unequal. Two nulls are equal.
        if (other == this) {
            return true;
        }
        if (!(other instanceof ValidatedUser)) {
            return false;
        }
        ValidatedUser rhs = ((ValidatedUser) other);
        if (firstName == rhs.firstName) {
        } else {
            if (firstName != null) {
                if (!firstName.equals(rhs.firstName)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (lastName == rhs.lastName) {
        } else {
            if (lastName != null) {
                if (!lastName.equals(rhs.lastName)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (risTenantCode == rhs.risTenantCode) {
        } else {
            if (risTenantCode != null) {
                if (!risTenantCode.equals(rhs.risTenantCode)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        if (email == rhs.email) {
        } else {
            if (email != null) {
                if (!email.equals(rhs.email)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Gets the value of the email property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getEmail() {
        return email;
    }

    /**
     * Gets the value of the firstName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Gets the value of the lastName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Gets the value of the risTenantCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getRisTenantCode() {
        return risTenantCode;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // With all fields null the result goes 31, 961, 29791, 923521. The field order differs
        // from toString, but the set must match equals.
        int result = 31 + ((this.firstName == null) ? 0 : this.firstName.hashCode());
        result = ((result * 31) + ((this.lastName == null) ? 0 : this.lastName.hashCode()));
        result = ((result*31) + ((this.risTenantCode == null)?0 : this.risTenantCode.hashCode()));
        return ((result* 31) + ((this.email == null)?0 : this.email.hashCode()));
    }

    /**
     * Sets the value of the email property.
     *
     * @param email
     *     allowed object is
     *     {@link String }
     *
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Sets the value of the firstName property.
     *
     * @param firstName
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Sets the value of the lastName property.
     *
     * @param lastName
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Sets the value of the risTenantCode property.
     *
     * @param risTenantCode
     *     allowed object is
     *     {@link String }
     *
     */
    public void setRisTenantCode(String risTenantCode) {
        this.risTenantCode = risTenantCode;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The identity hash in the output means equal instances print differently.
        StringBuilder builder = new StringBuilder();
        builder.append(ValidatedUser.class.getName());
        builder.append('@');
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append('[');
        builder.append("risTenantCode");
        builder.append('=');
        builder.append(((this.risTenantCode == null) ? "<null>" : this.risTenantCode));
        builder.append(',');
        builder.append("firstName");
        builder.append('=');
        builder.append(((this.firstName == null) ? "<null>" : this.firstName));
        builder.append(',');
        builder.append("lastName");
        builder.append('=');
        builder.append(((this.lastName == null) ? "<null>" : this.lastName));
        builder.append(',');
        builder.append("email");
        builder.append('=');
        builder.append(((this.email == null) ? "<null>" : this.email));
        builder.append(',');
        // The trailing comma after the last field becomes the closing bracket.
        if (builder.charAt((builder.length() - 1)) == ',') {
            builder.setCharAt((builder.length() - 1), ']');
        } else {
            builder.append(']');
        }
        return builder.toString();
    }

}
