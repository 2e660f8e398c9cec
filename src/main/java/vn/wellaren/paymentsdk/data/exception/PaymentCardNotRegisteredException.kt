/*
 * Single shared instance carrying code 10234 and no message resource argument.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentCardNotRegisteredException : WellarenException(10234)
