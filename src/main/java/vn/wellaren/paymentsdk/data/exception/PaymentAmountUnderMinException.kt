/*
 * Singleton error with code 10207; only the code is passed to WellarenException.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentAmountUnderMinException : WellarenException(10207)
