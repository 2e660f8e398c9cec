/*
 * Wraps a list of VCardBorrower objects; the getter returns the same list reference that was
 * passed in or set, not a copy.
 */
package com.elvivan.clientapp.events;

import com.elvivan.clientapp.models.VCardBorrower;

import java.util.ArrayList;

public class BorrowingVCardLoaded {
  private ArrayList<VCardBorrower> borrowers;

  public BorrowingVCardLoaded(ArrayList<VCardBorrower> borrowers) {
    this.borrowers = borrowers;
  }

  public ArrayList<VCardBorrower> getBorrowers() {
    return borrowers;
  }

  public void setBorrowers(ArrayList<VCardBorrower> borrowers) {
    this.borrowers = borrowers;
  }
}
