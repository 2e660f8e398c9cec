package com.elvivan.clientapp.models

/**
 * Request body carrying a passenger payment ID
 */
data class PassengerPaymentIdRequest(
    val PassengerPaymentID: Int
)
