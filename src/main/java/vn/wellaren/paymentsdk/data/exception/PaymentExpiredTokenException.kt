/*
 * Object error with code 10227, passed alone to the WellarenException constructor.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentExpiredTokenException : WellarenException(10227)
