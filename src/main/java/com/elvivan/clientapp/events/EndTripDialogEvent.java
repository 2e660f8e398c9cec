/*
 * Holds no fields; only its class distinguishes it from other objects.
 */
package com.elvivan.clientapp.events;

public class EndTripDialogEvent {
  public EndTripDialogEvent() {
  }
}
