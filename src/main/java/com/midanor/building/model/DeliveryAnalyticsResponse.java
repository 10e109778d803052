/*
 * Wraps a single DeliveryAnalytics value under the JSON key "deliveryAnalytics" so Gson can map a
 * response body onto it. toString, hashCode and equals all pass through to that nested value and
 * accept null.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryAnalyticsResponse implements Serializable {

    @SerializedName("deliveryAnalytics")
    @Expose
    private DeliveryAnalytics deliveryAnalytics;

    /**
     * Fixed stream identifier for Java serialization; being static it is never written to JSON.
     */
    private final static long serialVersionUID = -3460988636667812216L;

    public DeliveryAnalytics getDeliveryAnalytics() {
        return deliveryAnalytics;
    }

    public void setDeliveryAnalytics(DeliveryAnalytics deliveryAnalytics) {
        this.deliveryAnalytics = deliveryAnalytics;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(DeliveryAnalyticsResponse.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("deliveryAnalytics");
        sb.append('=');
        // The nested object is rendered through its own toString, so this output is only as
        // detailed as that class makes it.
        sb.append(((this.deliveryAnalytics == null)?"<null>":this.deliveryAnalytics));
        sb.append(',');
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null nested value gives 1*31+0 = 31; otherwise the result is 31 plus the nested
        // object's hash.
        result = ((result* 31)+((this.deliveryAnalytics == null)? 0 :this.deliveryAnalytics.hashCode()));
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DeliveryAnalyticsResponse) == false) {
            return false;
        }
        DeliveryAnalyticsResponse rhs = ((DeliveryAnalyticsResponse) other);
        // Equality rests entirely on the nested object's equals; two wrappers with null nested
        // values are equal.
        return ((this.deliveryAnalytics == rhs.deliveryAnalytics)||((this.deliveryAnalytics!= null)&&this.deliveryAnalytics.equals(rhs.deliveryAnalytics)));
    }

}
