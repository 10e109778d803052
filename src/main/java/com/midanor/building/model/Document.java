/*
 * Maps one document entry from JSON through Gson annotations and gives it value-based equality
 * over all five fields. equals and hashCode follow the same rules, so equal documents always hash
 * alike and can be found in hash-based collections.
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One document of the residence. equals and hashCode cover every field: the paged list diffs with them.
 */
public class Document implements Serializable {

    private static final long serialVersionUID = -4052856144659439325L;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("fileName")
    @Expose
    private String fileName;

    /**
     * Boxed Long, so a missing timestamp stays null, and equals and hashCode treat that null like
     * any other null field.
     */
    @SerializedName("createdTimestamp")
    @Expose
    private Long createdTimestamp;

    @SerializedName("documentUrl")
    @Expose
    private String documentUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    /**
     * Returns true at once for the same instance, and false for null or anything that is not a
     * Document. Each field pair matches when both hold the same reference, which covers both being
     * null, or when the left value is non-null and equals the right.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Document)) {
            return false;
        }
        Document rhs = ((Document) other);
        return ((this.id == rhs.id) || ((this.id != null) && this.id.equals(rhs.id)))
                && ((this.name == rhs.name) || ((this.name != null) && this.name.equals(rhs.name)))
                && ((this.fileName == rhs.fileName) || ((this.fileName != null) && this.fileName.equals(rhs.fileName)))
                && ((this.createdTimestamp == rhs.createdTimestamp) || ((this.createdTimestamp != null) && this.createdTimestamp.equals(rhs.createdTimestamp)))
                && ((this.documentUrl == rhs.documentUrl) || ((this.documentUrl != null) && this.documentUrl.equals(rhs.documentUrl)));
    }

    /**
     * Folds each field into result as result * 31 + hash, starting from 1, with null counting as 0
     * and int overflow wrapping. Example: id "a" (hash 97) with the other four fields null gives
     * (31 + 97) * 31^4 = 128 * 923521 = 118210688.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = ((result * 31) + ((this.id == null) ? 0 : this.id.hashCode()));
        result = ((result * 31) + ((this.name == null) ? 0 : this.name.hashCode()));
        result = ((result * 31) + ((this.fileName == null) ? 0 : this.fileName.hashCode()));
        result = ((result * 31) + ((this.createdTimestamp == null) ? 0 : this.createdTimestamp.hashCode()));
        result = ((result * 31) + ((this.documentUrl == null) ? 0 : this.documentUrl.hashCode()));
        return result;
    }
}
