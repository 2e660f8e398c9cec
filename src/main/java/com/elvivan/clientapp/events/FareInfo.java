/*
 * A mutable holder of a deal mode and two fare values; the no-argument constructor leaves all
 * three at zero.
 */
package com.elvivan.clientapp.events;

public class FareInfo {
  public int dealMode = 0;
  public double fare = 0;
  public double upperFare = 0;

  public FareInfo() {
  }

  public FareInfo(int dealMode, double fare, double upperFare) {
    this.dealMode = dealMode;
    this.fare = fare;
    this.upperFare = upperFare;
  }
}
