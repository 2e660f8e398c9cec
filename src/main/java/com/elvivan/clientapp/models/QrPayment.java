/*
 * Turns encrypted payment text into a QrPayment and lets Android pass it between components as a
 * Parcelable. parse decrypts with the given key and unwraps a JSON envelope if one is present. It
 * then splits the plain text on commas and picks fields by position. writeToParcel and the Parcel
 * constructor must write and read the same fields in the same order, or values shift into the
 * wrong fields.
 */
package com.elvivan.clientapp.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.elvivan.clientapp.utils.AESCrypt;

public class QrPayment implements Parcelable {
    /**
     * Android uses CREATOR to rebuild objects from a Parcel; newArray only allocates an empty
     * array of the given size.
     */
    public static final Creator<QrPayment> CREATOR = new Creator<QrPayment>() {
        public QrPayment createFromParcel(Parcel parcel) {
            return new QrPayment(parcel);
        }

        public QrPayment[] newArray(int size) {
            return new QrPayment[size];
        }
    };
    private String cabNo;
    private int fare;
    private int millisecond;
    private String phone;
    private int requestId;
    private int requestType;
    private long startTripTime;
    private int tripId;

    /**
     * Short form for payloads with fewer fields: phone stays null, and requestType and millisecond
     * stay 0.
     */
    public QrPayment(String cabNo, long startTripTime, int requestId, int tripId, int fare) {
        this.cabNo = cabNo;
        this.startTripTime = startTripTime;
        this.requestId = requestId;
        this.tripId = tripId;
        this.fare = fare;
    }

    public QrPayment(String cabNo, long startTripTime, int requestId, int tripId, int fare, String phone, int requestType, int millisecond) {
        this.cabNo = cabNo;
        this.startTripTime = startTripTime;
        this.requestId = requestId;
        this.tripId = tripId;
        this.fare = fare;
        this.phone = phone;
        this.requestType = requestType;
        this.millisecond = millisecond;
    }

    /**
     * Reads in the exact order writeToParcel writes, which differs from the field declaration
     * order: cabNo, requestId, startTripTime, tripId, fare, phone, requestType, millisecond.
     */
    protected QrPayment(Parcel parcel) {
        this.cabNo = parcel.readString();
        this.requestId = parcel.readInt();
        this.startTripTime = parcel.readLong();
        this.tripId = parcel.readInt();
        this.fare = parcel.readInt();
        this.phone = parcel.readString();
        this.requestType = parcel.readInt();
        this.millisecond = parcel.readInt();
    }

    /**
     * Returns null rather than throwing when the text cannot be decrypted or parsed, or has too
     * few fields. Any exception is caught and its stack trace printed.
     */
    public static QrPayment parse(String encryptedData, String key) {
        try {
            String decrypt = new AESCrypt(key).decrypt(encryptedData);
            // Decrypted text that starts with a brace is treated as JSON and replaced by the data
            // string it carries, so both forms reach the split below.
            if (decrypt.startsWith("{")) {
                decrypt = ((QrData) new Gson().fromJson(decrypt, QrData.class)).getData();
            }
            // Fields are positional. Ten or more fields use indexes 1 to 4 and 6 to 9. Seven to
            // nine fields use indexes 1, 3, 4 and 6 and set startTripTime to 0. Fewer than seven
            // give null. Indexes 0 and 5 are never read. With ten fields, for example, index 2
            // becomes startTripTime and index 9 becomes millisecond.
            String[] split = decrypt.split(",");
            if (split.length > 9) {
                return new QrPayment(split[1], Long.parseLong(split[2]), Integer.parseInt(split[3]), Integer.parseInt(split[4]), Integer.parseInt(split[6]), split[7], Integer.parseInt(split[8]), Integer.parseInt(split[9]));
            } else if (split.length > 6) {
                return new QrPayment(split[1], 0, Integer.parseInt(split[3]), Integer.parseInt(split[4]), Integer.parseInt(split[6]));
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returning 0 means the parcel holds no file descriptors or other special objects.
     */
    public int describeContents() {
        return 0;
    }

    public String getCabNo() {
        return this.cabNo;
    }

    public int getFare() {
        return this.fare;
    }

    public int getMillisecond() {
        return this.millisecond;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getRequestId() {
        return this.requestId;
    }

    public int getRequestType() {
        return this.requestType;
    }

    public long getStartTripTime() {
        return this.startTripTime;
    }

    public int getTripId() {
        return this.tripId;
    }

    public void setCabNo(String cabNo) {
        this.cabNo = cabNo;
    }

    public void setFare(int fare) {
        this.fare = fare;
    }

    public void setMillisecond(int millisecond) {
        this.millisecond = millisecond;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setStartTripTime(long startTripTime) {
        this.startTripTime = startTripTime;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.cabNo);
        parcel.writeInt(this.requestId);
        parcel.writeLong(this.startTripTime);
        parcel.writeInt(this.tripId);
        parcel.writeInt(this.fare);
        parcel.writeString(this.phone);
        parcel.writeInt(this.requestType);
        parcel.writeInt(this.millisecond);
    }
}
