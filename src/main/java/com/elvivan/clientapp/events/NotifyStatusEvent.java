/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.elvivan.clientapp.events;

public class NotifyStatusEvent {
}
