/*
 * Holds a set of request, cab, schedule and driver values as a bean that Gson can fill from JSON
 * and that Android can pass between components as a Parcelable. The getters and setters only read
 * and write the fields. writeToParcel flattens all twelve fields into a Parcel, and the private
 * Parcel constructor, reached through CREATOR, reads them back in the same order. Every field is a
 * boxed number or a String, so any of them may be null after parsing or unparcelling.
 */
package com.elvivan.clientapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class BookingRequest implements Parcelable{
    /**
     * No field has a SerializedName, so under Gson's default naming the JSON keys are the
     * capitalised field names, such as RequestId; renaming a field changes its key.
     */
    @Expose
    private Integer RequestId;
    @Expose
    private Integer CabId;
    @Expose
    private Integer DriverId;
    @Expose
    private Integer ScheduleId;
    @Expose
    private Double Distance;
    @Expose
    private Integer CabType;
    @Expose
    private String CabNo;
    @Expose
    private String Plate;
    @Expose
    private String DriverName;
    @Expose
    private Double Rating;
    @Expose
    private String DriverPictureUrl;
    @Expose
    private String DriverPhone;

    public Integer getCabId() {
        return CabId;
    }

    public String getCabNo() {
        return CabNo;
    }

    public Integer getCabType() {
        return CabType;
    }

    public Double getDistance() {
        return Distance;
    }

    public Integer getDriverId() {
        return DriverId;
    }

    public String getDriverName() {
        return DriverName;
    }

    public String getDriverPhone() {
        return DriverPhone;
    }

    public String getDriverPictureUrl() {
        return DriverPictureUrl;
    }

    public String getPlate() {
        return Plate;
    }

    public Double getRating() {
        return Rating;
    }

    public Integer getRequestId() {
        return RequestId;
    }

    public Integer getScheduleId() {
        return ScheduleId;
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

    public void setDistance(Double distance) {
        Distance = distance;
    }

    public void setDriverId(Integer driverId) {
        DriverId = driverId;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        DriverPhone = driverPhone;
    }

    public void setDriverPictureUrl(String driverPictureUrl) {
        DriverPictureUrl = driverPictureUrl;
    }

    public void setPlate(String plate) {
        Plate = plate;
    }

    public void setRating(Double rating) {
        Rating = rating;
    }

    public void setRequestId(Integer requestId) {
        RequestId = requestId;
    }

    public void setScheduleId(Integer scheduleId) {
        ScheduleId = scheduleId;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly; adding or moving a field on one
     * side only makes later values land in the wrong fields. writeValue is used for the boxed
     * numbers because it records a type tag and carries null, which writeInt or writeDouble could
     * not.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.RequestId);
        dest.writeValue(this.CabId);
        dest.writeValue(this.DriverId);
        dest.writeValue(this.ScheduleId);
        dest.writeValue(this.Distance);
        dest.writeValue(this.CabType);
        dest.writeString(this.CabNo);
        dest.writeString(this.Plate);
        dest.writeString(this.DriverName);
        dest.writeValue(this.Rating);
        dest.writeString(this.DriverPictureUrl);
        dest.writeString(this.DriverPhone);
    }

    public BookingRequest() {
    }

    /**
     * Reads values in the order writeToParcel wrote them and casts each back to its boxed type.
     * For example, a null Rating was stored with a null tag, so it comes back as null rather than
     * 0.0.
     */
    private BookingRequest(Parcel in) {
        this.RequestId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.CabId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.DriverId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ScheduleId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.Distance = (Double) in.readValue(Double.class.getClassLoader());
        this.CabType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.CabNo = in.readString();
        this.Plate = in.readString();
        this.DriverName = in.readString();
        this.Rating = (Double) in.readValue(Double.class.getClassLoader());
        this.DriverPictureUrl = in.readString();
        this.DriverPhone = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays.
     * The field must be public, static and named CREATOR to be found.
     */
    public static final Parcelable.Creator<BookingRequest> CREATOR = new Parcelable.Creator<BookingRequest>() {
        @Override
        public BookingRequest createFromParcel(Parcel source) {
            return new BookingRequest(source);
        }

        @Override
        public BookingRequest[] newArray(int size) {
            return new BookingRequest[size];
        }
    };
}
