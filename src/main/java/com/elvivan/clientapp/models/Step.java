/*
 * Holds one record whose seven fields Gson fills from the JSON keys angle, dir, len, name, start,
 * X and Y, and exposes each through a getter and setter. Every field is a boxed type, so a key
 * missing from the JSON leaves its field null rather than zero.
 */
package com.elvivan.clientapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Step {
    @SerializedName("angle")
    @Expose
    private Integer angle;
    @SerializedName("dir")
    @Expose
    private Integer dir;
    @SerializedName("len")
    @Expose
    private Integer len;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("start")
    @Expose
    private Integer start;
    /**
     * The JSON keys are upper-case X and Y while the Java fields are lower-case, so change the
     * annotation value, not the field name, to change which key is read.
     */
    @SerializedName("X")
    @Expose
    private Double x;
    @SerializedName("Y")
    @Expose
    private Double y;

    public Integer getAngle() {
        return angle;
    }

    public Integer getDir() {
        return dir;
    }

    public Integer getLen() {
        return len;
    }

    public String getName() {
        return name;
    }

    public Integer getStart() {
        return start;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public void setAngle(Integer angle) {
        this.angle = angle;
    }

    public void setDir(Integer dir) {
        this.dir = dir;
    }

    public void setLen(Integer len) {
        this.len = len;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public void setY(Double y) {
        this.y = y;
    }
}
