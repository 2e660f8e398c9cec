/*
 * convert accepts data of any type. The safe cast gives null for null or for anything that is not
 * a WellarenOrderResponse; otherwise the checksum, order info and cash amount are copied into a
 * new Order. The constructor is private, so Java and Kotlin callers get instances through create.
 */
package com.elvivan.clientapp.managers.wellaren

import com.elvivan.clientapp.models.WellarenOrderResponse
import vn.wellaren.model.Order
import vn.wellaren.model.OrderConverter

/**
 * Turns the order the taxi backend prepared for a trip into the payment SDK's order.
 */
class WellarenConverter private constructor() : OrderConverter {

    override fun <T> convert(data: T): Order? = (data as? WellarenOrderResponse)?.let {
        Order(it.checkSum, it.orderInfo, it.cashAmount)
    }

    companion object {
        @JvmStatic
        fun create() = WellarenConverter()
    }
}
