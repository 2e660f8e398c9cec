/*
 * Wraps a single integer VCardID, with no default and no other fields.
 */
package com.elvivan.clientapp.models

data class VCardIdRequest(
    val VCardID: Int
)
