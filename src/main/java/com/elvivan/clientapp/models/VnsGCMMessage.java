/*
 * Plain mutable record that is Java-serializable and compared by value: equals and hashCode use
 * the same five fields, so two copies of one push match in lists and sets.
 */
package com.elvivan.clientapp.models;

import java.io.Serializable;
import java.util.Objects;

/**
 * A push message kept in the message list; time is in seconds.
 */
public class VnsGCMMessage implements Serializable {

    /**
     * Left 0 by the title-and-content constructor, which sets no type.
     */
    private int type;
    private long time;
    private String title;
    /**
     * Left null by the constructor that takes a type and extra info.
     */
    private String content;
    private String extraInfo;

    /**
     * No-argument form, which Gson can use when ActionUtils.getVnsMessages rebuilds the stored
     * list.
     */
    public VnsGCMMessage() {
    }

    public VnsGCMMessage(String title, int type, String extraInfo, long time) {
        this.title = title;
        this.type = type;
        this.extraInfo = extraInfo;
        this.time = time;
    }

    public VnsGCMMessage(String title, String content, long time) {
        this.title = title;
        this.content = content;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The same push delivered twice is one message. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VnsGCMMessage)) return false;
        VnsGCMMessage other = (VnsGCMMessage) o;
        // Objects.equals treats two null strings as equal, e.g. two messages that both lack
        // content.
        return type == other.type && time == other.time && Objects.equals(title, other.title)
                && Objects.equals(content, other.content) && Objects.equals(extraInfo, other.extraInfo);
    }

    @Override
    public int hashCode() {
        // A setter call changes the hash, so a message should not be changed while it sits in a
        // hash-based set.
        return Objects.hash(type, time, title, content, extraInfo);
    }
}
