/*
 * Holds one PayWithVnsPayAcceptEvent, given to the constructor and replaceable through the setter,
 * so a receiver of this object can reach that other event's data.
 */
package com.elvivan.clientapp.events;

public class ChangePinBeforePaymentEvent {
  private PayWithVnsPayAcceptEvent payWithVnsPayAcceptEvent;

  public ChangePinBeforePaymentEvent(PayWithVnsPayAcceptEvent payWithVnsPayAcceptEvent) {
    this.payWithVnsPayAcceptEvent = payWithVnsPayAcceptEvent;
  }

  public PayWithVnsPayAcceptEvent getPayWithVnsPayAcceptEvent() {
    return payWithVnsPayAcceptEvent;
  }

  public void setPayWithVnsPayAcceptEvent(PayWithVnsPayAcceptEvent payWithVnsPayAcceptEvent) {
    this.payWithVnsPayAcceptEvent = payWithVnsPayAcceptEvent;
  }
}
