/*
 * Models a paged list of buildings as Gson maps it from JSON: a total count plus the current list
 * of building entries. equals and hashCode compare both fields null-safely, and the list
 * comparison relies on the equals of each element.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BuildingListResponse implements Serializable {
    private static final long serialVersionUID = 922448948630711754L;

    /**
     * Boxed Long, so a response without a total reads as null, not 0.
     */
    @SerializedName("total")
    @Expose
    private Long total;
    @SerializedName("buildings")
    @Expose
    private List<BuildingResponseObject> buildings = new ArrayList<>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BuildingListResponse)) {
            return false;
        }
        BuildingListResponse rhs = ((BuildingListResponse) other);
        return (((this.total == rhs.total) || ((this.total != null) && this.total.equals(rhs.total))) && ((this.buildings == rhs.buildings) || ((this.buildings != null) && this.buildings.equals(rhs.buildings))));
    }

    public List<BuildingResponseObject> getBuildings() {
        return buildings;
    }

    public Long getTotal() {
        return total;
    }

    @Override
    public int hashCode() {
        // Example: total 5 and an empty list give 31 * 1 + 5 = 36, then 36 * 31 + 1 = 1117, since
        // Long.hashCode(5) is 5 and an empty ArrayList hashes to 1.
        int result = 1;
        result = ((result * 31) + ((this.total == null) ? 0 : this.total.hashCode()));
        result = ((result * 31) + ((this.buildings == null) ? 0 : this.buildings.hashCode()));
        return result;
    }

    public void setBuildings(List<BuildingResponseObject> buildings) {
        this.buildings = buildings;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(BuildingListResponse.class.getName());
        result.append('@');
        result.append(Integer.toHexString(System.identityHashCode(this)));
        result.append('[');
        result.append("buildings");
        result.append('=');
        result.append(((this.buildings == null) ? "<null>" : this.buildings));
        result.append(',');
        result.append("total");
        result.append('=');
        result.append(((this.total == null) ? "<null>" : this.total));
        result.append(',');
        // Turns the final comma into ']', giving output such as ...[buildings=[],total=5].
        if (result.charAt((result.length() - 1)) == ',') {
            result.setCharAt((result.length() - 1), ']');
        } else {
            result.append(']');
        }
        return result.toString();
    }

}
