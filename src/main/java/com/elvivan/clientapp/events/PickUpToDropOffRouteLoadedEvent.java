/*
 * Wraps one Route so bus subscribers can tell it apart, by event type, from the taxi-to-pickup
 * route event, which carries the same Route type.
 */
package com.elvivan.clientapp.events;

import com.directions.route.Route;

/**
 * The route from the pickup point to the destination is loaded.
 */
public class PickUpToDropOffRouteLoadedEvent {
    private final Route route;

    public PickUpToDropOffRouteLoadedEvent(Route route) {
        this.route = route;
    }

    public Route getRoute() {
        return route;
    }
}
