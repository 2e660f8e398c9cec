/*
 * Carries the Route from the taxi to the pickup point. Its own event type keeps it apart from the
 * pickup-to-destination route, which uses the same Route type.
 */
package com.elvivan.clientapp.events;

import com.directions.route.Route;

/**
 * The route from the chosen taxi to the pickup point is loaded.
 */
public class RouteFromTaxiToPickUpLocationLoadedEvent {
    private final Route route;

    public RouteFromTaxiToPickUpLocationLoadedEvent(Route route) {
        this.route = route;
    }

    public Route getRoute() {
        return route;
    }
}
