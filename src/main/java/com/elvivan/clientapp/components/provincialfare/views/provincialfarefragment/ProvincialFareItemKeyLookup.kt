/*
 * Turns a list index into a value by applying the stored function to the element at that index.
 */
package com.elvivan.clientapp.components.provincialfare.views.provincialfarefragment

class ProvincialFareItemKeyLookup(
    private val function:Function1<Any?, Any?>,
    private val list:List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return function(list[p1])
    }
}
