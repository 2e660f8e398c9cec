/*
 * Singleton carrying code 10216; no message resource is supplied to the base.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentInvalidCardNumberException : WellarenException(10216)
