/*
 * Holds seven delivery counts for a type, each for a different calendar window, as Gson reads them
 * from the JSON keys in the @SerializedName annotations. Counts are boxed Longs, so a key missing
 * from the JSON leaves its field null rather than 0, and callers must handle null before unboxing.
 * toString lists the counts in declaration order, while hashCode and equals walk the same seven
 * fields in another order, which keeps them consistent with each other.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Setters store values unchecked, so negative counts or windows that disagree with each other,
 * such as today exceeding this week, are accepted as given.
 */
public class DeliveryByTypeAnalytics implements Serializable {

    @SerializedName("deliveriesByTypeToday")
    @Expose
    private Long deliveriesByTypeToday;
    @SerializedName("deliveriesByTypeThisYear")
    @Expose
    private Long deliveriesByTypeThisYear;
    @SerializedName("deliveriesByTypeYesterday")
    @Expose
    private Long deliveriesByTypeYesterday;
    @SerializedName("deliveriesByTypeThisMonth")
    @Expose
    private Long deliveriesByTypeThisMonth;
    @SerializedName("deliveriesByTypeThisWeek")
    @Expose
    private Long deliveriesByTypeThisWeek;
    @SerializedName("deliveriesByTypeLastWeek")
    @Expose
    private Long deliveriesByTypeLastWeek;
    @SerializedName("deliveriesByTypeLastMonth")
    @Expose
    private Long deliveriesByTypeLastMonth;
    /**
     * Fixed stream identifier for Java serialization; being static it is never written to JSON.
     */
    private final static long serialVersionUID = 330198950922738048L;

    /**
     * Returns the boxed value, so auto-unboxing a count that was never set throws
     * NullPointerException.
     */
    public Long getDeliveriesByTypeToday() {
        return deliveriesByTypeToday;
    }

    public Long getDeliveriesByTypeThisYear() {
        return deliveriesByTypeThisYear;
    }

    public Long getDeliveriesByTypeYesterday() {
        return deliveriesByTypeYesterday;
    }

    public Long getDeliveriesByTypeThisMonth() {
        return deliveriesByTypeThisMonth;
    }

    public Long getDeliveriesByTypeThisWeek() {
        return deliveriesByTypeThisWeek;
    }

    public Long getDeliveriesByTypeLastWeek() {
        return deliveriesByTypeLastWeek;
    }

    public Long getDeliveriesByTypeLastMonth() {
        return deliveriesByTypeLastMonth;
    }

    public void setDeliveriesByTypeToday(Long deliveriesByTypeToday) {
        this.deliveriesByTypeToday = deliveriesByTypeToday;
    }

    public void setDeliveriesByTypeThisYear(Long deliveriesByTypeThisYear) {
        this.deliveriesByTypeThisYear = deliveriesByTypeThisYear;
    }

    public void setDeliveriesByTypeYesterday(Long deliveriesByTypeYesterday) {
        this.deliveriesByTypeYesterday = deliveriesByTypeYesterday;
    }

    public void setDeliveriesByTypeThisMonth(Long deliveriesByTypeThisMonth) {
        this.deliveriesByTypeThisMonth = deliveriesByTypeThisMonth;
    }

    public void setDeliveriesByTypeThisWeek(Long deliveriesByTypeThisWeek) {
        this.deliveriesByTypeThisWeek = deliveriesByTypeThisWeek;
    }

    public void setDeliveriesByTypeLastWeek(Long deliveriesByTypeLastWeek) {
        this.deliveriesByTypeLastWeek = deliveriesByTypeLastWeek;
    }

    public void setDeliveriesByTypeLastMonth(Long deliveriesByTypeLastMonth) {
        this.deliveriesByTypeLastMonth = deliveriesByTypeLastMonth;
    }

