/*
 * Pairs a list of UserResponseObject entries with a separate total count, both mapped to JSON keys
 * by Gson annotations; equals, hashCode and toString use both fields.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserListResponse implements Serializable {

    private static final long serialVersionUID = -2218326331205490914L;
    /**
     * Nothing ties total to users.size(); each is set on its own, so the count may differ from the
     * number of listed users.
     */
    @Expose
    @SerializedName("total")
    private Long total;
    @Expose
    @SerializedName("users")
    private List<UserResponseObject> users = new ArrayList<>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof UserListResponse) == false) {
            return false;
        }
        UserListResponse rhs = ((UserListResponse) other);
        // Equal only when the totals match and the user lists hold equal entries in the same
        // order, which relies on UserResponseObject.equals.
        return (((this.total == rhs.total)||((this.total != null)&&this.total.equals(rhs.total)))&&((this.users == rhs.users)||((this.users != null)&&this.users.equals(rhs.users))));
    }

    public Long getTotal() {
        return total;
    }

    public List<UserResponseObject> getUsers() {
        return users;
    }

    @Override
    public int hashCode() {
        // With a null total and an empty list, whose hash is 1, the result is 31 * 31 + 1 = 962.
        return ((((1* 31)+((this.total == null)? 0 :this.total.hashCode()))* 31)+((this.users == null)? 0 :this.users.hashCode()));
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public void setUsers(List<UserResponseObject> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(UserListResponse.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        buffer .append("total");
        buffer.append('=');
        Object total = this.total;
        buffer.append(((total == null)? "<null>" :total)).append(',');
        buffer .append("users");
        buffer.append('=');
        Object users = this.users;
        buffer.append(((users == null)? "<null>" :users)).append(',');
        if (buffer.charAt((buffer.length()- 1))== ',') {
            buffer.setCharAt((buffer.length()- 1), ']');
        } else {
            buffer.append(']');
        }
        return buffer.toString();
    }
}
