// Stand-in for the Google-Directions-Android library (com.directions.route), which is on JitPack
// only: why a route could not be made.
package com.directions.route;

public class RouteException extends Exception {
    public RouteException(String message) {
        super(message);
    }
}