    /**
     * Produces
     * "ClassName@identityHashInHex[deliveriesByTypeToday=...,...,deliveriesByTypeLastMonth=...]",
     * printing "<null>" for an unset count.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(DeliveryByTypeAnalytics.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("deliveriesByTypeToday");
        sb.append('=');
        sb.append(((this.deliveriesByTypeToday == null)?"<null>":this.deliveriesByTypeToday));
        sb.append(',');
        sb.append("deliveriesByTypeThisYear");
        sb.append('=');
        sb.append(((this.deliveriesByTypeThisYear == null)?"<null>":this.deliveriesByTypeThisYear));
        sb.append(',');
        sb.append("deliveriesByTypeYesterday");
        sb.append('=');
        sb.append(((this.deliveriesByTypeYesterday == null)?"<null>":this.deliveriesByTypeYesterday));
        sb.append(',');
        sb.append("deliveriesByTypeThisMonth");
        sb.append('=');
        sb.append(((this.deliveriesByTypeThisMonth == null)?"<null>":this.deliveriesByTypeThisMonth));
        sb.append(',');
        sb.append("deliveriesByTypeThisWeek");
        sb.append('=');
        sb.append(((this.deliveriesByTypeThisWeek == null)?"<null>":this.deliveriesByTypeThisWeek));
        sb.append(',');
        sb.append("deliveriesByTypeLastWeek");
        sb.append('=');
        sb.append(((this.deliveriesByTypeLastWeek == null)?"<null>":this.deliveriesByTypeLastWeek));
        sb.append(',');
        sb.append("deliveriesByTypeLastMonth");
        sb.append('=');
        sb.append(((this.deliveriesByTypeLastMonth == null)?"<null>":this.deliveriesByTypeLastMonth));
        sb.append(',');
        // Every field is followed by a comma, so the last one is replaced by the closing bracket.
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Folds the seven counts with the 31-multiplier scheme, null counting as 0, so when all seven
     * are null the result is 31^7 = 27512614111, which wraps to 1742810335.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // Long.hashCode mixes the high and low 32 bits, so a small non-negative count contributes
        // its own value, e.g. 5 adds 5 at this step.
        result = ((result* 31)+((this.deliveriesByTypeThisYear == null)? 0 :this.deliveriesByTypeThisYear.hashCode()));
        result = ((result* 31)+((this.deliveriesByTypeThisMonth == null)? 0 :this.deliveriesByTypeThisMonth.hashCode()));
        result = ((result* 31)+((this.deliveriesByTypeToday == null)? 0 :this.deliveriesByTypeToday.hashCode()));
        result = ((result* 31)+((this.deliveriesByTypeLastMonth == null)? 0 :this.deliveriesByTypeLastMonth.hashCode()));
        result = ((result* 31)+((this.deliveriesByTypeLastWeek == null)? 0 :this.deliveriesByTypeLastWeek.hashCode()));
        result = ((result* 31)+((this.deliveriesByTypeYesterday == null)? 0 :this.deliveriesByTypeYesterday.hashCode()));
        result = ((result* 31)+((this.deliveriesByTypeThisWeek == null)? 0 :this.deliveriesByTypeThisWeek.hashCode()));
        return result;
    }

    /**
     * Compares the same seven fields as hashCode, so equal objects always hash alike.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DeliveryByTypeAnalytics) == false) {
            return false;
        }
        DeliveryByTypeAnalytics rhs = ((DeliveryByTypeAnalytics) other);
        // The == test only short-circuits for the same Long object or both null; equal counts in
        // different boxes fall through to equals, which compares values, so 5 and 5 match even if
        // boxed separately.
        return ((((((((this.deliveriesByTypeThisYear == rhs.deliveriesByTypeThisYear)||((this.deliveriesByTypeThisYear!= null)&&this.deliveriesByTypeThisYear.equals(rhs.deliveriesByTypeThisYear)))&&((this.deliveriesByTypeThisMonth == rhs.deliveriesByTypeThisMonth)||((this.deliveriesByTypeThisMonth!= null)&&this.deliveriesByTypeThisMonth.equals(rhs.deliveriesByTypeThisMonth))))&&((this.deliveriesByTypeToday == rhs.deliveriesByTypeToday)||((this.deliveriesByTypeToday!= null)&&this.deliveriesByTypeToday.equals(rhs.deliveriesByTypeToday))))&&((this.deliveriesByTypeLastMonth == rhs.deliveriesByTypeLastMonth)||((this.deliveriesByTypeLastMonth!= null)&&this.deliveriesByTypeLastMonth.equals(rhs.deliveriesByTypeLastMonth))))&&((this.deliveriesByTypeLastWeek == rhs.deliveriesByTypeLastWeek)||((this.deliveriesByTypeLastWeek!= null)&&this.deliveriesByTypeLastWeek.equals(rhs.deliveriesByTypeLastWeek))))&&((this.deliveriesByTypeYesterday == rhs.deliveriesByTypeYesterday)||((this.deliveriesByTypeYesterday!= null)&&this.deliveriesByTypeYesterday.equals(rhs.deliveriesByTypeYesterday))))&&((this.deliveriesByTypeThisWeek == rhs.deliveriesByTypeThisWeek)||((this.deliveriesByTypeThisWeek!= null)&&this.deliveriesByTypeThisWeek.equals(rhs.deliveriesByTypeThisWeek))));
    }

}
