/*
 * Singleton error with code 10208, thrown as the same instance each time.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentAmountGreaterMaxException : WellarenException(10208)
