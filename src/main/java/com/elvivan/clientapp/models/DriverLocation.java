/*
 * Holds a cab's longitude, latitude, type, id, number, plate, an IsHint value and a direction, as
 * a Gson bean that is also Parcelable. writeToParcel and the Parcel constructor handle the eight
 * fields in one shared order, and CREATOR lets Android rebuild instances from a Parcel.
 */
package com.elvivan.clientapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class DriverLocation implements Parcelable{
    @Expose
    private Double GpsLong;
    @Expose
    private Double GpsLat;
    @Expose
    private Integer CabType;
    @Expose
    private Integer CabId;
    @Expose
    private String CabNo;
    @Expose
    private String Plate;
    @Expose
    private Integer IsHint;
    /**
     * CabDirection has no access modifier, so unlike the other fields it can be reached directly
     * from within this package. It is a Float, not a Double like the coordinates.
     */
    @Expose
    Float CabDirection;

    public DriverLocation() {
    }

    public Float getCabDirection() {
        return CabDirection;
    }

    public Integer getCabId() {
        return CabId;
    }

    public String getCabNo() {
        return CabNo;
    }

    public Integer getCabType() {
        return CabType;
    }

    public Double getGpsLat() {
        return GpsLat;
    }

    public Double getGpsLong() {
        return GpsLong;
    }

    public Integer getIsHint() {
        return IsHint;
    }

    public String getPlate() {
        return Plate;
    }

    public void setCabDirection(Float cabDirection) {
        CabDirection = cabDirection;
    }

    public void setCabId(Integer cabId) {
        CabId = cabId;
    }

    public void setCabNo(String cabNo) {
        CabNo = cabNo;
    }

    public void setCabType(Integer cabType) {
        CabType = cabType;
    }

    public void setGpsLat(Double gpsLat) {
        GpsLat = gpsLat;
    }

    public void setGpsLong(Double gpsLong) {
        GpsLong = gpsLong;
    }

    public void setIsHint(Integer isHint) {
        IsHint = isHint;
    }

    public void setPlate(String plate) {
        Plate = plate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Longitude is written before latitude. The Parcel constructor must keep that order, or the
     * two coordinates come back swapped. writeValue keeps null boxed numbers as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.GpsLong);
        dest.writeValue(this.GpsLat);
        dest.writeValue(this.CabType);
        dest.writeValue(this.CabId);
        dest.writeString(this.CabNo);
        dest.writeString(this.Plate);
        dest.writeValue(this.IsHint);
        dest.writeValue(this.CabDirection);
    }

    /**
     * Reads each value in write order and casts it back to its boxed type. A Float written with
     * writeValue comes back as a Float, so the cast holds, and a null direction stays null.
     */
    protected DriverLocation(Parcel in) {
        this.GpsLong = (Double) in.readValue(Double.class.getClassLoader());
        this.GpsLat = (Double) in.readValue(Double.class.getClassLoader());
        this.CabType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.CabId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.CabNo = in.readString();
        this.Plate = in.readString();
        this.IsHint = (Integer) in.readValue(Integer.class.getClassLoader());
        this.CabDirection = (Float) in.readValue(Float.class.getClassLoader());
    }

    public static final Parcelable.Creator<DriverLocation> CREATOR = new Parcelable.Creator<DriverLocation>() {
        @Override
        public DriverLocation createFromParcel(Parcel source) {
            return new DriverLocation(source);
        }

        @Override
        public DriverLocation[] newArray(int size) {
            return new DriverLocation[size];
        }
    };
}
