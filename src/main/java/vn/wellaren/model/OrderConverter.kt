/*
 * Contract for turning a value of any type into an Order, possibly null.
 */
package vn.wellaren.model

import androidx.annotation.Keep

@Keep
interface OrderConverter {
    fun <T> convert(data: T): Order?
}
