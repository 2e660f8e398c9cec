/*
 * Internal exception that fixes code 10245 and forwards the given message.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

internal class PaymentDeviceOutOfLimitException(message: String):
        WellarenException(10245, message)
