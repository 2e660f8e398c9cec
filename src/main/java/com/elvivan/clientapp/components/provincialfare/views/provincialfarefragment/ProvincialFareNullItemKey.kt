/*
 * A function that ignores its argument and always returns null.
 */
package com.elvivan.clientapp.components.provincialfare.views.provincialfarefragment

object ProvincialFareNullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
