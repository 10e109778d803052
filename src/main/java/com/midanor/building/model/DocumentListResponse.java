/*
 * Gson fills this from a document list reply: the array under "documents" and the count under
 * "total".
 */
package com.midanor.building.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Page of documents plus the total count (also set from the X-Total-Count header).
 */
public class DocumentListResponse implements Serializable {

    private static final long serialVersionUID = 4336215814079285473L;

    /**
     * Starts empty, so a reply that lacks this key leaves an empty page instead of null.
     */
    @SerializedName("documents")
    @Expose
    private List<Document> documents = new ArrayList<>();

    /**
     * A Long, so an absent total reads as null, not 0.
     */
    @SerializedName("total")
    @Expose
    private Long total;

    public List<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
