/*
 * A source-retained annotation grouping integer ecosystem codes, so nothing of it remains at
 * runtime.
 */
package vn.wellaren.paymentsdk.data.model

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class EcoSystem {
    companion object {
        const val WELLAREN = 1
        const val VNPAY = 3
        const val VIET_QR = 2
    }
}
