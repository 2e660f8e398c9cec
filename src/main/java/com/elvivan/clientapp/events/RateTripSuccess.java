package com.elvivan.clientapp.events;

/**
 * Signals that the rating for a trip was submitted successfully.
 *
 */
public class RateTripSuccess {

    public RateTripSuccess() {
    }
}
