package com.elvivan.clientapp.events;

/**
 * Asks the booking page to run its first-use tour.
 */
public class ShowCaseNewBookingUiEvent {
}
