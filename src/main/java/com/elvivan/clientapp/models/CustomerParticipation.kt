package com.elvivan.clientapp.models

import com.google.gson.annotations.SerializedName

/**
 * The rider's tickets; Gson reads the server's key through SerializedName.
 */
data class CustomerParticipation(
    @SerializedName("TicketCount") val ticketCount: Int
)
