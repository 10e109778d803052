/*
 * Carries a service response body: the fields inherited from Service plus a list of image URL
 * strings, mapped to JSON names by Gson annotations. Its equality, hash and text form combine the
 * Service results with that URL list.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceResponseObject extends Service implements Serializable {

    private static final long serialVersionUID = 9134202065264662530L;
    /**
     * Empty by default, so getImageUrls returns a usable list until setImageUrls replaces it,
     * possibly with null.
     */
    @Expose
    @SerializedName("imageUrls")
    private List<String> imageUrls = new ArrayList<>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ServiceResponseObject) == false) {
            return false;
        }
        ServiceResponseObject rhs = ((ServiceResponseObject) other);
        // Null URLs equal only null URLs; otherwise both the Service part and the lists, element
        // by element in order, must match.
        return (super.equals(rhs) && ((this.imageUrls == rhs.imageUrls) || ((this.imageUrls != null) && this.imageUrls.equals(rhs.imageUrls))));
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public int hashCode() {
        // Folds the URL list hash in before the Service hash; with null URLs the result is 31 * 31
        // = 961 plus the Service hash.
        return ((((1* 31)+((this.imageUrls == null)? 0 :this.imageUrls.hashCode()))* 31)+ super.hashCode());
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(ServiceResponseObject.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        int originalLength = buffer.length();
        String superString = super.toString();
        if (superString != null) {
            int contentStart = superString.indexOf('[');
            int contentEnd = superString.lastIndexOf(']');
            if ((contentStart >= 0)&&(contentEnd > contentStart)) {
                buffer.append(superString, (contentStart + 1), contentEnd);
            } else {
                buffer.append(superString);
            }
        }
        // A comma goes in only when the Service part added text; an empty "[]" from Service adds
        // nothing, so the output goes straight to imageUrls.
        if (buffer.length() > originalLength) {
            buffer.append(',');
        }
        buffer .append("imageUrls");
        buffer.append('=');
        Object imageUrls = this.imageUrls;
        buffer.append(((imageUrls == null)? "<null>" :imageUrls)).append(',');
        // The comma just appended after the URLs is turned into the closing bracket.
        if (buffer.charAt((buffer.length()- 1)) == ',') {
            buffer.setCharAt((buffer.length()- 1), ']');
        } else {
            buffer.append(']');
        }
        return buffer.toString();
    }
}
