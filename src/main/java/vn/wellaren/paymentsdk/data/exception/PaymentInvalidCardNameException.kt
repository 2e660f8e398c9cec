/*
 * Singleton carrying code 10217; no message resource is supplied to the base.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentInvalidCardNameException : WellarenException(10217)
