/*
 * Internal exception that fixes code 10246 and passes its message to the base.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

internal class PaymentCardOutOfLimitException(message: String):
        WellarenException(10246, message)
