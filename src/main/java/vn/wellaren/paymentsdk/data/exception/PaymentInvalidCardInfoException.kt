/*
 * Singleton carrying code 10241 and nothing else passed to WellarenException.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentInvalidCardInfoException : WellarenException(10241)
