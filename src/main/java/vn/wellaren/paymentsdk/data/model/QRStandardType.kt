/*
 * Annotation kept only in source that groups Int codes for QR standards; the codes skip 1 and 3,
 * so they are not ordinal positions.
 */
package vn.wellaren.paymentsdk.data.model

@Retention(AnnotationRetention.SOURCE)
annotation class QRStandardType {
    companion object {
        const val WELLAREN = 0
        const val ZALO_PAY = 2
        const val MOCA = 4
        const val MOMO = 5
        const val VIN_ID = 6
        const val SHOPEE_PAY = 7
        const val ATOME = 8
    }
}
