/*
 * Declares an empty abstract class with no fields or methods, so a subclass inherits nothing
 * beyond Object.
 */
package com.elvivan.clientapp.utils;

public abstract class AbstractUtilsBase {
}
