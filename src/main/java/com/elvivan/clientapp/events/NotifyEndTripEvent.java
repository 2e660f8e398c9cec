/*
 * Holds the data of a trip-end notification: request and cab ids, distance, fee, destination,
 * promotion and coupon details, loyalty points, and card payment ids and labels. Every field is a
 * boxed type or a String, so any of them can be null, and the getters and setters just read and
 * write them. The @Expose marks are for Gson. The Parcelable part lets the object pass between
 * Android components: writeToParcel and the Parcel constructor walk the same 18 fields in the same
 * order, and CREATOR rebuilds instances from that stream.
 */
package com.elvivan.clientapp.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class NotifyEndTripEvent  implements Parcelable {

    @Expose
    private Integer RequestId;
    @Expose
    private Integer CabId;
    @Expose
    private Double Distance;
    @Expose
    private Double Fee;
    @Expose
    private String DestinationAddress;
    @Expose
    private Integer IsFeeCalculated;
    @Expose
    private  String PromotionInfo;
    /**
     * This is a Float, unlike the Double amounts. The Parcel constructor casts it back to Float,
     * so changing this type means changing that cast too.
     */
    @Expose
    private  Float DiscountAmount;
    @Expose
    private  Integer CouponType;

    @Expose
    private Integer AccumPoints;
    /**
     * From here on the fields have package access rather than private, so other classes in this
     * package can read them without the getters.
     */
    @Expose
    Integer PointGained;

    @Expose
    Double CardPaymentAmount;
    @Expose
    Integer PaymentRequestId;
    @Expose
    Integer PassengerPaymentId;
    @Expose
    Integer PaymentTypeID;

    @Expose
    String VCardName;
    @Expose
    String VCardNo;
    @Expose
    String VCardLabel;

    public Integer getAccumPoints() {
        return AccumPoints;
    }

    public Integer getCabId() {
        return CabId;
    }

    public Double getCardPaymentAmount() {
        return CardPaymentAmount;
    }

    public Integer getCouponType() {
        return CouponType;
    }

    public String getDestinationAddress() {
        return DestinationAddress;
    }

    public Float getDiscountAmount() {
        return DiscountAmount;
    }

    public Double getDistance() {
        return Distance;
    }

    public Double getFee() {
        return Fee;
    }

    public Integer getIsFeeCalculated() {
        return IsFeeCalculated;
    }

    public Integer getPassengerPaymentId() {
        return PassengerPaymentId;
    }

    public Integer getPaymentRequestId() {
        return PaymentRequestId;
    }

    public Integer getPaymentTypeID() {
        return PaymentTypeID;
    }

    public Integer getPointGained() {
        return PointGained;
    }

    public String getPromotionInfo() {
        return PromotionInfo;
    }

    public Integer getRequestId() {
        return RequestId;
    }

    public String getVCardLabel() {
        return VCardLabel;
    }

    public String getVCardName() {
        return VCardName;
    }

    public String getVCardNo() {
        return VCardNo;
    }

    public void setAccumPoints(Integer accumPoints) {
        AccumPoints = accumPoints;
    }

    public void setCabId(Integer cabId) {
        CabId = cabId;
    }

    public void setCardPaymentAmount(Double cardPaymentAmount) {
        CardPaymentAmount = cardPaymentAmount;
    }

    public void setCouponType(Integer couponType) {
        CouponType = couponType;
    }

    public void setDestinationAddress(String destinationAddress) {
        DestinationAddress = destinationAddress;
    }

    public void setDiscountAmount(Float discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setDistance(Double distance) {
        Distance = distance;
    }

    public void setFee(Double fee) {
        Fee = fee;
    }

    public void setIsFeeCalculated(Integer isFeeCalculated) {
        IsFeeCalculated = isFeeCalculated;
    }

    public void setPassengerPaymentId(Integer passengerPaymentId) {
        PassengerPaymentId = passengerPaymentId;
    }

    public void setPaymentRequestId(Integer paymentRequestId) {
        PaymentRequestId = paymentRequestId;
    }

    public void setPaymentTypeID(Integer paymentTypeID) {
        PaymentTypeID = paymentTypeID;
    }

    public void setPointGained(Integer pointGained) {
        PointGained = pointGained;
    }

    public void setPromotionInfo(String promotionInfo) {
        PromotionInfo = promotionInfo;
    }

    public void setRequestId(Integer requestId) {
        RequestId = requestId;
    }

    public void setVCardLabel(String VCardLabel) {
        this.VCardLabel = VCardLabel;
    }

    public void setVCardName(String VCardName) {
        this.VCardName = VCardName;
    }

    public void setVCardNo(String VCardNo) {
        this.VCardNo = VCardNo;
    }

    /**
     * Leaves every field null; callers or a deserializer fill them through the setters or by
     * reflection.
     */
    public NotifyEndTripEvent() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each boxed value, so a null Integer or Double is
        // written as a null marker and read back as null rather than throwing.
        dest.writeValue(this.RequestId);
        dest.writeValue(this.CabId);
        dest.writeValue(this.Distance);
        dest.writeValue(this.Fee);
        // writeString also carries null through, so the String fields need no null checks before
        // writing.
        dest.writeString(this.DestinationAddress);
        dest.writeValue(this.IsFeeCalculated);
        dest.writeString(this.PromotionInfo);
        dest.writeValue(this.DiscountAmount);
        dest.writeValue(this.CouponType);
        dest.writeValue(this.AccumPoints);
        dest.writeValue(this.PointGained);
        dest.writeValue(this.CardPaymentAmount);
        dest.writeValue(this.PaymentRequestId);
        dest.writeValue(this.PassengerPaymentId);
        dest.writeValue(this.PaymentTypeID);
        dest.writeString(this.VCardName);
        dest.writeString(this.VCardNo);
        dest.writeString(this.VCardLabel);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing here is a file descriptor.
        return 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A mismatch between two
     * fields of the same type fails silently: swapping the Distance and Fee reads would hand back
     * a distance of 12.5 as the fee, with no error. A type mismatch instead throws
     * ClassCastException at the cast.
     */
    protected NotifyEndTripEvent(Parcel in) {
        this.RequestId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.CabId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.Distance = (Double) in.readValue(Double.class.getClassLoader());
        this.Fee = (Double) in.readValue(Double.class.getClassLoader());
        this.DestinationAddress = in.readString();
        this.IsFeeCalculated = (Integer) in.readValue(Integer.class.getClassLoader());
        this.PromotionInfo = in.readString();
        // This must stay a Float cast, because writeValue recorded a Float and readValue returns
        // that same boxed type.
        this.DiscountAmount = (Float)in.readValue(Float.class.getClassLoader());
        this.CouponType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.AccumPoints = (Integer) in.readValue(Integer.class.getClassLoader());
        this.PointGained = (Integer) in.readValue(Integer.class.getClassLoader());
        this.CardPaymentAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.PaymentRequestId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.PassengerPaymentId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.PaymentTypeID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.VCardName = in.readString();
        this.VCardNo = in.readString();
        this.VCardLabel = in.readString();
    }

    /**
     * Android finds this public static field by name when unparcelling a NotifyEndTripEvent, and
     * newArray lets it build typed arrays of them.
     */
    public static final Parcelable.Creator<NotifyEndTripEvent> CREATOR = new Parcelable.Creator<NotifyEndTripEvent>() {
        @Override
        public NotifyEndTripEvent createFromParcel(Parcel source) {
            return new NotifyEndTripEvent(source);
        }

        @Override
        public NotifyEndTripEvent[] newArray(int size) {
            return new NotifyEndTripEvent[size];
        }
    };

}
