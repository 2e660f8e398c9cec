package vn.wellaren.paymentsdk.data.model

import android.os.Build

import kotlin.collections.emptyList

/**
 * Returns the first method whose type matches, or null when none match or the list is empty.
 */
fun List<PaymentMethod>.findPaymentMethod(type: Int): PaymentMethod? {
    return find { it.type == type }
}

val PaymentMethod.banks: List<Bank>
    get() {
        return when (this) {
            is PaymentMethod.DomesticCard, is PaymentMethod.InternationalCard, is PaymentMethod.Token, is PaymentMethod.Recurring, is PaymentMethod.Installment -> {
                banks
            }
            else -> {
                emptyList()
            }
        }
    }

/**
 * Picks the vector resource on API 24 (N) and above, otherwise the raster one.
 */
fun getDrawable(vectorDrawable: Int, imageDrawable: Int): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) vectorDrawable else imageDrawable
}
