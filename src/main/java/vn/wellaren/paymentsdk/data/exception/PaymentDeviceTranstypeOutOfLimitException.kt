/*
 * Internal exception that fixes code 10250 and passes its message to the base.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

internal class PaymentDeviceTranstypeOutOfLimitException(message: String):
        WellarenException(10250, message)
