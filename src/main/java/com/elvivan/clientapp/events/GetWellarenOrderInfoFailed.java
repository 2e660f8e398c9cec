/*
 * An empty marker class whose type alone conveys the outcome.
 */
package com.elvivan.clientapp.events;

public class GetWellarenOrderInfoFailed {
  public GetWellarenOrderInfoFailed() {
  }
}
