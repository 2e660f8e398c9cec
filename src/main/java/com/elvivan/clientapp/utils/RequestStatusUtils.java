/*
 * Returns true only for request status codes 12 and 20.
 */
package com.elvivan.clientapp.utils;

public class RequestStatusUtils {
    public static boolean isWaitingForTaxiDispatching(int status) {
        return status == 12 || status == 20;
    }
}
