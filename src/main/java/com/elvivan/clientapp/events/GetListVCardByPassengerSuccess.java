/*
 * Pairs a list of VCard objects with an int reason code. The class defines two codes, 1 and 2, but
 * the constructor and setter accept any int without checking it.
 */
package com.elvivan.clientapp.events;

import com.elvivan.clientapp.models.VCard;

import java.util.ArrayList;

public class GetListVCardByPassengerSuccess {
  public static final int REASON_TOP_UP = 1;
  public static final int REASON_OPEN = 2;

  private ArrayList<VCard> vCards;
  private int reason;

  public GetListVCardByPassengerSuccess(ArrayList<VCard> vCards, int reason) {
    this.vCards = vCards;
    this.reason = reason;
  }

  public int getReason() {
    return reason;
  }

  public ArrayList<VCard> getvCards() {
    return vCards;
  }

  public void setReason(int reason) {
    this.reason = reason;
  }

  public void setvCards(ArrayList<VCard> vCards) {
    this.vCards = vCards;
  }
}
