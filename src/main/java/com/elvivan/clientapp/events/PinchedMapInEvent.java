package com.elvivan.clientapp.events;

/**
 * A custom map pinched in event that other classes can subscribe to
 *
 */
public class PinchedMapInEvent {
    /**
     * Final field, so the pinch scale is fixed once the event is created.
     */
    private final float scale;

    public PinchedMapInEvent(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
