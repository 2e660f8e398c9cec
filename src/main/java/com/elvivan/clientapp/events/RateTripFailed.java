/*
 * The result code is a boxed Integer, so it can be null, and unboxing it into an int would then
 * throw.
 */
package com.elvivan.clientapp.events;

/**
 * The backend refused a trip rating with this result code.
 */
public class RateTripFailed {
    private final Integer result;

    public RateTripFailed(Integer result) {
        this.result = result;
    }

    public Integer getResult() {
        return result;
    }
}
