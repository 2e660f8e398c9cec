/*
 * Holds a card ID, passenger phone, and owner name and department.
 */
package com.elvivan.clientapp.models

data class ChangeVCardOwnerProxy(
    val VCardID: Int,
    val PassengerPhone: String,
    val OwnerFullName: String,
    val OwnerDeptName: String
)
