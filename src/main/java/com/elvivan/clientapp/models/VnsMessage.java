/*
 * Gson-mapped message record holding a title, content, the creation date both as text and as a
 * number, message and passenger ids, and a removal flag, each with a plain getter and setter.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VnsMessage {

    /**
     * A primitive boolean, so a message without this key reads as not removed.
     */
    @SerializedName("MarkedAsRemoved")
    @Expose
    private boolean markedAsRemoved;
    @SerializedName("Content")
    @Expose
    private String content;
    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * Boxed Integer, so it is null when the key is absent; a JSON number outside the int range
     * makes Gson fail parsing.
     */
    @SerializedName("LongCreateDate")
    @Expose
    private Integer longCreateDate;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    /**
     * Id and PassengerId are boxed and null when absent, so callers that unbox them must check for
     * null first.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("PassengerId")
    @Expose
    private Integer passengerId;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLongCreateDate() {
        return longCreateDate;
    }

    public Integer getPassengerId() {
        return passengerId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isMarkedAsRemoved() {
        return markedAsRemoved;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLongCreateDate(Integer longCreateDate) {
        this.longCreateDate = longCreateDate;
    }

    public void setMarkedAsRemoved(boolean markedAsRemoved) {
        this.markedAsRemoved = markedAsRemoved;
    }

    public void setPassengerId(Integer passengerId) {
        this.passengerId = passengerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
