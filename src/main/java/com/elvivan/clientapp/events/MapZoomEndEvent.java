/*
 * Holds no data; an instance carries meaning only through its class.
 */
package com.elvivan.clientapp.events;

public class MapZoomEndEvent {

  public MapZoomEndEvent() {
  }
}
