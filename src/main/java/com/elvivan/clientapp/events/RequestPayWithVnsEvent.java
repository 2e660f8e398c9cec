package com.elvivan.clientapp.events;

/**
 * The rider asked to pay the ended trip in the app.
 */
public class RequestPayWithVnsEvent {
}
