/*
 * Annotation kept only in source that groups Int codes; 0 matches neither constant.
 */
package vn.wellaren.paymentsdk.data.model

@Retention(AnnotationRetention.SOURCE)
annotation class QrSystemType {
    companion object {
        const val BANK = 1
        const val E_WALLET = 2
    }
}
