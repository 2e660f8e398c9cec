/*
 * An immutable wrapper around one PayByCardSuccess, set in the constructor and exposed through a
 * getter, with no setter.
 */
package com.elvivan.clientapp.events;

public class MomoV2DeeplinkOpened {
  private final PayByCardSuccess payByCardSuccess;

  public MomoV2DeeplinkOpened(PayByCardSuccess payByCardSuccess) {
    this.payByCardSuccess = payByCardSuccess;
  }

  public PayByCardSuccess getPayByCardSuccess() {
    return payByCardSuccess;
  }
}
