/*
 * One shared instance with code 10233 and no message resource argument.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentLockedCardException : WellarenException(10233)
