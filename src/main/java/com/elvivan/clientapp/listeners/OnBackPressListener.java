/*
 * A page that did not handle the back key returns false.
 */
package com.elvivan.clientapp.listeners;

/**
 * A page that handles the back key itself returns true.
 */
public interface OnBackPressListener {
    boolean suppressBackPress();
}
