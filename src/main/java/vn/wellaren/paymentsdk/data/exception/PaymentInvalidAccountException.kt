/*
 * Singleton carrying code 10219, with no message resource argument given here.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentInvalidAccountException : WellarenException(10219)
