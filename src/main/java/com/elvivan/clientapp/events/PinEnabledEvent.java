/*
 * Empty apart from its constructor, so its type is its only content.
 */
package com.elvivan.clientapp.events;

public class PinEnabledEvent {
    public PinEnabledEvent() {
    }
}
