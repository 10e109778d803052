/*
 * Carries a service request body: the fields inherited from Service plus a list of image id
 * strings, all mapped to JSON names by Gson annotations. equals, hashCode and toString each
 * combine the inherited result with the id list.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceRequestObject extends Service implements Serializable {

    private static final long serialVersionUID = -6703260737014815368L;
    /**
     * Starts as an empty list, so a new object has no ids rather than null; setImageIds may still
     * store null.
     */
    @Expose
    @SerializedName("imageIds")
    private List<String> imageIds = new ArrayList<>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ServiceRequestObject) == false) {
            return false;
        }
        ServiceRequestObject rhs = ((ServiceRequestObject) other);
        // Both the Service part and the ids must match; null ids equal only null ids, and non-null
        // lists compare element by element in order.
        return (super.equals(rhs) && ((this.imageIds == rhs.imageIds) || ((this.imageIds != null) && this.imageIds.equals(rhs.imageIds))));
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    @Override
    public int hashCode() {
        // For an empty list, whose hash is 1, this gives (31 + 1) * 31 = 992 plus the Service
        // hash.
        return ((((1* 31)+((this.imageIds == null)? 0 :this.imageIds.hashCode()))* 31)+ super.hashCode());
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(ServiceRequestObject.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        int originalLength = buffer.length();
        String superString = super.toString();
        if (superString != null) {
            // Copies only the text between the first '[' and the last ']' of the Service string,
            // so "X@1f[a=1]" contributes "a=1" and any inner list brackets are kept; with no such
            // pair the whole string is copied.
            int contentStart = superString.indexOf('[');
            int contentEnd = superString.lastIndexOf(']');
            if ((contentStart >= 0)&&(contentEnd > contentStart)) {
                buffer.append(superString, (contentStart + 1), contentEnd);
            } else {
                buffer.append(superString);
            }
        }
        if (buffer.length() > originalLength) {
            buffer.append(',');
        }
        buffer .append("imageIds");
        buffer.append('=');
        Object imageIds = this.imageIds;
        buffer.append(((imageIds == null)? "<null>" :imageIds)).append(',');
        if (buffer.charAt((buffer.length()- 1)) == ',') {
            buffer.setCharAt((buffer.length()- 1), ']');
        } else {
            buffer.append(']');
        }
        return buffer.toString();
    }
}
