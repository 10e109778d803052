/*
 * Extends Delivery with the fields the server adds once a delivery is stored, all bound to JSON
 * keys through Gson annotations. equals and hashCode combine Delivery's result with the four
 * fields declared here, so two objects match only when both parts agree.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Delivery data plus its id, creation time and the carrier's resolved name and logo.
 * equals and hashCode fold in the Delivery part: the paged list diffs with them.
 */
public class DeliveryResponseObject extends Delivery implements Serializable {

    private static final long serialVersionUID = -2154230321227941551L;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("created")
    @Expose
    private Long created;

    @SerializedName("carrierCompanyName")
    @Expose
    private String carrierCompanyName;

    @SerializedName("carrierCompanyLogoUrl")
    @Expose
    private String carrierCompanyLogoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public String getCarrierCompanyName() {
        return carrierCompanyName;
    }

    public void setCarrierCompanyName(String carrierCompanyName) {
        this.carrierCompanyName = carrierCompanyName;
    }

    public String getCarrierCompanyLogoUrl() {
        return carrierCompanyLogoUrl;
    }

    public void setCarrierCompanyLogoUrl(String carrierCompanyLogoUrl) {
        this.carrierCompanyLogoUrl = carrierCompanyLogoUrl;
    }

    /**
     * Returns true at once for the same instance, and false for null or anything that is not a
     * DeliveryResponseObject. super.equals must hold before the own fields are checked. Each field
     * pair matches when both are the same reference, which covers both null, or when equals holds,
     * so two separately boxed equal created values still match.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DeliveryResponseObject)) {
            return false;
        }
        DeliveryResponseObject rhs = ((DeliveryResponseObject) other);
        return super.equals(rhs)
                && ((this.id == rhs.id) || ((this.id != null) && this.id.equals(rhs.id)))
                && ((this.created == rhs.created) || ((this.created != null) && this.created.equals(rhs.created)))
                && ((this.carrierCompanyName == rhs.carrierCompanyName) || ((this.carrierCompanyName != null) && this.carrierCompanyName.equals(rhs.carrierCompanyName)))
                && ((this.carrierCompanyLogoUrl == rhs.carrierCompanyLogoUrl) || ((this.carrierCompanyLogoUrl != null) && this.carrierCompanyLogoUrl.equals(rhs.carrierCompanyLogoUrl)));
    }

    /**
     * Seeds with 1, then folds in result * 31 + hash for super's hash first and each own field
     * after it, with null adding 0 and int arithmetic wrapping on overflow. Example: with
     * super.hashCode() equal to h and all four own fields null, the result is (31 + h) * 923521,
     * which is 31 to the fourth power. Two objects that are equal give equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = ((result * 31) + super.hashCode());
        result = ((result * 31) + ((this.id == null) ? 0 : this.id.hashCode()));
        result = ((result * 31) + ((this.created == null) ? 0 : this.created.hashCode()));
        result = ((result * 31) + ((this.carrierCompanyName == null) ? 0 : this.carrierCompanyName.hashCode()));
        result = ((result * 31) + ((this.carrierCompanyLogoUrl == null) ? 0 : this.carrierCompanyLogoUrl.hashCode()));
        return result;
    }
}
