/*
 * Holds a position and an optional Bundle of arguments. The one-argument constructor leaves args
 * null, so callers of getArgs must handle null. The position can be changed later, but args
 * cannot.
 */
package com.elvivan.clientapp.events;

import android.os.Bundle;

public class NavigationDrawerItemChanged {
  private int position;
  private Bundle args;

  public NavigationDrawerItemChanged(int position) {
    this.position = position;
  }

  public Bundle getArgs() {
    return args;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public NavigationDrawerItemChanged(int position, Bundle args) {
    this.position = position;
    this.args = args;
  }
}
