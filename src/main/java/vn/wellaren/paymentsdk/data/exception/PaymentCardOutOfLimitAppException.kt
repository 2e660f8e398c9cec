/*
 * Internal exception that fixes code 10247 and forwards the given message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

internal class PaymentCardOutOfLimitAppException(message: String):
        WellarenException(10247, message)
