/*
 * One shared instance with code 10235 and no message resource argument.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentLimitedPaymentException : WellarenException(10235)
