/*
 * Internal exception that fixes code 10248 and passes the message through.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

internal class PaymentDeviceOutOfLimitAppException(message: String):
        WellarenException(10248, message)
