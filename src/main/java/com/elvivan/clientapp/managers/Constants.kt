/*
 * Each CallCenter holds only a phone string. @JvmField lets Java read the array as a plain static
 * field.
 */
package com.elvivan.clientapp.managers

/**
 * The call centres offered before the regions have been loaded, in the order of the
 * call_centers_array resource.
 */
object Constants {
    class CallCenter(val phone: String)

    @JvmField
    val LOCATION_CALL_CENTERS = arrayOf(CallCenter("02838277178"), CallCenter("02438222222"))
}
