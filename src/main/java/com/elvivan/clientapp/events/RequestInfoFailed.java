package com.elvivan.clientapp.events;

/**
 * Signals that the current request for a ride has failed.
 *
 */
public class RequestInfoFailed {
}
