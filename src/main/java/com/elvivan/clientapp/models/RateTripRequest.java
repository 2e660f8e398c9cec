/*
 * Holds a rating for a booking request, with a comment and three review ids, all fixed in the
 * constructor.
 */
package com.elvivan.clientapp.models;

public class RateTripRequest {

    private int RequestId;
    private int Rating;
    private String TripComment;
    private int ReviewId1;
    private int ReviewId2;
    private int ReviewId3;

    /**
     * The classOfRatingStarTitle argument is stored as TripComment.
     */
    public RateTripRequest(int requestId, int rating, String classOfRatingStarTitle, int reviewId1, int reviewId2, int reviewId3) {
        this.RequestId = requestId;
        this.Rating = rating;
        this.TripComment = classOfRatingStarTitle;
        this.ReviewId1 = reviewId1;
        this.ReviewId2 = reviewId2;
        this.ReviewId3 = reviewId3;
    }
}
