/*
 * Carries a trip rating, a comment and three review ids, tied to a trip by its id, start time and
 * checksum. It has no getters or setters, so the fields are fixed in the constructor and can only
 * be read reflectively.
 */
package com.elvivan.clientapp.models;

public class RateTripByQrCodeRequest {
    private int Rating;
    private int ReviewId1;
    private int ReviewId2;
    private int ReviewId3;
    private long TripStartTimeUnix;
    private String TripComment;
    private int TripId;
    private long MsChecksum;

    /**
     * Parameter order differs from field order: tripId comes first and comment third.
     */
    public RateTripByQrCodeRequest(int tripId, int rating, String comment, int reviewId1, int reviewId2, int reviewId3, long tripStartTimeUnix, long msChecksum){
        this.TripId = tripId;
        this.Rating = rating;
        this.TripComment = comment;
        this.ReviewId1 = reviewId1;
        this.ReviewId2 = reviewId2;
        this.ReviewId3 = reviewId3;
        this.TripStartTimeUnix  = tripStartTimeUnix;
        this.MsChecksum = msChecksum;
    }
}
