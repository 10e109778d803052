/*
 * Extends the visitor entry with the id and creation time the service assigns, all mapped by Gson
 * like the base fields.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Visitor data plus its id and creation time. equals and hashCode fold in the Visitor
 * part: the paged list diffs with them.
 */
public class VisitorResponseObject extends Visitor implements Serializable {

    private static final long serialVersionUID = -3416426753160085143L;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("created")
    @Expose
    private Long created;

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

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Only another VisitorResponseObject can match; super.equals then compares the Visitor
        // fields, and id and created get the same null-safe test.
        if (!(other instanceof VisitorResponseObject)) {
            return false;
        }
        VisitorResponseObject rhs = ((VisitorResponseObject) other);
        return super.equals(rhs)
                && ((this.id == rhs.id) || ((this.id != null) && this.id.equals(rhs.id)))
                && ((this.created == rhs.created) || ((this.created != null) && this.created.equals(rhs.created)));
    }

    @Override
    public int hashCode() {
        // Seeds the fold with the Visitor hash, then adds id and created; with every field null
        // the steps give 28629182, 887504642 and, after the int product wraps, 1742840126.
        int result = 1;
        result = ((result * 31) + super.hashCode());
        result = ((result * 31) + ((this.id == null) ? 0 : this.id.hashCode()));
        result = ((result * 31) + ((this.created == null) ? 0 : this.created.hashCode()));
        return result;
    }
}
