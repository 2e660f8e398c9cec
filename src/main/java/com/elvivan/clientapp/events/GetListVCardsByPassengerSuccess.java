/*
 * Wraps a list of VCard objects without a reason code; the getter and setter pass the same list
 * reference through unchanged.
 */
package com.elvivan.clientapp.events;

import com.elvivan.clientapp.models.VCard;

import java.util.ArrayList;

public class GetListVCardsByPassengerSuccess {
  private ArrayList<VCard> vCards;

  public GetListVCardsByPassengerSuccess(ArrayList<VCard> vCards) {
    this.vCards = vCards;
  }

  public ArrayList<VCard> getvCards() {
    return vCards;
  }

  public void setvCards(ArrayList<VCard> vCards) {
    this.vCards = vCards;
  }
}
