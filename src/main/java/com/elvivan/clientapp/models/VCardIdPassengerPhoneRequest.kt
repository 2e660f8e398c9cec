/*
 * Pairs an integer VCardID with a PassengerPhone string, neither with a default.
 */
package com.elvivan.clientapp.models

data class VCardIdPassengerPhoneRequest(
    val VCardID: Int,
    val PassengerPhone: String
)
