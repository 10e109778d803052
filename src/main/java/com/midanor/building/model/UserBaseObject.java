/*
 * Holds a user's profile and account data as twelve fields, among them names, contact details, a
 * birthday, a password, a photo id, the last accessed building id and a list of role strings, all
 * mapped to JSON keys by Gson annotations. Plain getters and setters read and replace each field
 * without checks or copying. equals and hashCode take every one of the twelve fields into account,
 * so changing any field after the object is placed in a hash-based collection changes its hash.
 * toString writes all fields in an order of its own.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserBaseObject implements Serializable {

    private static final long serialVersionUID = -1524283296998243025L;
    @Expose
    @SerializedName("aboutMe")
    private String aboutMe;
    @Expose
    @SerializedName("accountNumber")
    private String accountNumber;
    /**
     * Boxed Long rather than long, so an absent birthday stays null and not 0.
     */
    @Expose
    @SerializedName("birthday")
    private Long birthday;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    /**
     * The id takes part in equals like any other field, so two objects with the same id but a
     * different phone are not equal.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("lastAccessedBuildingId")
    private String lastAccessedBuildingId;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("photoId")
    private String photoId;
    /**
     * The only field with a default: a fresh object has an empty role list rather than null,
     * though setRole can store null.
     */
    @Expose
    @SerializedName("role")
    private List<String> role = new ArrayList<String>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof UserBaseObject) == false) {
            return false;
        }
        UserBaseObject rhs = ((UserBaseObject) other);
        // A chain of null-safe comparisons joined by &&, so it stops at the first differing field;
        // role lists must hold the same strings in the same order.
        return (((((((((((((this.birthday == rhs.birthday)||((this.birthday!= null)&&this.birthday.equals(rhs.birthday)))&&((this.lastName == rhs.lastName)||((this.lastName != null)&&this.lastName.equals(rhs.lastName))))&&((this.role == rhs.role)||((this.role != null)&&this.role.equals(rhs.role))))&&((this.photoId == rhs.photoId)||((this.photoId != null)&&this.photoId.equals(rhs.photoId))))&&((this.accountNumber == rhs.accountNumber)||((this.accountNumber != null)&&this.accountNumber.equals(rhs.accountNumber))))&&((this.aboutMe == rhs.aboutMe)||((this.aboutMe != null)&&this.aboutMe.equals(rhs.aboutMe))))&&((this.lastAccessedBuildingId == rhs.lastAccessedBuildingId)||((this.lastAccessedBuildingId != null)&&this.lastAccessedBuildingId.equals(rhs.lastAccessedBuildingId))))&&((this.firstName == rhs.firstName)||((this.firstName != null)&&this.firstName.equals(rhs.firstName))))&&((this.password == rhs.password)||((this.password != null)&&this.password.equals(rhs.password))))&&((this.phone == rhs.phone)||((this.phone != null)&&this.phone.equals(rhs.phone))))&&((this.id == rhs.id)||((this.id != null)&&this.id.equals(rhs.id))))&&((this.email == rhs.email)||((this.email != null)&&this.email.equals(rhs.email))));
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Long getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastAccessedBuildingId() {
        return lastAccessedBuildingId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhotoId() {
        return photoId;
    }

    /**
     * Returns the stored list itself, so adding a role through it changes this object and its
     * hash.
     */
    public List<String> getRole() {
        return role;
    }

    @Override
    public int hashCode() {
        // Starts from 1, then for each of the twelve fields multiplies by 31 and adds that field's
        // hash or 0 for null, in int arithmetic that wraps on overflow; with a birthday of 5, a
        // null lastName and an empty role list the first steps are 31 + 5 = 36, then 36 * 31 =
        // 1116, then 1116 * 31 + 1 = 34597.
        return ((((((((((((((((((((((((1* 31)+((this.birthday == null)? 0 :this.birthday.hashCode()))* 31)+((this.lastName == null)? 0 :this.lastName.hashCode()))* 31)+((this.role == null)? 0 :this.role.hashCode()))* 31)+((this.photoId == null)? 0 :this.photoId.hashCode()))* 31)+((this.accountNumber == null)? 0 :this.accountNumber.hashCode()))* 31)+((this.aboutMe == null)? 0 :this.aboutMe.hashCode()))* 31)+((this.lastAccessedBuildingId == null)? 0 :this.lastAccessedBuildingId.hashCode()))* 31)+((this.firstName == null)? 0 :this.firstName.hashCode()))* 31)+((this.password == null)? 0 :this.password.hashCode()))* 31)+((this.phone == null)? 0 :this.phone.hashCode()))* 31)+((this.id == null)? 0 :this.id.hashCode()))* 31)+((this.email == null)? 0 :this.email.hashCode()));
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastAccessedBuildingId(String lastAccessedBuildingId) {
        this.lastAccessedBuildingId = lastAccessedBuildingId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setRole(List<String> role) {
        this.role = role;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // The identity hash after '@' differs between equal objects, so this text cannot be used
        // to compare users.
        buffer.append(UserBaseObject.class.getName()).append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        // Fields appear in an order different from the declaration and from equals; each value is
        // written with its own toString, so role prints as a bracketed list inside the outer
        // brackets.
        buffer .append("photoId");
        buffer.append('=');
        Object photoId = this.photoId;
        buffer.append(((photoId == null)? "<null>" :photoId)).append(',');
        buffer .append("firstName");
        buffer.append('=');
        Object firstName = this.firstName;
        buffer.append(((firstName == null)? "<null>" :firstName)).append(',');
        buffer .append("accountNumber");
        buffer.append('=');
        Object accountNumber = this.accountNumber;
        buffer.append(((accountNumber == null)? "<null>" :accountNumber)).append(',');
        buffer .append("lastAccessedBuildingId");
        buffer.append('=');
        Object lastAccessedBuildingId = this.lastAccessedBuildingId;
        buffer.append(((lastAccessedBuildingId == null)? "<null>" :lastAccessedBuildingId)).append(',');
        buffer .append("lastName");
        buffer.append('=');
        Object lastName = this.lastName;
        buffer.append(((lastName == null)? "<null>" :lastName)).append(',');
        buffer .append("aboutMe");
        buffer.append('=');
        Object aboutMe = this.aboutMe;
        buffer.append(((aboutMe == null)? "<null>" :aboutMe)).append(',');
        buffer .append("email");
        buffer.append('=');
        Object email = this.email;
        buffer.append(((email == null)? "<null>" :email)).append(',');
        buffer .append("phone");
        buffer.append('=');
        Object phone = this.phone;
        buffer.append(((phone == null)? "<null>" :phone)).append(',');
        buffer .append("birthday");
        buffer.append('=');
        Object birthday = this.birthday;
        buffer.append(((birthday == null)? "<null>" :birthday)).append(',');
        buffer .append("role");
        buffer.append('=');
        Object role = this.role;
        buffer.append(((role == null)? "<null>" :role)).append(',');
        buffer .append("password");
        buffer.append('=');
        Object password = this.password;
        buffer.append(((password == null)? "<null>" :password)).append(',');
        buffer .append("id");
        buffer.append('=');
        Object id = this.id;
        buffer.append(((id == null)? "<null>" :id)).append(',');
        // The comma after id is always present here and becomes the closing ']'.
        if (buffer.charAt((buffer.length()- 1))== ',') {
            buffer.setCharAt((buffer.length()- 1), ']');
        } else {
            buffer.append(']');
        }
        return buffer.toString();
    }
}
