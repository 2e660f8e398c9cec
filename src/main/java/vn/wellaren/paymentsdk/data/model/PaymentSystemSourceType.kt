/*
 * Source-retained annotation holding payment source type constants; QR_MULTI_FUNCTION, valued 0,
 * is the only one.
 */
package vn.wellaren.paymentsdk.data.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class PaymentSystemSourceType {
    companion object {
        const val QR_MULTI_FUNCTION = 0
    }
}
