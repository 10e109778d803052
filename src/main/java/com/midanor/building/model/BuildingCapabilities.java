/*
 * Holds the on/off flags for a building's optional services, parsed by Gson from the nested
 * capabilities object of a building record. Each flag is a boxed Boolean, so three states are kept
 * apart: true, false, and absent (null). Building's equals, hashCode and toString delegate to this
 * class, so the way flags are compared here decides whether two buildings match.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuildingCapabilities implements Serializable {
    private static final long serialVersionUID = -9218998665292055658L;

    /**
     * null means the key was absent or unset, and it is neither true nor false; callers reading a
     * getter must check for null before unboxing to boolean, or unboxing throws a
     * NullPointerException.
     */
    @SerializedName("bookingService")
    @Expose
    private Boolean bookingService;
    @SerializedName("deliveryService")
    @Expose
    private Boolean deliveryService;
    @SerializedName("payRentService")
    @Expose
    private Boolean payRentService;
    @SerializedName("predictiveService")
    @Expose
    private Boolean predictiveService;
    @SerializedName("valetService")
    @Expose
    private Boolean valetService;
    @SerializedName("workOrderService")
    @Expose
    private Boolean workOrderService;

    /**
     * Compares all six flags; null equals only null, so a flag of false does not match one left
     * unset.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BuildingCapabilities)) {
            return false;
        }
        BuildingCapabilities rhs = ((BuildingCapabilities) other);
        // Each term returns true when the two sides are the same reference, which also covers both
        // being null, and otherwise calls Boolean.equals on the non-null side.
        return (((((((this.deliveryService == rhs.deliveryService) || ((this.deliveryService != null) && this.deliveryService.equals(rhs.deliveryService))) && ((this.payRentService == rhs.payRentService) || ((this.payRentService != null) && this.payRentService.equals(rhs.payRentService)))) && ((this.workOrderService == rhs.workOrderService) || ((this.workOrderService != null) && this.workOrderService.equals(rhs.workOrderService)))) && ((this.bookingService == rhs.bookingService) || ((this.bookingService != null) && this.bookingService.equals(rhs.bookingService)))) && ((this.predictiveService == rhs.predictiveService) || ((this.predictiveService != null) && this.predictiveService.equals(rhs.predictiveService)))) && ((this.valetService == rhs.valetService) || ((this.valetService != null) && this.valetService.equals(rhs.valetService))));
    }

    public Boolean getBookingService() {
        return bookingService;
    }

    public Boolean getDeliveryService() {
        return deliveryService;
    }

    public Boolean getPayRentService() {
        return payRentService;
    }

    public Boolean getPredictiveService() {
        return predictiveService;
    }

    public Boolean getValetService() {
        return valetService;
    }

    public Boolean getWorkOrderService() {
        return workOrderService;
    }

    /**
     * Combines all six flags in the same order that equals checks them, with null adding 0;
     * Boolean.hashCode gives 1231 for true and 1237 for false.
     */
    @Override
    public int hashCode() {
        // Worked case: with all six flags null, each step only multiplies by 31, giving 31^6 =
        // 887503681.
        int result = 1;
        result = ((result * 31) + ((this.deliveryService == null) ? 0 : this.deliveryService.hashCode()));
        result = ((result * 31) + ((this.payRentService == null) ? 0 : this.payRentService.hashCode()));
        result = ((result * 31) + ((this.workOrderService == null) ? 0 : this.workOrderService.hashCode()));
        result = ((result * 31) + ((this.bookingService == null) ? 0 : this.bookingService.hashCode()));
        result = ((result * 31) + ((this.predictiveService == null) ? 0 : this.predictiveService.hashCode()));
        result = ((result * 31) + ((this.valetService == null) ? 0 : this.valetService.hashCode()));
        return result;
    }

    public void setBookingService(Boolean bookingService) {
        this.bookingService = bookingService;
    }

    public void setDeliveryService(Boolean deliveryService) {
        this.deliveryService = deliveryService;
    }

    public void setPayRentService(Boolean payRentService) {
        this.payRentService = payRentService;
    }

    public void setPredictiveService(Boolean predictiveService) {
        this.predictiveService = predictiveService;
    }

    public void setValetService(Boolean valetService) {
        this.valetService = valetService;
    }

    public void setWorkOrderService(Boolean workOrderService) {
        this.workOrderService = workOrderService;
    }

    /**
     * Lists the flags as name=value, with <null> for flags that are unset, after the class name
     * and identity hash, so two equal objects print different prefixes.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(BuildingCapabilities.class.getName());
        result.append('@');
        result.append(Integer.toHexString(System.identityHashCode(this)));
        result.append('[');
        result.append("predictiveService");
        result.append('=');
        result.append(((this.predictiveService == null) ? "<null>" : this.predictiveService));
        result.append(',');
        result.append("deliveryService");
        result.append('=');
        result.append(((this.deliveryService == null) ? "<null>" : this.deliveryService));
        result.append(',');
        result.append("workOrderService");
        result.append('=');
        result.append(((this.workOrderService == null) ? "<null>" : this.workOrderService));
        result.append(',');
        result.append("bookingService");
        result.append('=');
        result.append(((this.bookingService == null) ? "<null>" : this.bookingService));
        result.append(',');
        result.append("payRentService");
        result.append('=');
        result.append(((this.payRentService == null) ? "<null>" : this.payRentService));
        result.append(',');
        result.append("valetService");
        result.append('=');
        result.append(((this.valetService == null) ? "<null>" : this.valetService));
        result.append(',');
        // The last field's comma is replaced with the closing bracket, so the output ends in
        // valetService=...] with no stray separator.
        if (result.charAt((result.length() - 1)) == ',') {
            result.setCharAt((result.length() - 1), ']');
        } else {
            result.append(']');
        }
        return result.toString();
    }

}
