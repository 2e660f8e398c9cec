/*
 * Internal exception that fixes code 10249 and forwards the caller's message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

internal class PaymentCardTranstypeOutOfLimitException(message: String):
        WellarenException(10249, message)
