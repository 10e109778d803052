/*
 * Holds one work-order vendor record as ten nullable fields, with plain getters and setters and no
 * validation. The Gson annotations bind each field to the JSON key of the same name. Equality,
 * hashing and the debug string all read every field and treat null as a value of its own. equals
 * and hashCode visit the fields in the same order, so equal vendors hash alike. The class is
 * Serializable, so its field layout and serialVersionUID together decide whether stored instances
 * can be read back.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WorkOrderVendor implements Serializable
{
    public String getAddress() {
        return this.address;
    }

    public String getBuildingId() {
        return this.buildingId;
    }

    public Long getCreated() {
        return this.created;
    }

    public String getCreatorId() {
        return this.creatorId;
    }

    public String getEmail() {
        return this.email;
    }

    public String getLogoId() {
        return this.logoId;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public String getName() {
        return this.name;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setBuildingId(final String buildingId) {
        this.buildingId = buildingId;
    }

    public void setCreated(final Long created) {
        this.created = created;
    }

    public void setCreatorId(final String creatorId) {
        this.creatorId = creatorId;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setLogoId(final String logoId) {
        this.logoId = logoId;
    }

    public void setLogoUrl(final String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    /**
     * Compares all ten fields. A field matches when both sides hold the same reference, including
     * both null, or when this side is non-null and equals the other. For the Long created, the
     * reference check is only a shortcut: two distinct Long objects with the same value still
     * match through equals. Subclasses pass the instanceof check, so a subclass instance can equal
     * a plain vendor.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WorkOrderVendor)) {
            return false;
        }
        final WorkOrderVendor workOrderVendor = (WorkOrderVendor)o;
        return(this.address == workOrderVendor.address || (this.address != null && this.address.equals(workOrderVendor.address))) && (this.phone == workOrderVendor.phone || (this.phone != null && this.phone.equals(workOrderVendor.phone))) && (this.created == workOrderVendor.created || (this.created != null && this.created.equals(workOrderVendor.created))) && (this.creatorId == workOrderVendor.creatorId || (this.creatorId != null && this.creatorId.equals(workOrderVendor.creatorId))) && (this.name == workOrderVendor.name || (this.name != null && this.name.equals(workOrderVendor.name))) && (this.uuid == workOrderVendor.uuid || (this.uuid != null && this.uuid.equals(workOrderVendor.uuid))) && (this.logoUrl == workOrderVendor.logoUrl || (this.logoUrl != null && this.logoUrl.equals(workOrderVendor.logoUrl))) && (this.logoId == workOrderVendor.logoId || (this.logoId != null && this.logoId.equals(workOrderVendor.logoId))) && (this.email == workOrderVendor.email || (this.email != null && this.email.equals(workOrderVendor.email))) && (this.buildingId == workOrderVendor.buildingId || (this.buildingId != null && this.buildingId.equals(workOrderVendor.buildingId)));
    }

    /**
     * Folds the fields with the usual multiply-by-31 scheme, using 0 for a null field. The first
     * step adds 31 before multiplying, so a null address yields 31 * 31 = 961 before the phone
     * hash is added. Int arithmetic wraps silently on overflow. Any field added to equals must be
     * added here too, or equal vendors could hash differently.
     */
    @Override
    public int hashCode() {
        int result = (((this.address == null) ? 0 : this.address.hashCode()) + 31) * 31;
        result = (result + ((this.phone == null) ? 0 : this.phone.hashCode())) * 31;
        result = (result + ((this.created == null) ? 0 : this.created.hashCode())) * 31;
        result = (result + ((this.creatorId == null) ? 0 : this.creatorId.hashCode())) * 31;
        result = (result + ((this.name == null) ? 0 : this.name.hashCode())) * 31;
        result = (result + ((this.uuid == null) ? 0 : this.uuid.hashCode())) * 31;
        result = (result + ((this.logoUrl == null) ? 0 : this.logoUrl.hashCode())) * 31;
        result = (result + ((this.logoId == null) ? 0 : this.logoId.hashCode())) * 31;
        result = (result + ((this.email == null) ? 0 : this.email.hashCode())) * 31;
        return result + ((this.buildingId == null) ? 0 : this.buildingId.hashCode());
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // The class name and identity hash in hex differ per instance even for equal vendors. The
        // name=value pairs that follow use a fixed order that differs from the declaration order,
        // and each absent field prints as <null>.
        builder.append(WorkOrderVendor.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        builder.append("uuid").append('=').append((this.uuid == null) ? "<null>" : this.uuid).append(',');
        builder.append("created").append('=').append((this.created == null) ? "<null>" : this.created).append(',');
        builder.append("logoUrl").append('=').append((this.logoUrl == null) ? "<null>" : this.logoUrl).append(',');
        builder.append("buildingId").append('=').append((this.buildingId == null) ? "<null>" : this.buildingId).append(',');
        builder.append("phone").append('=').append((this.phone == null) ? "<null>" : this.phone).append(',');
        builder.append("creatorId").append('=').append((this.creatorId == null) ? "<null>" : this.creatorId).append(',');
        builder.append("address").append('=').append((this.address == null) ? "<null>" : this.address).append(',');
        builder.append("logoId").append('=').append((this.logoId == null) ? "<null>" : this.logoId).append(',');
        builder.append("email").append('=').append((this.email == null) ? "<null>" : this.email).append(',');
        builder.append("name").append('=').append((this.name == null) ? "<null>" : this.name).append(',');
        // Replace the trailing separator with the closing bracket
        if (builder.charAt(builder.length() - 1) == ',') {
            builder.setCharAt(builder.length() - 1, ']');
        } else {
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Java serialization compares this value when reading a stored instance. Changing it makes
     * previously serialized vendors fail to deserialize.
     */
    private static final long serialVersionUID = -5973622013330921392L;
    /**
     * Each field is exposed to Gson under the JSON key of the same name. A key missing from the
     * JSON leaves the field null.
     */
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("buildingId")
    private String buildingId;
    /**
     * Boxed Long, so an absent value stays null instead of becoming 0.
     */
    @Expose
    @SerializedName("created")
    private Long created;
    @Expose
    @SerializedName("creatorId")
    private String creatorId;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("logoId")
    private String logoId;
    @Expose
    @SerializedName("logoUrl")
    private String logoUrl;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("uuid")
    private String uuid;
}
