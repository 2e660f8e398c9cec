/*
 * Empty abstract base type that gives subclasses no fields or methods.
 */
package com.elvivan.clientapp.models;

public abstract class ModelBase {
}
