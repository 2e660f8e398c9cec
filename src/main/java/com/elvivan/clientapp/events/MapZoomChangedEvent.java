/*
 * An immutable carrier of one float scale value, fixed at construction.
 */
package com.elvivan.clientapp.events;

public class MapZoomChangedEvent {
  private final float scale;

  public MapZoomChangedEvent(float scale) {
    this.scale = scale;
  }

  public float getScale() {
    return scale;
  }
}
