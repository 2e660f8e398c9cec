package com.elvivan.clientapp.models

/**
 * Property name must match the incoming key exactly.
 */
data class CustomerParticipation(
    val TicketCount: Int
)
