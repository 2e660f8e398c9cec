/*
 * Carries the tapped page's index as an int, in the same numbering the pager gives its pages.
 */
package com.elvivan.clientapp.events;

/**
 * A taxi type page of the booking pager was tapped.
 */
public class TaxiTypePositionChangedEvent {
    private final int position;

    public TaxiTypePositionChangedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
