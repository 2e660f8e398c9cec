/*
 * Holds the cab, driver and trip details that Gson reads from keys such as CabID and DriverName,
 * and lets Android pass the same object between components as a Parcel. writeToParcel flattens the
 * fourteen fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * CREATOR is the hook Android uses to rebuild instances and arrays. The getters and setters only
 * copy fields, so the parcel pair is the one place where field order matters.
 */
package com.elvivan.clientapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripInfo implements Parcelable {
    @SerializedName("CabID")
    @Expose
    private Integer cabID;
    @SerializedName("CabNo")
    @Expose
    private String cabNo;
    @SerializedName("CabPlate")
    @Expose
    private String cabPlate;
    @SerializedName("CabType")
    @Expose
    private Integer cabType;
    @SerializedName("DriverID")
    @Expose
    private Integer driverID;
    @SerializedName("DriverNo")
    @Expose
    private String driverNo;
    @SerializedName("DriverName")
    @Expose
    private String driverName;
    @SerializedName("PickingAddress")
    @Expose
    private String pickingAddress;
    @SerializedName("RequestType")
    @Expose
    private Integer requestType;
    @SerializedName("RequestID")
    @Expose
    private Integer requestID;
    @SerializedName("TripID")
    @Expose
    private Integer tripID;
    @SerializedName("StartTripTime")
    @Expose
    private String startTripTime;
    @SerializedName("EndTripTime")
    @Expose
    private String endTripTime;

    /**
     * Unlike the other fields, this one is a primitive int, so a missing SharedPassengerId key
     * leaves 0 and the value can never be null.
     */
    @Expose
    @SerializedName("SharedPassengerId")
    private int sharedPassengerId;

    /**
     * Public no-argument constructor for building an instance directly; Gson can also create
     * instances through it, while the protected Parcel constructor serves CREATOR.
     */
    public TripInfo(){}

    public Integer getCabID() {
        return cabID;
    }

    public String getCabNo() {
        return cabNo;
    }

    public String getCabPlate() {
        return cabPlate;
    }

    public Integer getCabType() {
        return cabType;
    }

    public Integer getDriverID() {
        return driverID;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public String getEndTripTime() {
        return endTripTime;
    }

    public String getPickingAddress() {
        return pickingAddress;
    }

    public Integer getRequestID() {
        return requestID;
    }

    public Integer getRequestType() {
        return requestType;
    }

    public int getSharedPassengerId() {
        return sharedPassengerId;
    }

    public String getStartTripTime() {
        return startTripTime;
    }

    public Integer getTripID() {
        return tripID;
    }

    public void setCabID(Integer cabID) {
        this.cabID = cabID;
    }

    public void setCabNo(String cabNo) {
        this.cabNo = cabNo;
    }

    public void setCabPlate(String cabPlate) {
        this.cabPlate = cabPlate;
    }

    public void setCabType(Integer cabType) {
        this.cabType = cabType;
    }

    public void setDriverID(Integer driverID) {
        this.driverID = driverID;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public void setEndTripTime(String endTripTime) {
        this.endTripTime = endTripTime;
    }

    public void setPickingAddress(String pickingAddress) {
        this.pickingAddress = pickingAddress;
    }

    public void setRequestID(Integer requestID) {
        this.requestID = requestID;
    }

    public void setRequestType(Integer requestType) {
        this.requestType = requestType;
    }

    public void setSharedPassengerId(int sharedPassengerId) {
        this.sharedPassengerId = sharedPassengerId;
    }

    public void setStartTripTime(String startTripTime) {
        this.startTripTime = startTripTime;
    }

    public void setTripID(Integer tripID) {
        this.tripID = tripID;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Integer with its type, so a null id or type comes back as null, and
        // writeString carries null strings the same way. These fourteen writes must stay in
        // exactly the order the Parcel constructor reads them, or values land in the wrong fields.
        dest.writeValue(this.cabID);
        dest.writeString(this.cabNo);
        dest.writeString(this.cabPlate);
        dest.writeValue(this.cabType);
        dest.writeValue(this.driverID);
        dest.writeString(this.driverNo);
        dest.writeString(this.driverName);
        dest.writeString(this.pickingAddress);
        dest.writeValue(this.requestType);
        dest.writeValue(this.requestID);
        dest.writeValue(this.tripID);
        dest.writeString(this.startTripTime);
        dest.writeString(this.endTripTime);
        // sharedPassengerId is primitive and goes out with writeInt, so the constructor must read
        // it with readInt as its last value.
        dest.writeInt(this.sharedPassengerId);
    }

    /**
     * Rebuilds the object by reading values in the same sequence writeToParcel wrote them; for
     * example, the third read fills cabPlate because the third write was cabPlate.
     */
    protected TripInfo(Parcel in) {
        // readValue returns Object, which is why the cast is needed. Integer's class loader lets
        // the tagged value resolve, and a written null comes back as null.
        this.cabID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cabNo = in.readString();
        this.cabPlate = in.readString();
        this.cabType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.driverID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.driverNo = in.readString();
        this.driverName = in.readString();
        this.pickingAddress = in.readString();
        this.requestType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.requestID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tripID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startTripTime = in.readString();
        this.endTripTime = in.readString();
        this.sharedPassengerId = in.readInt();
    }

    /**
     * Android looks up this static field by name to unparcel a TripInfo. createFromParcel
     * delegates to the Parcel constructor, and newArray allocates an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<TripInfo> CREATOR = new Parcelable.Creator<TripInfo>() {
        @Override
        public TripInfo createFromParcel(Parcel source) {
            return new TripInfo(source);
        }

        @Override
        public TripInfo[] newArray(int size) {
            return new TripInfo[size];
        }
    };
}
